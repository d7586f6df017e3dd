// A stand-in of the Bukkit API: options of a file configuration.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	private boolean copyDefaults;
	private String header;
	private boolean copyHeader = true;

	public boolean copyDefaults() {
		return copyDefaults;
	}

	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public String header() {
		return header;
	}

	public FileConfigurationOptions header(String value) {
		header = value;
		return this;
	}

	public boolean copyHeader() {
		return copyHeader;
	}

	public FileConfigurationOptions copyHeader(boolean value) {
		copyHeader = value;
		return this;
	}
}
