package com.telvara.app;

import android.view.View;

/**
 * The cover button: proceeds by the saved status.
 */
class ChannelClickListener implements View.OnClickListener {
	final StartActivity activity;

	ChannelClickListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.checkAndProceed();
	}
}
