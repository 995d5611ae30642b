/*
 * At application creation, initializes Umeng for phone devices with the app key and push secret
 * read from AppConfig, switches page collection to automatic mode and turns Umeng logging on.
 */
package com.qk.plugin.umengad;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.quicksdk.plugin.IPlugin;
import com.quicksdk.utility.AppConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class OnApplicationOnCreatePlugin implements IPlugin {
	private static final String TAG = "qk.plugin.umengad";
	// 友盟
    private static final String UMENG_APP_KEY = AppConfig.getInstance().getConfigValue("UMENG_APP_KEY");
    private static final String UMENG_PUSH_SECRET = AppConfig.getInstance().getConfigValue("UMENG_PUSH_SECRET");
	@Override
	public void callPlugin(Object... arg0) {
		Log.d(TAG, "AfterInitPlugin");
		
		Log.d(TAG, "UMENG_APP_KEY====="+UMENG_APP_KEY);
		Log.d(TAG, "UMENG_PUSH_SECRET====="+(UMENG_PUSH_SECRET != null ? "***" : null));
		Application app = null;
		// 参数可能是 Activity 或 Application
		if( arg0 != null && arg0.length > 0 ){
			Object o = arg0[0];
			// Anything that is not an Activity is cast to Application, so another type throws;
			// with no arguments app stays null and is passed to init as is.
			if( o instanceof Activity )
				app = ((Activity)o).getApplication();
			else
				app = (Application)o;
		}
		Log.d(TAG, "application====="+app);
		UMConfigure.init(app, UMENG_APP_KEY,"Umeng",UMConfigure.DEVICE_TYPE_PHONE, UMENG_PUSH_SECRET);
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // 开启日志输出
        UMConfigure.setLogEnabled(true);
	}
}
