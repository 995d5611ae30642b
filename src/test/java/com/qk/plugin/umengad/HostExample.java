package com.qk.plugin.umengad;

import android.app.Activity;

import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the host's part, as the game SDK would, and fires each node in a game's order.
 * Not in the default test set; run it with `mvn -q test -Dtest=HostExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
	@Test
	public void runAGame() throws InterruptedException {
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PluginManager manager = new PluginManager();
		// Must come before any node is fired: the manager passes a node's call only to plug-ins
		// already registered for it and drops it otherwise.
		new Manager().registerPlugins(manager);

		manager.callPlugin(PluginNode.ONAPPLICATION_ONCREATE, activity.getApplication());
		UserInfo user = new UserInfo();
		user.setUID("player-1");
		// The user is set before AFTER_LOGIN because that node sends nothing while nobody is
		// signed in.
		User.getInstance().setUserInfo(user);
		manager.callPlugin(PluginNode.AFTER_LOGIN, activity);
		GameRoleInfo role = new GameRoleInfo();
		role.setServerID("server-1");
		manager.callPlugin(PluginNode.SET_GAME_ROLE, activity, role, Boolean.TRUE);

		Map<String, String> level = Collections.singletonMap("level", "3");
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("item", "sword");
		item.put("count", 2);
		manager.callPlugin(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, CallFunctionPlugin.ON_EVENT, "levelUp", level);
		manager.callPlugin(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, CallFunctionPlugin.ON_EVENT_OBJECT, "buyItem", item);
		// The trailing 95 goes in as the event's int value, which is logged after the map.
		manager.callPlugin(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, CallFunctionPlugin.ON_EVENT_VALUE, "stage", level, 95);

		OrderInfo order = new OrderInfo();
		order.setAmount(6);
		manager.callPlugin(PluginNode.BEFOER_CHANNEL_PAY, activity, user, order, role, "order-1");
		// The order server answers unpaid: the report comes when the polling ends, about 11 minutes on.
		long deadline = System.currentTimeMillis() + 15 * 60 * 1000;
		// The loop ends when an onPay line is logged or after 15 minutes, whichever comes first.
		while (!ShadowLog.getLogsForTag("MobclickAgent").toString().contains("onPay")
				&& System.currentTimeMillis() < deadline) {
			Thread.sleep(1000);
		}
		// Logout comes only after the wait, so the pay report lands before the profile is signed
		// off.
		manager.callPlugin(PluginNode.AFTER_LOGOUT, activity);
	}
}
