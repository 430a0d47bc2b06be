/*
 * Reloads the activity's WebView when the refresh button is tapped, re-requesting its current
 * page.
 */
package com.telvara.app;

import android.view.View;

class WebPageReloadClickListener implements View.OnClickListener {
	final WebPageActivity activity;

	WebPageReloadClickListener(WebPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.reload();
	}
}
