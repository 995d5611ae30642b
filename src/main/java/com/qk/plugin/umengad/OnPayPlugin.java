/*
 * Before a channel payment, starts a background thread that polls the pay-status API for the SDK
 * order and reports one onPay value event to Umeng with order, amount, server, user and a success
 * flag, using elapsed seconds as the value. Polling stops once pay_status is "1" or after seven
 * queries; the success event is sent inside the loop, the failure event after it. mActivity is
 * shared by callPlugin, the polling thread and ToastRunnable, so a later call replaces the
 * Activity used by polls still running.
 */
package com.qk.plugin.umengad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExUtils;
import com.quicksdk.net.ApiResult;
import com.quicksdk.net.Connect;
import com.quicksdk.plugin.IPlugin;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OnPayPlugin implements IPlugin {
	private static final String TAG = "qk.plugin.umengad";

	private Connect connect = Connect.getInstance();
	private static final boolean DEBUG = false;
	public Activity mActivity = null;
	
	// 支付成功后赋给 tryCount 以结束轮询
    private static final int PAY_SUCCESS = 1000;
    
    /**
     * Bound to the main looper so the debug toast posted from the polling thread runs on the UI
     * thread.
     */
    private Handler mHandler = new Handler( Looper.getMainLooper() ) ;
	
	@Override
	public void callPlugin(Object... objects) {
		Log.d(TAG, "call OnPayPlugin");
		// Arguments are positional: Activity, UserInfo, OrderInfo, GameRoleInfo, SDK order ID; a
		// bad cast, a null order or a null role is caught below, and then no polling starts.
		try{
			this.mActivity = (Activity) objects[0];
			UserInfo user = (UserInfo) objects[1];
			OrderInfo orderInfo = (OrderInfo) objects[2];
			GameRoleInfo roleInfo = (GameRoleInfo) objects[3];
			String sdkOrderID = (String)objects[4];
			final double dOrderMoney = orderInfo.getAmount();
			
			Log.d(TAG, "订单金额:" + dOrderMoney +" 元"); 
			Log.d(TAG, "OnPayPlugin userInfo====" + user);
			// Without a user nothing is polled or reported.
			if( user != null ){
				pollPayStatus(user.getUID(), roleInfo.getServerID(), sdkOrderID, dOrderMoney);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void pollPayStatus(final String userId,
			final String serverId, 
			final String sdkOrderID,
			final double amount) {
		new Thread( new Runnable(){
			@Override
			public void run() {
				long startTime = System.currentTimeMillis();
				boolean isPaySuccess = false;
				int tryCount = 0;
				// After query n the thread sleeps 60 s while tryCount is at most 5, else 180 s;
				// seven failing queries therefore wait 5 x 60 + 2 x 180 = 660 s, about eleven
				// minutes, before the failure event is sent.
				final int MAX_QUERIES = 7; 

				Log.d(TAG, "订单号:" + sdkOrderID); 
				float orderMoney = (float)amount; 
				Log.d(TAG, "查询使用的订单金额为:" + orderMoney + " 元"); 

				// 轮询订单支付状态
				while ((tryCount < MAX_QUERIES) && (!isPaySuccess)) {
					tryCount++;
					Log.d(TAG, "tryCount=======" + tryCount);
					try {
						HashMap<String, Object> params = new HashMap<String, Object>();
						params.put("order_no", sdkOrderID);

						ApiResult<JSONObject> apiResult = connect.extramsNetApi(
								mActivity, "/v2/users/checkpaystatus", params);

						Log.d(TAG, "完成:" + apiResult.getResult());
						if (apiResult.getResult()) {
							JSONObject result = apiResult.getData();

							String payStatus = result.getString("pay_status");

							Log.i(TAG, "result = " + result.toString());
							if (payStatus.equalsIgnoreCase("1")) {
								tryCount = PAY_SUCCESS;
								isPaySuccess = true;

								toastDebugMsg(isPaySuccess);
								Log.d(TAG, "isPaySuccess:"+isPaySuccess);
								Map<String,String> successParams = new HashMap<String, String>();
								successParams.put("order_no", sdkOrderID);
								successParams.put("amount", amount+"");
								successParams.put("server_id", serverId);
								successParams.put("userid", userId);
								successParams.put("isPaySuccess", isPaySuccess+"");
								long endTime = System.currentTimeMillis();
								// Elapsed time is truncated to whole seconds, for example 125,900
								// ms gives 125.
								int duration = (int) ((endTime - startTime) / 1000);
								MobclickAgent.onEventValue(mActivity,"onPay",successParams,duration);
								Log.d(TAG, "MobclickAgent.onEvent onPay() isPaySuccess===" + isPaySuccess);
								break;
							}
						} else {
							// A failed request, like a caught exception, does not end polling; it
							// still uses up one of the seven attempts and the loop waits before
							// retrying.
							Log.e(TAG, "error = " + apiResult.getError());
						}
					} catch (Exception e) {
						Log.d(TAG, e.toString());
						ExUtils.printThrowableInfo(e);
					}

					if (tryCount < 10) {
						try {
							if (tryCount <= 5) {
								Thread.sleep(60 * 1000);
							} else {
								Thread.sleep(180 * 1000);
							}
						} catch (Exception ignored) {

						}
					}
				}
				//发送统计
				if( !isPaySuccess){
				toastDebugMsg(isPaySuccess);
				Log.d(TAG, "isPaySuccess:"+isPaySuccess);
				Map<String,String> params = new HashMap<String, String>();
				params.put("order_no", sdkOrderID);
				params.put("amount", amount+"");
				params.put("server_id", serverId);
				params.put("userid", userId);
				params.put("isPaySuccess", isPaySuccess+"");
				long endTime = System.currentTimeMillis();
				int duration = (int) ((endTime - startTime) / 1000);
				MobclickAgent.onEventValue(mActivity,"onPay",params,duration);
				Log.d(TAG, "MobclickAgent.onEvent onPay() isPaySuccess===" + isPaySuccess);
				}
			}
			} ).start();
	}

	@SuppressLint("HandlerLeak")
	private void toastDebugMsg(final boolean isPaySuccess) {
		// Returns early without an Activity; since DEBUG is false, the toast is not posted either
		// way.
		if (mActivity == null) {
			return;
		}
		if (DEBUG) {
			mHandler.post(new ToastRunnable(this, "isPaySuccess:" + isPaySuccess));
		}
	}
	

}
