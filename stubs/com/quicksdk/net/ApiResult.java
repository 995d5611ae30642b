// Stand-in for the QuickSDK host's answer from its server: success, data, or an error.
package com.quicksdk.net;

public class ApiResult<T> {
	private final boolean result;
	private final T data;
	private final String error;

	ApiResult(boolean result, T data, String error) {
		this.result = result;
		this.data = data;
		this.error = error;
	}

	public boolean getResult() {
		return result;
	}

	public T getData() {
		return data;
	}

	public String getError() {
		return error;
	}
}
