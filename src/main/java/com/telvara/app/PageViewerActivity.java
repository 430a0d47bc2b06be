/*
 * Shows the book index as swipeable pages, opening at the index passed in the intent, or 0 if none
 * is passed.
 */
package com.telvara.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.funk.shuiqiangushi.R;

import java.util.List;

public class PageViewerActivity extends Activity {
	List pages;
	int startIndex = 0;
	ViewPager pager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page);
		pager = (ViewPager) findViewById(R.id.viewPager);
		startIndex = getIntent().getIntExtra("index", 0);
		// Loaded before setAdapter because the adapter's count reads pages; a null list leaves the
		// pager empty.
		pages = BookIndexLoader.loadIndex(this);
		pager.setAdapter(new PageAdapter(this));
		pager.setCurrentItem(startIndex);
	}

}
