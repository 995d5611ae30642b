/*
 * When the game sets a role, sends a setGameRole event to Umeng carrying the logged-in user's UID
 * and the role's server ID. It expects an Activity first, then a GameRoleInfo and a Boolean
 * create-role flag, which is only logged.
 */
package com.qk.plugin.umengad;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.plugin.IPlugin;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class SetGameRolePlugin implements IPlugin {
	 
	private static final String TAG = "qk.plugin.umengad";
	private Activity mActivity = null;

	@Override
	public void callPlugin(Object... arg0) {
		Log.d(TAG, "SetGameRolePlugin");
		
		boolean createRole = false;
		GameRoleInfo roleInfo = null;
		// arg0[0] is read before the null and length checks below, so a null or empty array throws
		// here.
		this.mActivity = (Activity)arg0[0];
		if(  arg0  != null && arg0.length > 2 ){
            Object o = arg0[1];
            if( o instanceof GameRoleInfo ){
                roleInfo = (GameRoleInfo)o;
            }
            // Needs a Boolean at index 2; a null there throws on unboxing.
            createRole = (Boolean) arg0[2];
        }
		Log.d(TAG, "SetGameRolePlugin createRole====" + createRole);
		Log.d(TAG, "SetGameRolePlugin roleInfo====" + roleInfo);
		UserInfo userInfo = User.getInstance().getUserInfo();
		Log.d(TAG, "SetGameRolePlugin userInfo====" + userInfo);
		if( userInfo != null ){
			Log.d(TAG, "SetGameRolePlugin userInfo.getUID()====" + userInfo.getUID());
		}
		
		Map<String,String> param = new HashMap<String, String>();
		// userid is omitted when nobody is logged in, and server_id when no role is given.
		if(userInfo != null){
			param.put("userid", userInfo.getUID());
		}
		if(roleInfo != null){
			param.put("server_id", roleInfo.getServerID());
		}
		MobclickAgent.onEvent(mActivity,"setGameRole",param);
		Log.d(TAG, "MobclickAgent.onEvent setGameRole()");
		
		
	}

}
