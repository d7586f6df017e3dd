// A stand-in of the Bukkit API: a player; what it receives is printed as "[NAME] text".
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements OfflinePlayer, CommandSender {
	private final Set<String> permissions = new HashSet<>();
	private boolean op;
	private boolean online;
	private boolean playedBefore;

	/** A player whose UUID is derived from the name, as on an offline-mode server. */
	public Player(Server server, String name) {
		super(server, name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)),
				new Location(server.getWorlds().get(0), 0.5, 64, 0.5));
	}

	@Override
	public Server getServer() {
		return server;
	}

	@Override
	public void sendMessage(String message) {
		server.print("[" + getName() + "] " + message);
	}

	public void sendTitle(String title, String subtitle) {
		server.print("[" + getName() + " title] " + (title == null ? "" : title)
				+ (subtitle == null || subtitle.isEmpty() ? "" : " / " + subtitle));
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		sendTitle(title, subtitle);
	}

	public String getDisplayName() {
		return getName();
	}

	/** Granted, or an operator, or the permission's declared default allows it. */
	@Override
	public boolean hasPermission(String permission) {
		if (op || permissions.contains(permission))
			return true;
		String def = server.getPluginManager().getPermissionDefault(permission);
		return def.equals("true") || def.equals("not op");
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	/** Joins or leaves; once it has left, it is a player who has played before. */
	public void setOnline(boolean online) {
		this.online = online;
		if (!online)
			playedBefore = true;
	}

	@Override
	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	@Override
	public Player getPlayer() {
		return online ? this : null;
	}

	public void kickPlayer(String message) {
		sendMessage(message);
		closeInventory();
		online = false;
	}
}
