/*
 * Finishes the pager's activity when a page's back button is tapped, closing every page at once.
 */
package com.telvara.app;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final PageAdapter adapter;

	BackClickListener(PageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.finish();
	}
}
