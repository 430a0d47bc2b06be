/*
 * Runs an exchange request off the UI thread and posts its integer result to PointsActivity's
 * handler.
 */
package com.telvara.app;

class ExchangeTask implements Runnable {
	final PointsActivity activity;
	final int type;
	final String account;

	ExchangeTask(PointsActivity activity, int type, String account) {
		this.activity = activity;
		this.type = type;
		this.account = account;
	}

	@Override
	public void run() {
		int result = AppHelper.reportEvent(activity, type, account);
		// Dismissal is posted first because a success result (message 2 with arg1 == 1) opens a
		// fresh loading dialog.
		activity.handler.obtainMessage(1).sendToTarget();
		activity.handler.obtainMessage(2, result, 0).sendToTarget();
	}
}
