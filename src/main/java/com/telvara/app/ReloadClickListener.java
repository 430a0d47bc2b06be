/*
 * Refresh button handler for one pager page; it reloads the WebView captured when that page was
 * built.
 */
package com.telvara.app;

import android.view.View;
import android.webkit.WebView;

class ReloadClickListener implements View.OnClickListener {
	final PageAdapter adapter;
	final WebView wv;

	ReloadClickListener(PageAdapter adapter, WebView webView) {
		this.adapter = adapter;
		this.wv = webView;
	}

	@Override
	public void onClick(View v) {
		wv.reload();
	}
}
