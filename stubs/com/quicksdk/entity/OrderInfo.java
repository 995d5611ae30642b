// Stand-in for the QuickSDK host's order, as the game places it.
package com.quicksdk.entity;

public class OrderInfo {
	private double amount;

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}
}
