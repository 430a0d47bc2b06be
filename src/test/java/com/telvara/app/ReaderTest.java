/*
 * Robolectric tests for the chapter list and both readers, using the three-entry index in the
 * assets. Each reader starts with an Intent whose "index" extra picks the chapter, as
 * MActivity.open builds it. The tests check the loaded file URL, the title, moving between
 * chapters and the loading UI.
 */
package com.telvara.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.funk.shuiqiangushi.R;
import com.samsung.ui.MActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
	/**
	 * The second chapter, at index 1, loads this prefix plus "2.htm".
	 */
	static final String HTM = "file:///android_asset/htm/";

	<T extends android.app.Activity> T open(Class<T> reader, int index) {
		// setup runs the whole create-to-resume lifecycle, so the reader has already asked its
		// WebView for the chapter when this returns.
		return Robolectric.buildActivity(reader, new Intent().putExtra("index", index)).setup().get();
	}

	@Test
	public void mainScreenOpensEachReaderAtTheChapter() {
		MActivity activity = Robolectric.buildActivity(MActivity.class).setup().get();
		ListView list = activity.getListView();
		assertEquals(3, list.getCount());
		assertEquals("第二章 河上", list.getItemAtPosition(1));
		// performItemClick reaches onListItemClick, which starts the pager reader at index 1.
		list.performItemClick(null, 1, 0);
		Intent tap = shadowOf(activity).getNextStartedActivity();
		assertEquals(PageViewerActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals(1, tap.getIntExtra("index", -1));
		// Calls the long-press handler directly with position 2 instead of simulating a press.
		activity.onItemLongClick(list, null, 2, 0);
		Intent press = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebPageActivity.class.getName(), press.getComponent().getClassName());
		assertEquals(2, press.getIntExtra("index", -1));
	}

	@Test
	public void pagerShowsChapterPageWithBackRefreshAndProgress() {
		PageViewerActivity activity = open(PageViewerActivity.class, 1);
		assertEquals(3, activity.pager.getAdapter().getCount());
		assertEquals(1, activity.pager.getCurrentItem());
		// views holds the adapter's page views; entry 1 is the chapter that was opened.
		View page = (View) ((PageAdapter) activity.pager.getAdapter()).views.get(1);
		assertEquals("第二章 河上", ((TextView) page.findViewById(R.id.title)).getText().toString());
		WebView wv = (WebView) page.findViewById(R.id.webView);
		assertEquals(HTM + "2.htm", shadowOf(wv).getLastLoadedUrl());
		// Robolectric's WebView never finishes loading on its own, so onPageFinished is fired by
		// hand; it hides that page's progress bar.
		shadowOf(wv).getWebViewClient().onPageFinished(wv, HTM + "2.htm");
		assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());
		page.findViewById(R.id.refreshbtn).performClick();
		assertEquals(1, shadowOf(wv).getReloadInvocations());
		// After jumping to page 2 and back to 0 without animation, only pages 0 and 1 stay
		// attached, so pages out of the pager's range are removed.
		activity.pager.setCurrentItem(2, false);
		activity.pager.setCurrentItem(0, false);
		assertEquals(2, activity.pager.getChildCount());
		page.findViewById(R.id.backbtn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void singlePageSwipesWithinTheIndexAndClosesLoadingDialog() {
		WebPageActivity activity = open(WebPageActivity.class, 1);
		assertEquals("第二章 河上", activity.titleView.getText().toString());
		// Swipes from x=200 to: too short, leftward, leftward at the end, rightward.
		String[] expected = { "2.htm", "3.htm", "3.htm", "2.htm" };
		// dy is always 10, so dx decides each case. From 200, a move to 195 is 5 pixels, a move to
		// 120 is 80 leftward, a move to 20 would go past the last chapter, and a move to 380 is
		// 180 rightward. The expected URLs hold only if titleBarHeight lies between 5 and 80.
		float[] toX = { 195, 120, 20, 380 };
		for (int i = 0; i < toX.length; i++) {
			activity.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
			activity.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX[i], 110, 0));
			assertEquals(HTM + expected[i], shadowOf(activity.webView).getLastLoadedUrl());
		}
		// LoadingWebViewClient creates the dialog only when loadingDialog is null, so this call
		// shows a fresh one.
		shadowOf(activity.webView).getWebViewClient().onPageStarted(activity.webView, HTM + "2.htm", null);
		assertTrue(activity.loadingDialog.isShowing());
		shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, HTM + "2.htm");
		// onPageFinished only posts a message. Idling lets LoadHandler run dismissLoading, which
		// the assertion shows also resets loadingDialog to null.
		ShadowLooper.idleMainLooper();
		assertNull(activity.loadingDialog);
	}

	@Test
	public void singlePageWithBadIndexToastsAndLoadsNothing() {
		// Index 99 lies outside the three chapters, so the reader shows the error toast and never
		// calls loadUrl.
		WebPageActivity activity = open(WebPageActivity.class, 99);
		assertEquals("加载出错", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity.webView).getLastLoadedUrl());
	}
}
