package com.telvara.app;

import android.os.Handler;
import android.os.Message;

/**
 * Closes the page screen's loading dialog on the UI thread once the page has finished.
 */
class LoadHandler extends Handler {
	final WebPageActivity activity;

	LoadHandler(WebPageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoading();
	}
}
