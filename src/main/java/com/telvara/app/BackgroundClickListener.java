/*
 * Holds the StartActivity it was built with, so a click can start PointsActivity from that
 * activity; the clicked view itself is ignored.
 */
package com.telvara.app;

import android.content.Intent;
import android.view.View;

/**
 * The start screen's background: opens the points screen.
 */
class BackgroundClickListener implements View.OnClickListener {
	final StartActivity activity;

	BackgroundClickListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PointsActivity.class));
	}
}
