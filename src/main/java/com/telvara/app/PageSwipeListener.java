package com.telvara.app;

import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal swipe longer than the title bar's height moves to the next chapter (leftward) or
 * the previous one (rightward). It returns false so the WebView still scrolls.
 */
class PageSwipeListener implements View.OnTouchListener {
	final WebPageActivity activity;

	PageSwipeListener(WebPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.startX = event.getX();
			activity.startY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - activity.startX;
			float dy = event.getY() - activity.startY;
			int next = activity.pageIndex + (dx < 0 ? 1 : -1);
			if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > activity.titleBarHeight
					&& activity.pages != null && next >= 0 && next < activity.pages.size()) {
				activity.pageIndex = next;
				activity.loadCurrentPage();
			}
		}
		return false;
	}
}
