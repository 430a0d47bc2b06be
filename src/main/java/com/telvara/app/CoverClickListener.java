package com.telvara.app;

import android.view.View;

/**
 * The cover button: proceeds by the saved status.
 */
class CoverClickListener implements View.OnClickListener {
	final StartActivity activity;

	CoverClickListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.checkAndProceed();
	}
}
