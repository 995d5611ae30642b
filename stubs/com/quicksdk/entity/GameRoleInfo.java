// Stand-in for the QuickSDK host's game role, as the game reports it.
package com.quicksdk.entity;

public class GameRoleInfo {
	private String serverID;

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}
}
