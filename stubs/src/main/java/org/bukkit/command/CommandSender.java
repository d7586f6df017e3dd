// A stand-in of the Bukkit API: whoever can run a command.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
	void sendMessage(String message);

	default void sendMessage(String... messages) {
		for (String m : messages)
			sendMessage(m);
	}

	boolean hasPermission(String permission);

	boolean isOp();

	String getName();

	Server getServer();
}
