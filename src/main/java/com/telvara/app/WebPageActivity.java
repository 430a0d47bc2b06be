/*
 * Shows one book page from the asset index in a WebView, chosen by the index passed in the intent,
 * with back, reload, swipe-touch, loading and progress listeners attached. loadCurrentPage
 * resolves pageIndex to an entry and loads its file, and dismissLoading closes the loading dialog
 * if one is showing.
 */
package com.telvara.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.funk.shuiqiangushi.R;

import java.util.List;

public class WebPageActivity extends Activity {
	WebView webView;
	ProgressDialog loadingDialog;
	TextView titleView;
	String pageFile;
	String pageTitle;
	List pages;
	int pageIndex;

	/**
	 * Missing index data or an out-of-range index shows an error toast and leaves the current
	 * title and page unchanged.
	 */
	void loadCurrentPage() {
		if (pages == null || pages.isEmpty() || pageIndex < 0
				|| pageIndex >= pages.size()) {
			Toast.makeText(this, "加载出错", 2000).show();
			return;
		} else {
			ResourceEntry entry = (ResourceEntry) pages.get(pageIndex);
			pageFile = entry.getFile();
			pageTitle = entry.getName();
		}
		titleView.setText(pageTitle);
		String url = "file:///android_asset/htm/" + pageFile;
		webView.loadUrl(url);
	}

	void dismissLoading() {
		// Clearing the field after dismissing turns repeat calls into no-ops.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	Handler handler = new LoadHandler(this);
	float startX;
	float startY;
	float titleBarHeight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.requestWindowFeature(Window.FEATURE_PROGRESS);
		// Scales 80 px on a 480-px-wide screen using integer division: a width of 720 gives 120,
		// and a width of 500 gives 83.
		titleBarHeight = (80 * this.getWindowManager().getDefaultDisplay()
				.getWidth()) / 480;
		setContentView(R.layout.web);
		findViewById(R.id.backbtn).setOnClickListener(
				new WebPageBackClickListener(this));
		findViewById(R.id.refreshbtn).setOnClickListener(
				new WebPageReloadClickListener(this));
		titleView = (TextView) findViewById(R.id.titleText);
		webView = (WebView) findViewById(R.id.webview);
		webView.setOnTouchListener(new PageSwipeListener(this));
		webView.setWebViewClient(new LoadingWebViewClient(this));
		webView.setWebChromeClient(new WebProgressClient(this));
		pageIndex = this.getIntent().getIntExtra("index", 0);
		pages = BookIndexLoader.loadIndex(this);
		loadCurrentPage();
	}

	@Override
	public void onDestroy() {
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}

	public int state = 0;
}
