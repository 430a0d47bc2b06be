package com.telvara.app;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Shows the activity's loading dialog while a page loads. LoadHandler closes it when the page
 * finishes; a failure closes it at once.
 */
class LoadingWebViewClient extends WebViewClient {
	final WebPageActivity activity;

	LoadingWebViewClient(WebPageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (activity.loadingDialog == null) {
			activity.loadingDialog = ProgressDialog.show(activity, null, "正在加载…");
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.handler.sendEmptyMessage(0);
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.dismissLoading();
		Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
	}
}
