/*
 * Worker job that calls AppHelper.reportStat, then tells the handler to redraw the balance label
 * and close the loading dialog, in that order.
 */
package com.telvara.app;

class PointsFetchTask implements Runnable {
	final PointsActivity activity;
	final int mode;

	PointsFetchTask(PointsActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void run() {
		AppHelper.reportStat(activity, mode);
		activity.handler.obtainMessage(0).sendToTarget();
		activity.handler.obtainMessage(1).sendToTarget();
	}
}
