/*
 * Base for screens that reload their content each time the user returns and that can show the
 * recommended-apps dialog. Subclasses supply loadContent, which onRestart calls after the activity
 * has been stopped. The first showItemsDialog call parses items.json into a list of key-value maps
 * kept in items. Later calls reuse that list.
 */
package com.telvara.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * An activity that owns the items dialog (the recommended apps of assets/items.json) and a
 * loading dialog. loadContent runs when the user comes back to the screen.
 */
public abstract class BaseActivity extends Activity {
	final Context context = this;
	List items;
	ProgressDialog progressDialog;

	abstract void loadContent();

	void dismissLoading() {
		// The null check covers screens that never created a dialog, and isShowing avoids
		// dismissing one that is already closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		loadContent();
	}

	@SuppressWarnings("unchecked")
	void showItemsDialog() {
		// Parsing happens at most once. A parse failure still leaves the list, empty or partly
		// filled, so later calls show what was read before the failure and never retry.
		if (items == null) {
			items = new ArrayList();
			try (InputStream in = getAssets().open("items.json")) {
				JSONArray array = new JSONArray(new String(in.readAllBytes(), "UTF-8"));
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					HashMap<String, Object> map = new HashMap<String, Object>();
					for (Iterator<String> keys = item.keys(); keys.hasNext();) {
						String key = keys.next();
						// Values keep their JSON types (String, Integer, nested objects and so
						// on), because item.get returns them unconverted.
						map.put(key, item.get(key));
					}
					items.add(map);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The null listener means the dialog itself does nothing when a row is tapped.
		new AlertDialog.Builder(this).setTitle("免费赚积分")
				.setAdapter(new ItemAdapter(this), null).show();
	}
}
