// Stand-in for the outside ad SDK's com.common.Launcher: only the member this app uses.
package com.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Launcher {

	/** Opens the app store's search for the named app; does nothing where no store is installed. */
	public static void launch(Context context, String name, Destination destination) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(name))));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
