// Stand-in for the QuickSDK host's order server (billing), which can't be had here. It calls out to
// nothing: every order is unpaid ("pay_status" "0") unless a test's own call has marked it paid.
// Any path but the pay status query fails with an error.
package com.quicksdk.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Connect {
	private static final Connect INSTANCE = new Connect();
	private final Set<Object> paidOrders = ConcurrentHashMap.newKeySet();

	public static Connect getInstance() {
		return INSTANCE;
	}

	/** For tests only: the order with this number is paid from now on. */
	public void markPaid(String orderNo) {
		paidOrders.add(orderNo);
	}

	public ApiResult<JSONObject> extramsNetApi(Context context, String path, HashMap<String, Object> params) {
		if (!"/v2/users/checkpaystatus".equals(path)) {
			return new ApiResult<JSONObject>(false, null, "unknown path " + path);
		}
		try {
			JSONObject data = new JSONObject();
			data.put("order_no", params.get("order_no"));
			data.put("pay_status", paidOrders.contains(params.get("order_no")) ? "1" : "0");
			return new ApiResult<JSONObject>(true, data, null);
		} catch (JSONException e) {
			return new ApiResult<JSONObject>(false, null, e.toString());
		}
	}
}
