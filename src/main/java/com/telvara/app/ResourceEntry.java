package com.telvara.app;

/**
 * One chapter of assets/index.xml: its name and its file under assets/htm.
 */
public class ResourceEntry {
	final String name;
	final String file;

	ResourceEntry(String name, String file) {
		this.name = name;
		this.file = file;
	}

	public String getName() {
		return name;
	}

	public String getFile() {
		return file;
	}
}
