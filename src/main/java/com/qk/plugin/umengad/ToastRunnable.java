/*
 * Shows a short toast with its message, using the owning OnPayPlugin's Activity as read at run
 * time, not at construction.
 */
package com.qk.plugin.umengad;

import android.widget.Toast;

 class ToastRunnable implements Runnable {
	    private final String message;

		final OnPayPlugin owner;

	    ToastRunnable(OnPayPlugin owner, String message) {
			this.owner = owner;
			this.message = message;
		}

		public void run() {
	        Toast.makeText(this.owner.mActivity, message, Toast.LENGTH_SHORT).show();
	    }
	}
