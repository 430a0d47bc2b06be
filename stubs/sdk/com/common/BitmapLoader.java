// Stand-in for the outside ad SDK's com.common.BitmapLoader: only the member this app uses.
package com.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

public class BitmapLoader {
	static final String ASSET = "file:///android_asset/";

	/** The image at url (http, file, or the app's assets), or null on failure. */
	public static Bitmap load(Context context, String url) {
		try (InputStream in = url.startsWith(ASSET) ? context.getAssets().open(url.substring(ASSET.length()))
				: new URL(url).openStream()) {
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			return null;
		}
	}
}
