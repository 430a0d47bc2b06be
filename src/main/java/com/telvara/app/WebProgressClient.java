package com.telvara.app;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows a page's loading progress in the window's progress bar (0 to 100 scaled to 0 to 10000).
 */
class WebProgressClient extends WebChromeClient {
	final WebPageActivity activity;

	WebProgressClient(WebPageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		activity.setProgress(progress * 100);
		super.onProgressChanged(view, progress);
	}
}
