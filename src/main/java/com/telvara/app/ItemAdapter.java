/*
 * Feeds list rows from the activity's items, each a map with name, text, size and an optional
 * icon. Each row's button gets a listener that launches by that row's name.
 */
package com.telvara.app;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.BitmapLoader;
import com.funk.shuiqiangushi.R;

import java.util.HashMap;

class ItemAdapter extends BaseAdapter {

	ItemAdapter(BaseActivity activity) {
		super();
		this.activity = activity;
	}

	final BaseActivity activity;

	@Override
	public int getCount() {
		// A null list shows as empty rather than throwing.
		return activity.items == null ? 0 : activity.items.size();
	}

	@Override
	public Object getItem(int index) {
		return activity.items.get(index);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call, and convertView is not used.
		View view = activity.getLayoutInflater().inflate(R.layout.alist_item, parent,
				false);
		TextView title = (TextView) view.findViewById(R.id.textView_appname);
		TextView desc = (TextView) view.findViewById(R.id.textView_text);
		ImageView icon = (ImageView) view.findViewById(R.id.imageView_icon);
		TextView size = (TextView) view.findViewById(R.id.textView_size);
		@SuppressWarnings("unchecked")
		final HashMap<String, Object> map = (HashMap<String, Object>) activity.items
				.get(position);
		// The name, text and size keys must be present and non-null, or toString throws.
		title.setText(map.get("name").toString());
		desc.setText(map.get("text").toString());
		size.setText(map.get("size").toString());
		// The icon is optional; if the key is missing or the loader returns null, the image view
		// keeps its layout default.
		if (map.containsKey("icon") && map.get("icon") != null) {
			String imageUrl = map.get("icon").toString();
			Bitmap bitmap = BitmapLoader.load(activity.context, imageUrl);
			if (bitmap != null) {
				icon.setImageBitmap(bitmap);
			}
		}

		// The listener keeps this row's map, so a tap acts on the item at this position.
		view.findViewById(R.id.btn).setOnClickListener(
				new ItemClickListener(this, map));

		return view;
	}
}
