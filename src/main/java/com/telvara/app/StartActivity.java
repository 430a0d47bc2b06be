/*
 * Sets up the entry screen with a background image from assets, a randomly chosen cover button and
 * click listeners, and asks for confirmation before exiting on back. checkAndProceed reads the
 * stored status and either opens the main screen or shows the items dialog. loadContent starts a
 * background StatReportTask.
 */
package com.telvara.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.funk.shuiqiangushi.R;
import com.samsung.ui.MActivity;

import java.util.Random;

public class StartActivity extends BaseActivity {

	/**
	 * Eight cover drawables. onCreate picks one of them at random.
	 */
	int[] coverIds = new int[] { R.drawable.btn_s1, R.drawable.btn_s2,
			R.drawable.btn_s3, R.drawable.btn_s4, R.drawable.btn_s5,
			R.drawable.btn_s6, R.drawable.btn_s7, R.drawable.btn_s8 };

	@Override
	void loadContent() {
		new Thread(new StatReportTask(this)).start();
	}

	/**
	 * Preferences are reloaded here so the status check sees stored values.
	 */
	void checkAndProceed() {
		AppHelper.loadPreferences(this);
		// 状态为 0 或 2 时直接进入主界面
		if (AppHelper.status == 0
				|| AppHelper.status == 2) {
			openMain();
		} else {
			showItemsDialog();
		}
	}

	void openMain() {
		Intent open = new Intent();
		open.setClass(this, MActivity.class);
		startActivity(open);
		// Finishing removes this screen from the back stack, so pressing back on the main screen
		// does not return here.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.booklayout);
		ImageView bg = (ImageView) this.findViewById(R.id.mainbg);
		bg.setImageBitmap(AppHelper.loadBitmapFromAssets(this, "1.jpg"));

		TextView title = (TextView) this.findViewById(R.id.title);
		title.setText(R.string.app_name);

		ImageButton bookButton = (ImageButton) this
				.findViewById(R.id.buttonStart);
		// nextInt(coverIds.length) yields 0 to length - 1 (0 to 7 here), which is always a valid
		// index.
		int index = new Random().nextInt(coverIds.length);
		bookButton.setBackgroundResource(coverIds[index]);
		bookButton.setOnClickListener(new CoverClickListener(this));
		findViewById(R.id.mainbg).setOnClickListener(
				new BackgroundClickListener(this));
		AppHelper.verifySignature(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			new AlertDialog.Builder(this)
					.setTitle("温馨提示").setMessage("确定要退出吗？")
					.setPositiveButton("确 定", new DialogExitListener(this))
					.setNegativeButton("取 消", new DialogCancelListener(this))
					.create().show();
			// Returning true consumes the back press, so the default finish does not happen and
			// the dialog decides.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
