/*
 * Collects entry elements into a list as the SAX parser meets them, so the list follows document
 * order. Callers read it through getEntries after parsing ends.
 */
package com.telvara.app;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads index.xml: each &lt;entry name="..." file="..."/&gt; becomes a ResourceEntry, in order.
 */
class ConfigXmlHandler extends DefaultHandler {
	final List entries = new ArrayList();

	@SuppressWarnings("unchecked")
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Matches on qName only. An entry without a name or file attribute gets a null field.
		if ("entry".equals(qName)) {
			entries.add(new ResourceEntry(attributes.getValue("name"), attributes.getValue("file")));
		}
	}

	List getEntries() {
		return entries;
	}
}
