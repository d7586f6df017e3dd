// The stand-in server's host: loads a plug-in module the way a server does, then runs console lines from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

import net.milkbowl.vault.economy.Economy;
import me.casperge.realisticseasons.api.SeasonsAPI;
import me.casperge.realisticseasons.season.Season;
import me.clip.placeholderapi.PlaceholderAPI;

public class Host {
	public final Server server;
	public final JavaPlugin plugin;
	private final Map<Player, FishHook> hooks = new HashMap<>();

	/**
	 * Loads the stand-in plug-ins (Vault, providing the economy, PlaceholderAPI and RealisticSeasons), then reads plugin.yml from the classpath, creates the
	 * main class with the data folder plugins/NAME/ under dir, enables it.
	 */
	public Host(File dir, Consumer<String> out) throws Exception {
		server = new Server(out);
		Bukkit.setServer(server);
		server.getServicesManager().register(Economy.class, new Economy(), standIn(dir, "Vault"));
		standIn(dir, "PlaceholderAPI");
		standIn(dir, "RealisticSeasons");
		PluginDescriptionFile description;
		try (InputStream in = Host.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			if (in == null)
				throw new IllegalStateException("No plugin.yml on the classpath");
			description = new PluginDescriptionFile(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		JavaPlugin.prepare(server, description, new File(dir, "plugins/" + description.getName()));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		server.print("[host] Enabling " + description.getFullName());
		try {
			plugin.setEnabled(true);
		} catch (RuntimeException e) {
			server.print("[host] Error occurred while enabling " + description.getFullName());
			e.printStackTrace();
		}
	}

	/** Loads and enables a plug-in of that name whose work the stand-ins in stubs/ do, as a server loads one installed. */
	private JavaPlugin standIn(File dir, String name) {
		JavaPlugin.prepare(server, new PluginDescriptionFile(new StringReader("name: " + name + "\nversion: stand-in\n")),
				new File(dir, "plugins/" + name));
		JavaPlugin p = new JavaPlugin() {
		};
		p.setEnabled(true);
		return p;
	}

	public static void main(String[] args) throws Exception {
		Host host = new Host(new File("."), System.out::println);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine())
			host.run(line);
		host.stop();
	}

	public void stop() {
		server.print("[host] Disabling " + plugin.getDescription().getFullName());
		plugin.setEnabled(false);
	}

	/** Runs one console line; what it makes players and the console receive is printed. */
	public void run(String line) {
		String[] w = line.trim().split("\\s+");
		if (w[0].isEmpty() || w[0].startsWith("#"))
			return;
		try {
			step(w, w[0].equals("tab") ? line.stripLeading() : line.trim()); // tab keeps a trailing space: the next word
		} catch (RuntimeException e) {
			server.print("[host] " + line.trim() + ": " + e);
		}
	}

	/** The words after the first n, as typed. */
	private static String rest(String line, int n) {
		return line.split("\\s+", n + 1).length > n ? line.split("\\s+", n + 1)[n] : "";
	}

	protected void step(String[] w, String line) {
		switch (w[0]) {
		case "join" -> {
			Player p = server.player(w[1]);
			if (p.isOnline())
				throw new IllegalStateException(w[1] + " is online already");
			p.setOnline(true);
			server.getPluginManager().callEvent(new PlayerJoinEvent(p, w[1] + " joined the game"));
		}
		case "quit" -> {
			Player p = online(w[1]);
			p.closeInventory();
			server.getPluginManager().callEvent(new PlayerQuitEvent(p, w[1] + " left the game"));
			p.setOnline(false);
		}
		case "op" -> server.player(w[1]).setOp(true);
		case "perm" -> server.player(w[1]).addPermission(w[2]);
		case "cmd" -> server.execute(w[1].equals("console") ? server.getConsoleSender() : online(w[1]), rest(line, 2));
		case "chat" -> {
			Player p = online(w[1]);
			// The chat event is built as asynchronous but fired here, on the thread that runs the
			// console line. A server fires it off its main thread instead.
			AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(true, p, rest(line, 2), new HashSet<>(server.getOnlinePlayers()));
			server.getPluginManager().callEvent(e);
			if (!e.isCancelled())
				for (Player r : e.getRecipients())
					r.sendMessage(String.format(e.getFormat(), p.getDisplayName(), e.getMessage()));
		}
		case "hold" -> online(w[1]).getInventory().setItemInMainHand(
				new ItemStack(material(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1));
		case "select" -> online(w[1]).getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
		case "click" -> click(online(w[1]), Integer.parseInt(w[2]), w.length > 3 ? w[3] : "left");
		case "close" -> online(w[1]).closeInventory();
		case "show" -> show(online(w[1]));
		// Scheduled tasks advance only when a tick line asks for it, by the number of ticks given.
		// A server advances about twenty ticks a second by itself.
		case "tick" -> server.getScheduler().tick(Long.parseLong(w[1]));
		case "wait" -> {
			try {
				Thread.sleep(Long.parseLong(w[1]));
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		case "money" -> economy().depositPlayer(server.player(w[1]), Double.parseDouble(w[2]));
		case "balance" -> server.print("[" + w[1] + " balance] " + economy().getBalance(server.player(w[1])));
		case "storm" -> server.world(w[1]).setStorm(w[2].equals("on"));
		case "tp" -> online(w[1]).teleport(location(w, 2));
		case "block" -> location(w, 1).getBlock().setType(material(w[5]));
		case "biome" -> server.world(w[1]).setBiome(Integer.parseInt(w[2]), Integer.parseInt(w[3]),
				Biome.valueOf(w[4].toUpperCase(Locale.ROOT)));
		case "gamemode" -> online(w[1]).setGameMode(GameMode.valueOf(w[2].toUpperCase(Locale.ROOT)));
		case "wear" -> wear(online(w[1]), material(w[2]));
		case "spawn" -> {
			Location at = location(w, 2);
			Entity e = at.getWorld().spawnEntity(at, EntityType.valueOf(w[1].toUpperCase(Locale.ROOT)),
					w.length > 6 && w[6].equals("spawner") ? SpawnReason.SPAWNER : SpawnReason.NATURAL);
			server.print("[host] spawned " + describe(e));
		}
		case "season" -> SeasonsAPI.getInstance().setSeason(server.world(w[1]), Season.valueOf(w[2].toUpperCase(Locale.ROOT)));
		// Only two times exist here: 13000 for the word night, and 1000 for any other word.
		case "time" -> server.world(w[1]).setTime(w[2].equals("night") ? 13000 : 1000);
		case "cast" -> cast(online(w[1]), w.length > 2 ? Double.parseDouble(w[2]) : 5);
		case "fish" -> catchFish(online(w[1]));
		case "eat" -> eat(online(w[1]));
		// Only the event is fired, with a fixed damage of 1. Nothing lowers the target's health
		// afterwards, unlike a server, which applies damage that is not cancelled.
		case "hit" -> server.getPluginManager().callEvent(new EntityDamageByEntityEvent(online(w[1]), entity(w[2]), 1));
		case "kill" -> {
			LivingEntity e = (LivingEntity) entity(w[2]);
			e.setKiller(online(w[1]));
			e.setHealth(0);
			List<Entity> before = e.getWorld().getEntities();
			// The drops are one fixed stack from naturalDrops. In the game a squid drops one to
			// three ink sacs, and the drops of other mobs can also vary.
			EntityDeathEvent death = new EntityDeathEvent(e, new ArrayList<>(naturalDrops(e.getType())));
			server.getPluginManager().callEvent(death);
			e.remove();
			for (ItemStack drop : death.getDrops())
				server.print("[host] drops " + describe(drop));
			printNew(e.getWorld(), before);
		}
		case "sneak" -> online(w[1]).setSneaking(w[2].equals("on"));
		case "use" -> {
			Player p = online(w[1]);
			Block block = w.length > 2 ? block(p, w) : null;
			server.getPluginManager().callEvent(new PlayerInteractEvent(p, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK,
					held(p), block));
		}
		case "place" -> {
			Player p = online(w[1]);
			ItemStack hand = held(p);
			if (hand == null)
				throw new IllegalArgumentException(w[1] + " holds nothing");
			Block block = block(p, w);
			Material before = block.getType();
			block.setType(hand.getType());
			BlockPlaceEvent e = new BlockPlaceEvent(block, hand, p, true);
			server.getPluginManager().callEvent(e);
			if (e.isCancelled() || !e.canBuild())
				block.setType(before);
			else
				hand.setAmount(hand.getAmount() - 1);
			p.getInventory().setItemInMainHand(hand.getAmount() > 0 ? hand : null);
		}
		case "break" -> {
			Player p = online(w[1]);
			Block block = block(p, w);
			BlockBreakEvent e = new BlockBreakEvent(block, p);
			server.getPluginManager().callEvent(e);
			// The block simply becomes air, and no item is dropped for it. A server in survival
			// mode drops the block's items when the break is not cancelled.
			if (!e.isCancelled())
				block.setType(Material.AIR);
		}
		case "drop" -> {
			Player p = online(w[1]);
			ItemStack stack = p.getInventory().getItem(Integer.parseInt(w[2]));
			if (stack == null)
				throw new IllegalArgumentException(w[1] + " has nothing in slot " + w[2]);
			p.getInventory().setItem(Integer.parseInt(w[2]), null);
			p.getWorld().dropItem(new Location(p.getWorld(), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
					Double.parseDouble(w[5])), stack);
		}
		case "punch" -> {
			Player p = online(w[1]);
			server.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.LEFT_CLICK_BLOCK, held(p),
					block(p, w)));
		}
		case "piston" -> {
			// A piston on the west side pushes the block one step east, unless the push is cancelled.
			Block block = location(w, 1).getBlock();
			Block to = block.getWorld().getBlockAt(block.getX() + 1, block.getY(), block.getZ());
			BlockPistonExtendEvent e = new BlockPistonExtendEvent(
					block.getWorld().getBlockAt(block.getX() - 1, block.getY(), block.getZ()), List.of(block));
			server.getPluginManager().callEvent(e);
			if (!e.isCancelled()) {
				to.setType(block.getType());
				block.setType(Material.AIR);
			}
			server.print("[host] piston: " + (e.isCancelled() ? "cancelled" : to.getType() + " pushed to " + to.getX() + " " + to.getY() + " " + to.getZ()));
		}
		case "explode" -> {
			// The block and its six neighbours are destroyed, unless the explosion is cancelled.
			Block block = location(w, 1).getBlock();
			// The explosion always covers the same seven blocks: the block and its six face
			// neighbours. A game explosion chooses its blocks from its power and their blast
			// resistance.
			List<Block> blocks = new ArrayList<>(List.of(block));
			for (int[] d : new int[][] { { 1, 0, 0 }, { -1, 0, 0 }, { 0, 1, 0 }, { 0, -1, 0 }, { 0, 0, 1 }, { 0, 0, -1 } })
				blocks.add(block.getWorld().getBlockAt(block.getX() + d[0], block.getY() + d[1], block.getZ() + d[2]));
			BlockExplodeEvent e = new BlockExplodeEvent(block, blocks);
			server.getPluginManager().callEvent(e);
			if (!e.isCancelled())
				for (Block b : e.blockList())
					b.setType(Material.AIR);
			server.print("[host] explosion: " + (e.isCancelled() ? "cancelled" : "the block and its neighbours are AIR"));
		}
		case "grind" -> grind(online(w[1]));
		case "status" -> {
			Player p = online(w[1]);
			server.print("[" + p.getName() + " status] health " + p.getHealth() + ", " + p.getGameMode() + " in "
					+ p.getWorld().getName() + ", effects " + p.getActivePotionEffects());
			for (BossBar bar : server.bossBars())
				if (bar.getPlayers().contains(p))
					server.print("[" + p.getName() + " bar] " + bar.getTitle() + " (" + Math.round(bar.getProgress() * 100) + "%)");
		}
		case "papi" -> server.print("[" + w[1] + " papi] " + PlaceholderAPI.setPlaceholders(server.player(w[1]), rest(line, 2)));
		case "tab" -> {
			CommandSender sender = w[1].equals("console") ? server.getConsoleSender() : online(w[1]);
			String text = rest(line, 2);
			String[] words = text.split(" ", -1);
			List<String> completions = server.getPluginCommand(words[0]).tabComplete(sender, words[0],
					Arrays.copyOfRange(words, 1, words.length));
			server.print("[" + w[1] + " tab] " + (completions == null ? "" : String.join(", ", completions)));
		}
		default -> server.print("[host] unknown line: " + line);
		}
	}

	/** What a fish mob drops by itself. */
	private static List<ItemStack> naturalDrops(EntityType type) {
		return switch (type) {
		case COD, DOLPHIN -> List.of(new ItemStack(Material.COD));
		case SALMON -> List.of(new ItemStack(Material.SALMON));
		case PUFFERFISH -> List.of(new ItemStack(Material.PUFFERFISH));
		case TROPICAL_FISH -> List.of(new ItemStack(Material.TROPICAL_FISH));
		case SQUID -> List.of(new ItemStack(Material.INK_SAC));
		default -> List.of();
		};
	}

	/** Prints the items dropped and the mobs spawned in the world since the list was taken. */
	private void printNew(World world, List<Entity> before) {
		for (Entity e : world.getEntities())
			if (!before.contains(e))
				server.print(e instanceof Item i ? "[host] drops " + describe(i.getItemStack()) : "[host] spawned " + describe(e));
	}

	/** Whether the player holds a fishing rod in either hand, as a cast needs. */
	private static void needRod(Player p) {
		if (p.getInventory().getItemInMainHand().getType() != Material.FISHING_ROD
				&& p.getInventory().getItemInOffHand().getType() != Material.FISHING_ROD)
			throw new IllegalArgumentException(p.getName() + " holds no fishing rod");
	}

	/** Casts the player's rod: the hook lands that far ahead (towards +z), and PlayerFishEvent FISHING is fired. */
	private void cast(Player p, double distance) {
		needRod(p);
		FishHook hook = new FishHook(server, p.getLocation().add(0, 0, distance));
		PlayerFishEvent e = new PlayerFishEvent(p, null, hook, PlayerFishEvent.State.FISHING);
		server.getPluginManager().callEvent(e);
		if (!e.isCancelled())
			hooks.put(p, hook);
	}

	/**
	 * A fish bites and is reeled in: a raw cod item at the hook (one 5 blocks ahead when the player has not cast) and
	 * PlayerFishEvent CAUGHT_FISH; unless cancelled, the item comes to the player and is picked up where there is room.
	 */
	private void catchFish(Player p) {
		needRod(p);
		FishHook hook = hooks.remove(p);
		if (hook == null)
			hook = new FishHook(server, p.getLocation().add(0, 0, 5));
		List<Entity> before = p.getWorld().getEntities();
		// Every catch is one raw cod. Fishing in the game draws its catch from loot that also
		// includes other fish, junk and treasure.
		Item caught = p.getWorld().dropItem(hook.getLocation(), new ItemStack(Material.COD));
		before.add(caught);
		PlayerFishEvent e = new PlayerFishEvent(p, caught, hook, PlayerFishEvent.State.CAUGHT_FISH);
		server.getPluginManager().callEvent(e);
		// Unless cancelled, the player collects the catch's experience.
		if (!e.isCancelled())
			p.giveExp(e.getExpToDrop());
		if (e.isCancelled())
			caught.remove();
		else if (caught.isValid() && p.isOnline() && p.getInventory().addItem(caught.getItemStack()).isEmpty())
			caught.remove();
		else if (caught.isValid())
			caught.teleport(p.getLocation());
		printNew(p.getWorld(), before);
	}

	/** The player eats the held item: PlayerItemConsumeEvent, then FoodLevelChangeEvent, and one item is taken. */
	private void eat(Player p) {
		ItemStack hand = held(p);
		if (hand == null)
			throw new IllegalArgumentException(p.getName() + " holds nothing");
		server.getPluginManager().callEvent(new PlayerItemConsumeEvent(p, hand));
		FoodLevelChangeEvent food = new FoodLevelChangeEvent(p,
				Math.min(20, p.getFoodLevel() + (hand.getType() == Material.COD || hand.getType() == Material.SALMON ? 2 : 1)), hand.clone());
		server.getPluginManager().callEvent(food);
		p.setFoodLevel(food.getFoodLevel());
		hand.setAmount(hand.getAmount() - 1);
		p.getInventory().setItemInMainHand(hand.getAmount() > 0 ? hand : null);
	}

	private Economy economy() {
		return server.getServicesManager().getRegistration(Economy.class).getProvider();
	}

	/** Puts the held stack into a grindstone and takes its result (the stack as it is), unless that click is cancelled. */
	private void grind(Player p) {
		ItemStack hand = held(p);
		if (hand == null)
			throw new IllegalArgumentException(p.getName() + " holds nothing");
		p.getInventory().setItemInMainHand(null);
		Inventory grindstone = new Inventory(null, InventoryType.GRINDSTONE, 3, "Repair & Disenchant");
		grindstone.setItem(0, hand);
		// The result slot holds an unchanged copy of the input. A real grindstone gives back the
		// item without its enchantments, except curses.
		grindstone.setItem(2, hand.clone());
		InventoryView view = p.openInventory(grindstone);
		InventoryClickEvent e = new InventoryClickEvent(view, SlotType.RESULT, 2, ClickType.LEFT);
		server.getPluginManager().callEvent(e);
		if (!e.isCancelled()) {
			view.setCursor(grindstone.getItem(2));
			grindstone.clear();
		}
		server.print("[host] grind: " + (e.isCancelled() ? "cancelled" : "took " + describe(hand)));
		if (grindstone.getItem(0) != null)
			p.getInventory().addItem(grindstone.getItem(0));
		p.closeInventory();
	}

	/** The stack in the player's main hand, or null for an empty hand. */
	private static ItemStack held(Player p) {
		ItemStack hand = p.getInventory().getItemInMainHand();
		return hand == null || hand.getType().isAir() ? null : hand;
	}

	protected Player online(String name) {
		Player p = server.getPlayer(name);
		if (p == null)
			throw new IllegalArgumentException(name + " is not online");
		return p;
	}

	/** The block at the words X Y Z from w[2] in the player's world. */
	private static Block block(Player p, String[] w) {
		return p.getWorld().getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
	}

	/** The location of the words WORLD X Y Z from w[i]; an unknown world is made. */
	protected Location location(String[] w, int i) {
		return new Location(server.world(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]),
				Double.parseDouble(w[i + 3]));
	}

	/** A living spawned entity by its id. */
	protected Entity entity(String id) {
		for (World world : server.getWorlds())
			for (Entity e : world.getEntities())
				if (String.valueOf(e.getEntityId()).equals(id))
					return e;
		throw new IllegalArgumentException("no entity " + id);
	}

	/** Puts armour into its slot, by the material's name. */
	private static void wear(Player p, Material m) {
		PlayerInventory inv = p.getInventory();
		String n = m.name();
		if (n.endsWith("_HELMET"))
			inv.setHelmet(new ItemStack(m));
		else if (n.endsWith("_CHESTPLATE"))
			inv.setChestplate(new ItemStack(m));
		else if (n.endsWith("_LEGGINGS"))
			inv.setLeggings(new ItemStack(m));
		else if (n.endsWith("_BOOTS"))
			inv.setBoots(new ItemStack(m));
		else
			throw new IllegalArgumentException(m + " is no armour");
	}

	/** Id, type, name, glow and worn armour of an entity. */
	private static String describe(Entity e) {
		StringBuilder s = new StringBuilder(e.getEntityId() + ": " + e.getType() + " \"" + e.getName() + "\"");
		if (e.isGlowing())
			s.append(" glowing");
		if (e instanceof LivingEntity l)
			for (ItemStack armour : l.getEquipment().getArmorContents())
				if (armour != null)
					s.append(", ").append(armour.getType())
							.append(armour.getItemMeta() instanceof LeatherArmorMeta m && m.getColor() != null ? " " + m.getColor() : "");
		return s.toString();
	}

	protected static Material material(String name) {
		Material m = Material.matchMaterial(name);
		if (m == null)
			throw new IllegalArgumentException("no material " + name);
		return m;
	}

	/** A click on a raw slot of the open view; unless cancelled, the cursor picks up, puts down or shift-moves the stack. */
	private void click(Player p, int raw, String how) {
		InventoryView view = p.getOpenInventory();
		ClickType type = how.equals("right") ? ClickType.RIGHT : how.equals("shift") ? ClickType.SHIFT_LEFT
				: how.equals("shiftright") ? ClickType.SHIFT_RIGHT : ClickType.LEFT;
		SlotType slotType = raw < view.getTopInventory().getSize() ? SlotType.CONTAINER
				: view.convertSlot(raw) < 9 ? SlotType.QUICKBAR : SlotType.CONTAINER;
		InventoryClickEvent e = new InventoryClickEvent(view, slotType, raw, type);
		server.getPluginManager().callEvent(e);
		if (e.isCancelled() || p.getOpenInventory() != view)
			return;
		ItemStack there = view.getItem(raw);
		ItemStack cursor = view.getCursor();
		if (type.isShiftClick()) {
			if (there == null)
				return;
			Inventory other = view.getInventory(raw) == view.getTopInventory() ? view.getBottomInventory() : view.getTopInventory();
			ItemStack left = other.addItem(there).get(0);
			view.setItem(raw, left);
		} else if (cursor == null && there != null) {
			int take = type == ClickType.RIGHT ? (there.getAmount() + 1) / 2 : there.getAmount();
			ItemStack picked = there.clone();
			picked.setAmount(take);
			there.setAmount(there.getAmount() - take);
			view.setItem(raw, there.getAmount() > 0 ? there : null);
			view.setCursor(picked);
		} else if (cursor != null && (there == null || there.isSimilar(cursor))) {
			int room = there == null ? cursor.getMaxStackSize() : there.getMaxStackSize() - there.getAmount();
			int put = Math.min(room, type == ClickType.RIGHT ? 1 : cursor.getAmount());
			ItemStack placed = there == null ? cursor.clone() : there;
			placed.setAmount((there == null ? 0 : there.getAmount()) + put);
			view.setItem(raw, placed);
			cursor.setAmount(cursor.getAmount() - put);
			view.setCursor(cursor.getAmount() > 0 ? cursor : null);
		} else if (cursor != null) {
			view.setItem(raw, cursor);
			view.setCursor(there);
		}
	}

	private void show(Player p) {
		InventoryView view = p.getOpenInventory();
		String name = p.getName();
		server.print("[" + name + " view] " + view.getTitle());
		print(view.getTopInventory());
		if (view.getCursor() != null)
			server.print("[" + name + " cursor] " + describe(view.getCursor()));
		server.print("[" + name + " inventory]");
		print(p.getInventory());
		for (Entity e : p.getNearbyEntities(5, 5, 5))
			if (e instanceof Item item)
				server.print("[" + name + " near] " + describe(item.getItemStack()) + " at " + item.getLocation().getX() + " "
						+ item.getLocation().getY() + " " + item.getLocation().getZ());
	}

	private void print(Inventory inv) {
		for (int i = 0; i < inv.getSize(); i++)
			if (inv.getItem(i) != null)
				server.print("  " + i + ": " + describe(inv.getItem(i)));
	}

	/** Material, amount, name and lore of a stack. */
	public static String describe(ItemStack item) {
		StringBuilder s = new StringBuilder(item.getType() + " x" + item.getAmount());
		ItemMeta meta = item.getItemMeta();
		if (meta != null && meta.hasDisplayName())
			s.append(" \"").append(meta.getDisplayName()).append("\"");
		List<String> lore = meta == null ? null : meta.getLore();
		if (lore != null)
			for (String l : lore)
				s.append(" | ").append(l);
		return s.toString();
	}
}
