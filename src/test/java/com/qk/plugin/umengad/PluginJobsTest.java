package com.qk.plugin.umengad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.net.Connect;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Each job as the host reaches it: through Manager's registration, checked by what reached Umeng. */
@RunWith(RobolectricTestRunner.class)
public class PluginJobsTest {
	/**
	 * JUnit builds a new instance for each test, so each test starts with an empty manager.
	 */
	private final PluginManager manager = new PluginManager();
	private Activity activity;

	@Before
	public void setUp() {
		new Manager().registerPlugins(manager);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// User is a process-wide singleton, so a signed-in user from an earlier test would leak
		// into this one.
		User.getInstance().setUserInfo(null);
	}

	private static List<String> logs(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	private static List<String> sent() {
		return logs("MobclickAgent");
	}

	private static UserInfo signIn(String uid) {
		UserInfo user = new UserInfo();
		user.setUID(uid);
		User.getInstance().setUserInfo(user);
		return user;
	}

	private static GameRoleInfo role(String serverID) {
		GameRoleInfo role = new GameRoleInfo();
		role.setServerID(serverID);
		return role;
	}

	@Test
	public void appCreateInitialisesUmengWithTheSettings() {
		Application other = new Application();
		// This passes an Activity, not an Application, yet the expected init context is its
		// Application. The plug-in is expected to reach the application through the context it is
		// given.
		manager.callPlugin(PluginNode.ONAPPLICATION_ONCREATE, activity);
		manager.callPlugin(PluginNode.ONAPPLICATION_ONCREATE, other);
		String settings = " appKey=your-umeng-app-key channel=Umeng deviceType=1 pushSecret=your-umeng-push-secret";
		assertEquals(Arrays.asList("init context=" + activity.getApplication() + settings, "setLogEnabled true",
				"init context=" + other + settings, "setLogEnabled true"), logs("UMConfigure"));
		// Each of the two node calls is expected to set the page mode once, giving two lines in
		// all.
		assertEquals(Arrays.asList("setPageCollectionMode AUTO", "setPageCollectionMode AUTO"), sent());
	}

	@Test
	public void afterLoginTagsOnlyASignedInUser() {
		manager.callPlugin(PluginNode.AFTER_LOGIN, activity);
		// With no signed-in user, AFTER_LOGIN must log nothing to Umeng.
		assertEquals(Collections.emptyList(), sent());
		signIn("u1");
		manager.callPlugin(PluginNode.AFTER_LOGIN, activity);
		assertEquals(Arrays.asList("onEvent afterLogin {userid=u1}", "onProfileSignIn u1"), sent());
	}

	@Test
	public void afterLogoutSignsTheProfileOff() {
		manager.callPlugin(PluginNode.AFTER_LOGOUT, activity);
		assertEquals(Arrays.asList("onProfileSignOff"), sent());
	}

	@Test
	public void setGameRoleSendsAnyRolesServerAndAnySignedInUser() {
		manager.callPlugin(PluginNode.SET_GAME_ROLE, activity, role("s1"), true);
		signIn("u1");
		manager.callPlugin(PluginNode.SET_GAME_ROLE, activity, role("s2"), false);
		// A null role drops server_id from the event, leaving only userid.
		manager.callPlugin(PluginNode.SET_GAME_ROLE, activity, null, false);
		assertEquals(Arrays.asList("onEvent setGameRole {server_id=s1}",
				"onEvent setGameRole {server_id=s2, userid=u1}", "onEvent setGameRole {userid=u1}"), sent());
	}

	@Test
	public void extendFunctionSendsEachKnownEventType() {
		Map<String, String> map = Collections.singletonMap("k", "v");
		manager.callPlugin(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, 20000, "e0", map);
		manager.callPlugin(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, 20001, "e1",
				Collections.<String, Object>singletonMap("n", 2));
		manager.callPlugin(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, 20002, "e2", map, 30);
		// Event type 20002 without its trailing int value sends nothing, and neither does the
		// unknown type 19999.
		manager.callPlugin(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, 20002, "e3", map);
		manager.callPlugin(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, 19999, "e4", map);
		assertEquals(Arrays.asList("onEvent e0 {k=v}", "onEventObject e1 {n=2}", "onEventValue e2 {k=v} 30"), sent());
	}

	private void pay(UserInfo user, String orderNo) {
		OrderInfo order = new OrderInfo();
		order.setAmount(6);
		manager.callPlugin(PluginNode.BEFOER_CHANNEL_PAY, activity, user, order, role("s1"), orderNo);
	}

	/** Waits, within a bound, for the pay report; the poller's sleeps between queries are cut short. */
	private static List<String> awaitPayReport() throws InterruptedException {
		// The bound is a wall-clock minute. The loop ends as soon as any MobclickAgent line
		// appears.
		long deadline = System.currentTimeMillis() + 60 * 1000;
		while (sent().isEmpty() && System.currentTimeMillis() < deadline) {
			for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
				// A thread is matched by having an OnPayPlugin frame in its stack. Interrupting it
				// is meant to cut short a sleep between queries.
				if (Arrays.toString(thread.getValue()).contains(OnPayPlugin.class.getName())) {
					thread.getKey().interrupt();
					thread.getKey().join(100);
				}
			}
		}
		return sent();
	}

	private static int queries() {
		int count = 0;
		for (String line : logs(Manager.TAG)) {
			// Each order-server query is expected to log one line starting with "tryCount".
			count += line.startsWith("tryCount") ? 1 : 0;
		}
		return count;
	}

	private static void assertOnePayReport(String orderNo, boolean isPaySuccess, int queries) throws Exception {
		List<String> report = awaitPayReport();
		assertEquals(1, report.size());
		// OrderInfo keeps the amount as a double, so 6 prints as "6.0". The value after the map's
		// closing space is not checked.
		assertTrue(report.get(0), report.get(0).startsWith("onEventValue onPay {order_no=" + orderNo
				+ ", amount=6.0, isPaySuccess=" + isPaySuccess + ", server_id=s1, userid=u1} "));
		assertEquals(queries, queries());
	}

	@Test
	public void payReportsAPaidOrderAtOnce() throws Exception {
		// Marking the order paid makes Connect answer pay_status "1", so polling stops after the
		// first query.
		Connect.getInstance().markPaid("o1");
		pay(signIn("u1"), "o1");
		assertOnePayReport("o1", true, 1);
	}

	@Test
	public void payReportsAnUnpaidOrderAfterSevenQueries() throws Exception {
		pay(signIn("u1"), "o2");
		// An order that is never paid is reported with isPaySuccess=false after seven queries.
		assertOnePayReport("o2", false, 7);
	}

	@Test
	public void payWithNobodySignedInSendsNothing() {
		// With no user, the pay node must neither query the order server nor report anything.
		pay(null, "o3");
		assertEquals(Collections.emptyList(), sent());
		assertEquals(0, queries());
	}
}
