// Stand-in for the QuickSDK host's hook nodes: the points at which the host calls plug-ins.
package com.quicksdk.plugin;

public enum PluginNode {
	ONAPPLICATION_ONCREATE, SET_GAME_ROLE, BEFOER_CHANNEL_PAY, AFTER_LOGIN, AFTER_LOGOUT, AT_CALL_EXTEND_FUNCTION
}
