/*
 * Robolectric tests for StartActivity: its layout, the signature check, where the cover button
 * leads for each saved status, the exit confirmation, the status report on coming back, and the
 * background's link to the points screen. start writes the wanted status into the preferences
 * before setup, so the activity sees it from its first lifecycle call.
 */
package com.telvara.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.funk.shuiqiangushi.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import pointsserver.PointsServer;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	StartActivity start(int savedStatus) {
		ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class);
		// c.get() already returns the activity object before onCreate runs, and it serves here as
		// a Context for writing the preferences.
		AppHelper.preferences(c.get()).edit().putInt("status", savedStatus).commit();
		return c.setup().get();
	}

	String nextStarted(StartActivity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
	}

	@Test
	public void showsBackgroundTitleCoverAndFailsSignatureCheck() {
		StartActivity activity = start(0);
		assertNotNull(((ImageView) activity.findViewById(R.id.mainbg)).getDrawable());
		assertEquals("故事书", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		assertNotNull(activity.findViewById(R.id.buttonStart).getBackground());
		// The test build's certificate does not match the release one, so verifySignature calls
		// killProcess, which ShadowProcess records instead of ending the JVM.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		// Opening a missing asset throws, and loadBitmapFromAssets turns that into null.
		assertNull(AppHelper.loadBitmapFromAssets(activity, "missing.jpg"));
	}

	@Test
	public void coverOpensMainForStatusZeroOrTwoElseItemsDialog() {
		// Statuses 0 and 2 finish the start screen and open MActivity. Status 1 keeps the screen
		// open and shows the items dialog instead.
		for (int status : new int[] { 0, 2, 1 }) {
			StartActivity activity = start(status);
			activity.findViewById(R.id.buttonStart).performClick();
			assertEquals(status != 1, activity.isFinishing());
			if (status != 1) {
				assertEquals("com.samsung.ui.MActivity", nextStarted(activity));
			}
		}
		// The latest dialog comes from the status 1 round and lists the two apps in items.json.
		assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
	}

	@Test
	public void backAsksBeforeExit() {
		StartActivity activity = start(0);
		// Cancel comes first and only dismisses, so the activity must still be running. OK then
		// finishes it.
		for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			assertFalse(activity.isFinishing());
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals("确定要退出吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
			// Idling the looper lets the button click's dismissal take effect before isShowing is
			// checked.
			ShadowLooper.idleMainLooper();
			assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void comingBackReportsAndSavesTheReply() throws Exception {
		// Every device gets status 1 and 4000 points on its first report.
		HttpServer server = PointsServer.start(4000, 1);
		try {
			ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class).setup();
			// Coming back through onRestart sends a stat report off the UI thread. Polling the
			// saved points waits until reportStat has stored the reply.
			c.pause().stop().restart();
			PointsScreenTest.waitFor(() -> AppHelper.preferences(c.get()).getInt("points", 0) == 4000);
			// The status is saved in the same commit as the points, so it is already there once
			// the points have arrived.
			assertEquals(1, AppHelper.preferences(c.get()).getInt("status", 0));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void backgroundOpensPointsScreen() {
		StartActivity activity = start(0);
		// The background's click listener starts PointsActivity.
		activity.findViewById(R.id.mainbg).performClick();
		assertEquals("com.telvara.app.PointsActivity", nextStarted(activity));
	}
}
