// Stand-in for the QuickSDK host's error reporting: logs the throwable.
package com.quicksdk.ex;

import android.util.Log;

public class ExUtils {
	public static void printThrowableInfo(Throwable t) {
		Log.e("ExUtils", "error", t);
	}
}
