package com.telvara.app;

import android.view.View;

/**
 * Closes the page screen and returns to whatever started it.
 */
class BackClickListener2 implements View.OnClickListener {
	final WebPageActivity activity;

	BackClickListener2(WebPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
