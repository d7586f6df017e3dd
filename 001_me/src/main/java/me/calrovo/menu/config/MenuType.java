package me.calrovo.menu.config;

// Menu layouts looked up by type, with their file.
public enum MenuType {
	STATS("stats.yml");

	private final String fileName;

	MenuType(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}
}
