// Stand-in for the Umeng common SDK, which can't be had here: each call logs one line with its
// arguments under the tag "UMConfigure", so a run shows what would have been set up.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
	private static final String TAG = "UMConfigure";
	public static final int DEVICE_TYPE_PHONE = 1;

	public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
		Log.i(TAG, "init context=" + context + " appKey=" + appKey + " channel=" + channel
				+ " deviceType=" + deviceType + " pushSecret=" + pushSecret);
	}

	public static void setLogEnabled(boolean enabled) {
		Log.i(TAG, "setLogEnabled " + enabled);
	}
}
