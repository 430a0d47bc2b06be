/*
 * Robolectric tests for PointsActivity against a local PointsServer. Each test starts the server
 * with a starting balance, opens the screen, and waits for the background fetch to end. It then
 * checks the points shown, the exchange toasts, the shortcut broadcast, the service button and the
 * gain dialog. waitFor is shared with StartScreenTest. The server binds a fixed port, so
 * stopServer must close it after each test, or the next start fails to bind.
 */
package com.telvara.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.funk.shuiqiangushi.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import pointsserver.PointsServer;

@RunWith(RobolectricTestRunner.class)
public class PointsScreenTest {
	HttpServer server;

	@After
	public void stopServer() {
		// Tests that never started the server leave the field null.
		if (server != null) {
			server.stop(0);
		}
	}

	/** Runs the main looper until the condition holds, as the UI thread would while a task works. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 250 rounds of 20 ms, about five seconds. Each round drains the main looper so
		// that results posted from background work get delivered.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		// Fails the test if the time ran out before the condition held.
		assertTrue(condition.getAsBoolean());
	}

	PointsActivity open(int startPoints) throws Exception {
		// Every device gets startPoints on its first contact, and the status is 0.
		server = PointsServer.start(startPoints, 0);
		PointsActivity activity = Robolectric.buildActivity(PointsActivity.class).setup().get();
		// The loading dialog closes once the first fetch is done, so returning sooner would race
		// the points text.
		waitFor(() -> !activity.progressDialog.isShowing());
		return activity;
	}

	String exchange(PointsActivity activity, int field, int button, String account) throws Exception {
		// Counting toasts before the click lets the wait tell the reply's toast apart from earlier
		// ones.
		int shown = ShadowToast.shownToastCount();
		((EditText) activity.findViewById(field)).setText(account);
		activity.findViewById(button).performClick();
		// Waits for both a new toast and the dialog to close, so the request has fully finished
		// before the text is read.
		waitFor(() -> ShadowToast.shownToastCount() > shown && !activity.progressDialog.isShowing());
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void fetchesPointsAndInstallsShortcutOnce() throws Exception {
		PointsActivity activity = open(4000);
		assertEquals("您的积分：4000", activity.pointsView.getText().toString());
		// A second launch must not broadcast another shortcut, because the first saved
		// shortcutCreated. The broadcast count therefore stays at one.
		Robolectric.buildActivity(PointsActivity.class).setup();
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
	}

	@Test
	public void acceptedExchangeSpendsThePointsAndRefetches() throws Exception {
		PointsActivity activity = open(4000);
		// 4000 is at least the price of 3500, so the server sets the device to 0 and replies 1.
		// The activity then fetches again, which is why the display later reads 0.
		assertTrue(exchange(activity, R.id.edit_qq, R.id.btn_qq, "12345").startsWith("提交完成！"));
		waitFor(() -> "您的积分：0".equals(activity.pointsView.getText().toString()));
		// The QQ account is saved under "info2".
		assertEquals("12345", AppHelper.preferences(activity).getString("info2", null));
	}

	@Test
	public void exchangeShowsPointsNeededBlankFieldOrNetworkFailure() throws Exception {
		PointsActivity activity = open(100);
		// 100 points against the price of 3500 leaves 3500 - 100 = 3400 needed, which the server
		// returns and the toast quotes.
		assertEquals("您还需要3400分即可兑换。", exchange(activity, R.id.edit_phone, R.id.btn_phone, "13800000000"));
		((EditText) activity.findViewById(R.id.edit_phone)).setText(" ");
		activity.findViewById(R.id.btn_phone).performClick();
		assertEquals("请先输入手机号码", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.findViewById(R.id.edit_phone).hasFocus());
		// With the server stopped, the request fails and the network-failure toast appears.
		server.stop(0);
		assertEquals("请检查网络情况，稍候再试。", exchange(activity, R.id.edit_qq, R.id.btn_qq, "12345"));
	}

	@Test
	public void comingBackFetchesAgain() throws Exception {
		// Starts before any server runs, so the first fetch fails. Only the restart, after the
		// server is up, can show 4000, which proves that coming back fetches again.
		ActivityController<PointsActivity> c = Robolectric.buildActivity(PointsActivity.class).setup();
		waitFor(() -> !c.get().progressDialog.isShowing());
		server = PointsServer.start(4000, 0);
		c.pause().stop().restart();
		waitFor(() -> "您的积分：4000".equals(c.get().pointsView.getText().toString()));
	}

	@Test
	public void serviceOpensQqChatAndCopiesTheNumber() throws Exception {
		PointsActivity activity = open(0);
		activity.findViewById(R.id.btn_service).performClick();
		// One click both starts the chat Intent with the number in its URI and puts that number on
		// the clipboard.
		assertEquals("imto://qq/123456789", shadowOf(activity).getNextStartedActivity().getDataString());
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void gainListsAppsAndRowButtonOpensStoreSearch() throws Exception {
		PointsActivity activity = open(0);
		activity.findViewById(R.id.btn_gain).performClick();
		// Builds row 0 directly from the dialog's adapter with no parent view; it is the first
		// entry of items.json.
		View row = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getView(0, null, null);
		assertEquals("天气日历", ((TextView) row.findViewById(R.id.textView_appname)).getText().toString());
		ImageView icon = (ImageView) row.findViewById(R.id.imageView_icon);
		// Confirms that the icon was actually decoded into a bitmap, 48 pixels wide.
		assertEquals(48, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
		// The row button goes through Launcher.launch, which starts an ACTION_VIEW store search
		// with the app name as q.
		row.findViewById(R.id.btn).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("天气日历", store.getData().getQueryParameter("q"));
	}
}
