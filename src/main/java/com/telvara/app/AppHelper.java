package com.telvara.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;

import com.funk.shuiqiangushi.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * Shared state kept in the preferences, and the calls to the points server.
 */
public class AppHelper {
	static String phoneAccount = "", qqAccount = "";
	static int status = 0;
	static int points = 0;
	static boolean shortcutCreated = false;

	/** SHA-1 of the maker's release certificate. This project does not hold it, so every copy built here fails. */
	static final String RELEASE_CERT_SHA1 = "";

	static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("app", Context.MODE_PRIVATE);
	}

	static void loadPreferences(Context context) {
		SharedPreferences p = preferences(context);
		phoneAccount = p.getString("info1", "");
		qqAccount = p.getString("info2", "");
		status = p.getInt("status", 0);
		points = p.getInt("points", 0);
		shortcutCreated = p.getBoolean("shortcutCreated", false);
	}

	static void savePreferences(Context context) {
		preferences(context).edit().putString("info1", phoneAccount).putString("info2", qqAccount)
				.putInt("status", status).putInt("points", points)
				.putBoolean("shortcutCreated", shortcutCreated).commit();
	}

	static Bitmap loadBitmapFromAssets(Context context, String name) {
		try (InputStream in = context.getAssets().open(name)) {
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			return null;
		}
	}

	/** Ends the process unless the app is signed with the release certificate. */
	static void verifySignature(Context context) {
		String sha1 = null;
		try {
			Signature[] signatures = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			if (signatures != null && signatures.length > 0) {
				StringBuilder hex = new StringBuilder();
				for (byte b : MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray())) {
					hex.append(String.format("%02X", b));
				}
				sha1 = hex.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (sha1 == null || !sha1.equals(RELEASE_CERT_SHA1)) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/** GETs base URL + path with the device and the given parameters, and returns the reply's text. */
	static String request(Context context, String path, String params) throws Exception {
		String device = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		URL url = new URL(context.getString(R.string.server_url) + path + "?device="
				+ URLEncoder.encode(String.valueOf(device), "UTF-8") + params);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8").trim();
		} finally {
			connection.disconnect();
		}
	}

	/** Reports a start (mode) and keeps the reply's status and points; any failure keeps the old values. */
	static void reportStat(Context context, int mode) {
		try {
			String[] reply = request(context, "stat", "&mode=" + mode).split(" ");
			int newStatus = Integer.parseInt(reply[0]);
			points = Integer.parseInt(reply[1]);
			status = newStatus;
			savePreferences(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static int getPoints() {
		return points;
	}

	/** Submits an exchange; the server's answer, or -1 on any failure. */
	static int reportEvent(Context context, int type, String account) {
		try {
			return Integer.parseInt(request(context, "exchange", "&type=" + type + "&account="
					+ URLEncoder.encode(account, "UTF-8")));
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	static void installShortcut(Context context, int iconRes, String className) {
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent().setClassName(context, className));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context, iconRes));
		context.sendBroadcast(shortcut);
		shortcutCreated = true;
		savePreferences(context);
	}
}
