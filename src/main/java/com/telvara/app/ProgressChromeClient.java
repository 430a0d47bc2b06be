/*
 * Feeds WebView load progress, from 0 to 100, into a page's progress bar.
 */
package com.telvara.app;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class ProgressChromeClient extends WebChromeClient {
	final PageAdapter adapter;
	final ProgressBar progressBar;

	ProgressChromeClient(PageAdapter adapter, ProgressBar progressBar) {
		super();
		this.adapter = adapter;
		this.progressBar = progressBar;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		super.onProgressChanged(view, progress);
		// Updates apply only while PageWebViewClient keeps the bar visible, so a finished or
		// failed load leaves the hidden bar untouched.
		if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
			progressBar.setProgress(progress);
		}
	}
}
