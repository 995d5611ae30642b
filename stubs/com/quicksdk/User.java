// Stand-in for the QuickSDK host's user session: holds the signed-in user, null until one signs in.
package com.quicksdk;

import com.quicksdk.entity.UserInfo;

public class User {
	private static final User INSTANCE = new User();
	private UserInfo userInfo;

	public static User getInstance() {
		return INSTANCE;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
