// A stand-in of the Bukkit API: a player; what it receives is printed as "[NAME] text".
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

public class Player extends HumanEntity implements OfflinePlayer, CommandSender {
	private final Set<String> permissions = new HashSet<>();
	private boolean op;
	private boolean online;
	private boolean playedBefore;
	private int foodLevel = 20;
	private float saturation = 5;
	private int experience;
	private boolean sneaking;
	private boolean flying;
	private final Spigot spigot = new Spigot();

	/** The messages of the bungee chat API; an action bar is printed as "[NAME action bar] text". */
	public class Spigot {
		public void sendMessage(ChatMessageType type, BaseComponent... components) {
			String text = BaseComponent.toLegacyText(components);
			if (type == ChatMessageType.ACTION_BAR)
				server.print("[" + getName() + " action bar] " + text);
			else
				Player.this.sendMessage(text);
		}
	}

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

	public Spigot spigot() {
		return spigot;
	}

	/** The stand-in plays no sounds. */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	/** Opens a written book: its title is printed as an opened view, then each line of its pages as "[NAME book] line". */
	public void openBook(ItemStack book) {
		BookMeta meta = (BookMeta) book.getItemMeta();
		server.print("[" + getName() + " opens] " + meta.getTitle());
		for (String page : meta.getPages())
			for (String line : page.split("\n"))
				server.print("[" + getName() + " book] " + line);
	}

	/** The stand-in shows no particles. */
	public <T> void spawnParticle(Particle particle, double x, double y, double z, int count, double dx, double dy, double dz, T data) {
	}

	/** The stand-in's inventories need no resending. */
	public void updateInventory() {
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int value) {
		foodLevel = value;
	}

	public float getSaturation() {
		return saturation;
	}

	/** The experience points the player has collected. */
	public int getTotalExperience() {
		return experience;
	}

	public void giveExp(int amount) {
		experience += amount;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneak) {
		sneaking = sneak;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean value) {
		flying = value;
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
