// A stand-in of the Bukkit API: the server, holding players, worlds, commands, the scheduler and the console output.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.logging.Logger;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final Consumer<String> out;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, World> worlds = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private final List<BossBar> bossBars = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private final Logger logger = Logger.getLogger("Minecraft");
	private int lastEntityId;

	public Server(Consumer<String> out) {
		this.out = out;
		worlds.put("world", new World("world"));
	}

	/** Prints one line of what a player or the console receives, without colour codes. */
	public void print(String line) {
		out.accept(ChatColor.stripColor(line));
	}

	/** The player object of this name, made on first use; it is online only after it joins. */
	public Player player(String name) {
		return players.computeIfAbsent(name.toLowerCase(), k -> new Player(this, name));
	}

	public Collection<? extends Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<>();
		for (Player p : players.values())
			if (p.isOnline())
				online.add(p);
		return online;
	}

	public Player getPlayer(String name) {
		Player p = players.get(name.toLowerCase());
		return p != null && p.isOnline() ? p : null;
	}

	public Player getPlayerExact(String name) {
		return getPlayer(name);
	}

	public Player getPlayer(UUID id) {
		for (Player p : getOnlinePlayers())
			if (p.getUniqueId().equals(id))
				return p;
		return null;
	}

	/** The player of that name; as a real server does, any name gives one, which has not played before unless it has. */
	public OfflinePlayer getOfflinePlayer(String name) {
		return player(name);
	}

	/** The player with that UUID; as a real server does, any UUID gives one, its name known once the player is. */
	public OfflinePlayer getOfflinePlayer(UUID id) {
		Player known = known(id);
		return known != null ? known : new OfflinePlayer() {
			public UUID getUniqueId() {
				return id;
			}

			public String getName() {
				Player p = known(id);
				return p == null ? null : p.getName();
			}

			public boolean isOnline() {
				return getPlayer() != null;
			}

			public boolean hasPlayedBefore() {
				Player p = known(id);
				return p != null && (p.isOnline() || p.hasPlayedBefore());
			}

			public Player getPlayer() {
				return Server.this.getPlayer(id);
			}
		};
	}

	private Player known(UUID id) {
		for (Player p : players.values())
			if (p.getUniqueId().equals(id))
				return p;
		return null;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public List<World> getWorlds() {
		return new ArrayList<>(worlds.values());
	}

	/** The world of this name, made on first use. */
	public World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	public int nextEntityId() {
		return ++lastEntityId;
	}

	public Inventory createInventory(InventoryHolder holder, int size, String title) {
		return new Inventory(holder, size, title);
	}

	/** A new boss bar, seen by no one yet (colour and style have no look in the stand-in). */
	public BossBar createBossBar(String title, BarColor color, BarStyle style) {
		BossBar bar = new BossBar(title);
		bossBars.add(bar);
		return bar;
	}

	/** Every boss bar made. */
	public List<BossBar> bossBars() {
		return new ArrayList<>(bossBars);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Logger getLogger() {
		return logger;
	}

	public String getBukkitVersion() {
		return "1.20.4-R0.1-SNAPSHOT";
	}

	public String getVersion() {
		return "stand-in (MC: 1.20.4)";
	}

	public int broadcastMessage(String message) {
		Collection<? extends Player> online = getOnlinePlayers();
		for (Player p : online)
			p.sendMessage(message);
		console.sendMessage(message);
		return online.size();
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void registerCommand(String label, PluginCommand command) {
		commands.putIfAbsent(label.toLowerCase(), command);
	}

	/** A command that a plug-in makes a sender run; the console's are shown. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		if (sender instanceof ConsoleCommandSender)
			print("[console runs] " + line);
		PluginCommand command = commands.get(line.trim().split(" ")[0].toLowerCase());
		return command != null && execute(sender, line);
	}

	/** Runs a command line (without the slash) as the sender would type it. */
	public boolean execute(CommandSender sender, String line) {
		String[] parts = line.trim().split(" ");
		PluginCommand command = commands.get(parts[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
	}
}
