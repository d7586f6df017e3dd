package me.calrovo.util;

import java.io.File;

import me.calrovo.fish.DatabaseManager;

// Copies a bundled resource file into the data folder.
public class FileUtil {

	@SuppressWarnings("deprecation")
	public static boolean copyResource(String resourcePath, File target) {
		target.getParentFile().mkdirs();
		return new DatabaseManager().copyResource(resourcePath, target);
	}
}
