/*
 * Asks the package manager for the package's launch intent, fully starts that activity under
 * Robolectric, and walks its decor view tree depth first. For each app-defined view it prints the
 * id name, the class, any text, and which cover bitmap the background matches. Output goes only to
 * standard output, and nothing is asserted.
 */
package com.telvara.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the phone's launcher under Robolectric: starts the manifest's MAIN/LAUNCHER activity and
 * prints what its screen shows. Run by the README's start command only (its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLauncher {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when no MAIN/LAUNCHER activity is declared, and
		// the next line would then throw NullPointerException.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup drives the activity through create, start, resume and visible, so its layout is
		// inflated before printing.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println("Started " + launch.getComponent().getClassName() + ":");
		print(activity.getWindow().getDecorView(), "  ");
	}

	static void print(View view, String indent) {
		// Ids of the app's own resources carry 0x7f in their top eight bits. Framework ids and
		// views without an id (-1, giving 0xff here) are not printed, but their children are still
		// walked.
		if (view.getId() >>> 24 == 0x7f) {
			String line = indent + view.getResources().getResourceEntryName(view.getId()) + " ("
					+ view.getClass().getSimpleName() + ")";
			if (view instanceof TextView) {
				line += ": " + ((TextView) view).getText();
			}
			if (view.getBackground() instanceof BitmapDrawable) {
				// Compares pixels with sameAs against each of btn_s1 to btn_s8. getIdentifier
				// returns 0 for a missing name, and getDrawable(0) would throw, so all eight
				// drawables must exist.
				for (int i = 1; i <= 8; i++) {
					int id = view.getResources().getIdentifier("btn_s" + i, "drawable", view.getContext().getPackageName());
					if (((BitmapDrawable) view.getBackground()).getBitmap().sameAs(
							((BitmapDrawable) view.getResources().getDrawable(id, null)).getBitmap())) {
						line += " cover btn_s" + i;
					}
				}
			}
			System.out.println(line);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Every child gets the same indent, so the printout is a flat list rather than a
				// nested tree.
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
