/*
 * Registers this package's plugins with the SDK's PluginManager, binding each to a lifecycle node:
 * Umeng initialization at application creation, role setting, the point before channel payment,
 * after login, after logout and extended function calls. One instance is created per node when
 * registration runs.
 */
package com.qk.plugin.umengad;

import android.util.Log;

import com.quicksdk.plugin.IPluginInit;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;

public class Manager implements IPluginInit{
	public static final String TAG = "qk.plugin.umengad";
	
	@Override
	public void registerPlugins(PluginManager manager) {
		Log.d(TAG, "registerPlugins");
		//OnApplicationOnCreatePlugin.onCreate
		manager.registerPlugin(PluginNode.ONAPPLICATION_ONCREATE,new OnApplicationOnCreatePlugin());
		// 设置角色
		//SetGameRolePlugin.createRole
		manager.registerPlugin(PluginNode.SET_GAME_ROLE,new SetGameRolePlugin());
		
		//支付
		//OnPayPlugin.onPay
		manager.registerPlugin(PluginNode.BEFOER_CHANNEL_PAY,new OnPayPlugin());
		
		//afterLogin
		manager.registerPlugin(PluginNode.AFTER_LOGIN, new AfterLoginPlugin());
		//afterLogout
		manager.registerPlugin(PluginNode.AFTER_LOGOUT, new AfterLogoutPlugin());
		
		manager.registerPlugin(PluginNode.AT_CALL_EXTEND_FUNCTION, new CallFunctionPlugin());
	}

}
