/*
 * Closes the single-page web viewer when its back button is tapped, returning to the previous
 * screen.
 */
package com.telvara.app;

import android.view.View;

class WebPageBackClickListener implements View.OnClickListener {
	final WebPageActivity activity;

	WebPageBackClickListener(WebPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
