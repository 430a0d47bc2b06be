package com.telvara.app;

class StatReportTask implements Runnable {
	final StartActivity activity;

	StatReportTask(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Runs off the UI thread. The reply is saved for checkAndProceed to reload.
		AppHelper.reportStat(activity, 1);
	}
}
