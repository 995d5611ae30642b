// Stand-in for the Umeng analytics SDK, which can't be had here: each call logs one line with its
// arguments under the tag "MobclickAgent", so a run shows what would have been sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public enum PageMode {
		AUTO
	}

	public static void onEvent(Context context, String eventID, Map<String, String> map) {
		Log.i(TAG, "onEvent " + eventID + " " + map);
	}

	public static void onEventObject(Context context, String eventID, Map<String, Object> map) {
		Log.i(TAG, "onEventObject " + eventID + " " + map);
	}

	public static void onEventValue(Context context, String eventID, Map<String, String> map, int duration) {
		Log.i(TAG, "onEventValue " + eventID + " " + map + " " + duration);
	}

	public static void onProfileSignIn(String uid) {
		Log.i(TAG, "onProfileSignIn " + uid);
	}

	public static void onProfileSignOff() {
		Log.i(TAG, "onProfileSignOff");
	}

	public static void setPageCollectionMode(PageMode mode) {
		Log.i(TAG, "setPageCollectionMode " + mode);
	}
}
