/*
 * Handles worker results on the UI thread: what 0 redraws the balance, 1 dismisses the loading
 * dialog, and 2 passes arg1 to handleExchangeResult. Any other value is ignored.
 */
package com.telvara.app;

import android.os.Handler;
import android.os.Message;

class PointsHandler extends Handler {
	final PointsActivity activity;

	PointsHandler(PointsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.pointsView.setText(activity.formatPoints(AppHelper.getPoints()));
			break;
		case 1:
			activity.dismissLoading();
			break;
		case 2:
			activity.handleExchangeResult(msg.arg1);
			break;
		default:
			break;
		}
	}
}
