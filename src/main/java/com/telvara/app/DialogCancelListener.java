package com.telvara.app;

import android.content.DialogInterface;

/**
 * The exit confirmation's cancel: only closes the dialog.
 */
class DialogCancelListener implements DialogInterface.OnClickListener {
	final StartActivity activity;

	DialogCancelListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
