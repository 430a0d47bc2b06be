/*
 * Loads the chapter index through BookIndexLoader, lists each entry's name in index order, and
 * starts one of two reader activities with the touched row's position as the "index" extra. The
 * rows keep the loaded list's order, so the position a reader receives is the entry's place in
 * that list.
 */
package com.samsung.ui;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telvara.app.BookIndexLoader;
import com.telvara.app.PageViewerActivity;
import com.telvara.app.ResourceEntry;
import com.telvara.app.WebPageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: the chapters of assets/index.xml by name. A tap opens the pager reader, a long press
 * the single-page reader, each at that chapter.
 */
public class MActivity extends ListActivity implements AdapterView.OnItemLongClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> names = new ArrayList<String>();
		// A null index leaves names empty, so the screen shows an empty list instead of failing.
		// The raw list is cast element by element, so an element that is not a ResourceEntry
		// throws ClassCastException.
		List entries = BookIndexLoader.loadIndex(this);
		if (entries != null) {
			for (Object entry : entries) {
				names.add(((ResourceEntry) entry).getName());
			}
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		// ListActivity sends plain taps to onListItemClick by itself, but long presses reach
		// onItemLongClick only through this registration.
		getListView().setOnItemLongClickListener(this);
	}

	/**
	 * Used by both gestures; the zero-based row position under "index" is all a reader is given.
	 */
	void open(Class<?> reader, int position) {
		startActivity(new Intent(this, reader).putExtra("index", position));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		open(PageViewerActivity.class, position);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		open(WebPageActivity.class, position);
		// Returning true consumes the long press, so the list does not also handle it as a tap and
		// open the pager reader as well.
		return true;
	}
}
