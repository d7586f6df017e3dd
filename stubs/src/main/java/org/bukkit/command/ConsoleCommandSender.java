// A stand-in of the Bukkit API: the server console, which holds every permission.
package org.bukkit.command;

import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {
	private final Server server;

	public ConsoleCommandSender(Server server) {
		this.server = server;
	}

	@Override
	public void sendMessage(String message) {
		server.print("[console] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return true;
	}

	@Override
	public boolean isOp() {
		return true;
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public Server getServer() {
		return server;
	}
}
