/*
 * Reads the book's page index from the index.xml asset with a SAX parser and returns the entries
 * that ConfigXmlHandler collected.
 */
package com.telvara.app;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class BookIndexLoader {

	public static List loadIndex(Context appContext) {
		AssetManager assetManager = appContext.getAssets();
		InputStream ims = null;
		// Assigned only after parsing succeeds, so any failure (missing asset, bad XML) returns
		// null; PageAdapter.getCount and WebPageActivity both check for that.
		List entries = null;
		try {
			ims = assetManager.open("index.xml");
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			ConfigXmlHandler xmlHandler = new ConfigXmlHandler();
			sp.parse(ims, xmlHandler);
			ims.close();
			entries = xmlHandler.getEntries();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entries;
	}

}
