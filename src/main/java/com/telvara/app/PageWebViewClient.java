/*
 * Shows a page's progress bar when loading starts and hides it when loading finishes or fails; a
 * failure also shows a short toast.
 */
package com.telvara.app;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

public class PageWebViewClient extends WebViewClient {
	final PageViewerActivity activity;
	ProgressBar progressBar;

	public PageWebViewClient(PageViewerActivity activity, ProgressBar progressBar) {
		super();
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override
	public void onPageFinished(WebView wv, String url) {
		progressBar.setVisibility(View.GONE);
		super.onPageFinished(wv, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		this.progressBar.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		this.progressBar.setVisibility(View.GONE);
		Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
	}

}
