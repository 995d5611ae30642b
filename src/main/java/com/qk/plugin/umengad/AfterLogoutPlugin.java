/*
 * After a logout, ends the Umeng profile sign-in made after login so later analytics are no longer
 * tied to that account; the arguments are ignored.
 */
package com.qk.plugin.umengad;

import android.util.Log;

import com.quicksdk.plugin.IPlugin;
import com.umeng.analytics.MobclickAgent;

public class AfterLogoutPlugin  implements IPlugin{
	private static final String TAG = "qk.plugin.umengad";
	@Override
	public void callPlugin(Object... arg0) {
		Log.d(TAG, "AfterLogoutPlugin");
		
		// 清空登录信息
		MobclickAgent.onProfileSignOff();
		Log.d(TAG, "MobclickAgent.onProfileSignOff()");
	}

}
