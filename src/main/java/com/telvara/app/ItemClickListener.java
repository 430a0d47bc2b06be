/*
 * Handles a row button tap by launching with the row's name and the ADLIST destination, through
 * the activity's context.
 */
package com.telvara.app;

import android.view.View;

import com.common.Destination;
import com.common.Launcher;

import java.util.HashMap;

class ItemClickListener implements View.OnClickListener {
	final ItemAdapter adapter;
	final HashMap<String, Object> map;

	ItemClickListener(ItemAdapter adapter, HashMap<String, Object> map) {
		this.adapter = adapter;
		this.map = map;
	}

	@Override
	public void onClick(View v) {
		// Throws NullPointerException if the map has no name entry.
		Launcher.launch(adapter.activity.context, map.get("name").toString(), Destination.ADLIST);
	}
}
