/*
 * After a login, reads the current user from User.getInstance() and, when one exists, sends an
 * afterLogin Umeng event with that user's UID under "userid" and signs the same UID in as the
 * profile account. With no user, only logs are written and nothing is reported.
 */
package com.qk.plugin.umengad;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.plugin.IPlugin;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AfterLoginPlugin implements IPlugin{
	private static final String TAG = "qk.plugin.umengad";
	private Activity mActivity = null;
	
	@Override
	public void callPlugin(Object... arg0) {
		Log.d(TAG, "AfterLoginPlugin");
		// The first argument must be an Activity; an empty array or another type throws here
		// before anything is reported.
		this.mActivity = (Activity)arg0[0];
		
		UserInfo userInfo = User.getInstance().getUserInfo();
		Log.d(TAG, "AfterLoginPlugin userInfo====" + userInfo);
		if( userInfo != null ){
			Log.d(TAG, "AfterLoginPlugin userInfo.getUID()====" + userInfo.getUID());
		}
        
		Map<String,String> params = new HashMap<String, String>();
        if(userInfo != null){
        	params.put("userid", userInfo.getUID());
    		MobclickAgent.onEvent(this.mActivity,"afterLogin",params);
    		Log.d(TAG, "MobclickAgent.onEvent afterLogin()");
    		// 记录玩家账号
    		MobclickAgent.onProfileSignIn(userInfo.getUID());
    		Log.d(TAG, "MobclickAgent.onProfileSignIn()");
        }
	}

}
