/*
 * Builds one WebView page for each entry of the activity's page list to feed a ViewPager, and
 * caches each view by position until the pager destroys it. Every page gets back and refresh
 * buttons plus a client pair that drives its progress bar.
 */
package com.telvara.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.funk.shuiqiangushi.R;

import java.util.HashMap;

@SuppressWarnings("unchecked")
class PageAdapter extends PagerAdapter {
	final PageViewerActivity activity;

	PageAdapter(PageViewerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pages == null ? 0 : activity.pages.size();
	}

	/**
	 * Maps a position (boxed Integer) to its page view, holding only pages that were instantiated
	 * and not yet destroyed.
	 */
	HashMap views = new HashMap();

	View createPageView(int position, ViewGroup parent) {
		View v = activity.getLayoutInflater().inflate(R.layout.page_item,
				parent, false);
		WebView wv = (WebView) v.findViewById(R.id.webView);
		ProgressBar progressBar = (ProgressBar) v
				.findViewById(R.id.progressBar);
		ResourceEntry entry = (ResourceEntry) activity.pages.get(position);
		String file = entry.getFile();
		String title = entry.getName();

		TextView titleView = (TextView) v.findViewById(R.id.title);
		titleView.setText(title);
		v.findViewById(R.id.backbtn)
				.setOnClickListener(new BackClickListener(this));
		v.findViewById(R.id.refreshbtn).setOnClickListener(
				new ReloadClickListener(this, wv));

		// PageWebViewClient toggles the bar's visibility and ProgressChromeClient fills it only
		// while visible, so both must get the same bar.
		wv.setWebViewClient(new PageWebViewClient(activity, progressBar));
		wv.setWebChromeClient(new ProgressChromeClient(this, progressBar));
		// Loads the entry's file from the app's htm assets folder.
		wv.loadUrl("file:///android_asset/htm/" + file);
		return v;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = null;
		// A cached view is already in the container, so it is returned without being added a
		// second time.
		if (views.containsKey(position)) {
			v = (View) views.get(position);
		} else {
			v = createPageView(position, container);
			container.addView(v);
			views.put(position, v);
		}
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {
		// The page's view leaves the container and its WebView is destroyed before its cache entry
		// goes, so the next instantiateItem builds a fresh page.
		View v = (View) views.get(position);
		container.removeView(v);
		WebView wv = (WebView) v.findViewById(R.id.webView);
		if (wv != null) {
			wv.destroy();
		}
		views.remove(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object ob) {
		// Works because instantiateItem returns the page view itself as the key object.
		return view == ob;
	}

}
