// A small replacement of PyroLib: Minecraft versions, compared with the running server's.
package me.PyroLib.Misc;

import org.bukkit.Bukkit;

public enum ServerVersion {
	v1_20_5(1, 20, 5);

	private final int[] parts;

	ServerVersion(int... parts) {
		this.parts = parts;
	}

	/** Whether the server (its Bukkit version, such as "1.21.1-R0.1-SNAPSHOT") is that version or newer. */
	public static boolean isAtleast(ServerVersion v) {
		String[] running = Bukkit.getBukkitVersion().split("-")[0].split("\\.");
		for (int i = 0; i < v.parts.length; i++) {
			int part = i < running.length ? Integer.parseInt(running[i]) : 0;
			if (part != v.parts[i])
				return part > v.parts[i];
		}
		return true;
	}
}
