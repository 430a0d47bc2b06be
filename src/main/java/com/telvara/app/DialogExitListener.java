package com.telvara.app;

import android.content.DialogInterface;

/**
 * The exit confirmation's OK: finishes the start screen.
 */
class DialogExitListener implements DialogInterface.OnClickListener {
	final StartActivity activity;

	DialogExitListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
