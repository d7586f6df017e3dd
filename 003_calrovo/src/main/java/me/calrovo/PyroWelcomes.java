/*
 * Awards welcome points to players who greet a first-time joiner in chat, and lets them spend
 * those points in a chest shop. A join by a UUID that has no entry in the players file opens a
 * twelve-second window through the shared joined flag. During that window, each permitted player
 * whose chat contains "welcome" or "Welcome" earns one point, once, tracked in Players. Balances
 * live in the players file under "UUID.<uuid>.Welcomes" and are saved after each change. Commands
 * show a balance, open the shop, or set, add and remove points. A shop click deducts the
 * configured cost and runs the item's configured command as the console.
 */
package me.calrovo;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class PyroWelcomes extends JavaPlugin implements Listener {

	/**
	 * Created in loadConfigManager, so every handler depends on onEnable having run first.
	 */
	private PlayersFile cfgm;

	// Players who have already welcomed the current newcomer
	ArrayList<Player> Players = new ArrayList<Player>();

	/**
	 * One flag shared by all joins: a first-time join sets it and that join's delayed task clears
	 * it. Overlapping first joins therefore share one window, and the earliest task closes it.
	 */
	public boolean joined = false;

	private String key = "key=YOUR_API_KEY&resource=";

	private String Version = "1.2.6";

	@Override
	public void onEnable() {
		getLogger().info("PyroWelcomes has started correctly!");
		// Registers this class as the listener so its @EventHandler methods receive events.
		getServer().getPluginManager().registerEvents(this, this);
		createConfig();
		loadConfigManager();
	}

	@Override
	public void onDisable() {
	}

	/**
	 * @why To load the players file.
	 */
	public void loadConfigManager() {
		// Each call builds a new PlayersFile and runs setup on it before any handler reads
		// playerCFG.
		cfgm = new PlayersFile();
		cfgm.setup();
	}

	/**
	 * @why To make the config.yml file
	 */
	private void createConfig() {
		try {
			// The data folder must exist before config.yml can be checked or written inside it.
			if (!getDataFolder().exists()) {
				getDataFolder().mkdirs();
			}
			File file = new File(getDataFolder(), "config.yml");
			if (!file.exists()) {
				getLogger().info("Config.yml not found, creating!");
				// saveDefaultConfig writes the bundled config.yml only when the file is missing,
				// so an existing file with edited messages is kept.
				getConfig().options().copyDefaults(true);
				getConfig().options().header(
						"Feel free to change the messages to how ever you want them!");
				getConfig().options().copyHeader(true);
				saveDefaultConfig();
			} else {
				getLogger().info("Config.yml found, loading!");
			}
		} catch (Exception e) {
			// A failure only prints the stack trace; enabling carries on and the handlers are
			// already registered.
			e.printStackTrace();
		}
	}

	/**
	 * What Happens when a player chats..
	 * 
	 * @param e
	 */
	@EventHandler
	public void WelcomeChat(AsyncPlayerChatEvent e) {
		Player player = e.getPlayer();
		UUID uuid = player.getUniqueId();
		// Chat arrives on its own thread; the list, the flag and the players file are shared with the
		// join tasks and the commands, so the work runs on the main thread at the next tick.
		new BukkitRunnable() {
			@Override
			public void run() {
				// Greetings count only while a newcomer's window is open.
				if (joined == true) {
					if (player.hasPermission("welcomes.basic")) {
						String message = e.getMessage();
						String WelcomeMessage = getConfig().getString(
								"Messages.WelcomingPlayerMessage");
						// This is a case-sensitive substring test, so "welcomes" and "Welcome back" count
						// but "WELCOME" does not.
						if (message.contains("welcome") || message.contains("Welcome")) {
							// Limits each greeter to one point per window; the list is emptied when the
							// window's task runs.
							if (!Players.contains(player)) {

								Players.add(player);

								player.sendMessage(ChatColor.translateAlternateColorCodes(
												'&', WelcomeMessage));
								// getInt yields 0 for a missing key, so a greeter without an entry goes
								// from 0 to 1. A stored 4 becomes 5 and is saved at once.
								int x = cfgm.playerCFG.getInt("UUID." + uuid + ".Welcomes");
								cfgm.playerCFG.set("UUID." + uuid + ".Welcomes", x + 1);
								cfgm.savePlayers();
							}
						}
					}
				}
			}
		}.runTask(this);
	}

	/**
	 * Adds joining players to the players file.
	 * 
	 * @param e
	 */
	@EventHandler
	public void addToConfig(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		UUID uuid = player.getUniqueId();

		// If file (SETTINGS FOR PLAYERS) has them..
		if (cfgm.playerCFG.contains("UUID." + uuid + ".Welcomes")) {

			// For a UUID that already has a Welcomes entry, this task waits 40 ticks (two seconds
			// at 20 ticks per second). It then writes 0 only if the whole UUID section is absent.
			new BukkitRunnable() {
				@Override
				public void run() {
					UUID uuid = e.getPlayer().getUniqueId();
					if (!cfgm.playerCFG.contains("UUID." + uuid)) {
						cfgm.playerCFG.set("UUID." + uuid + ".Welcomes", 0);
						cfgm.savePlayers();
					}
				}
			}.runTaskLater(this, 20 * 2L);
			// Else the file does not have them
		} else {
			// A UUID with no Welcomes entry is treated as a newcomer, and the greeting window
			// opens at once.
			joined = true;

			// After 240 ticks (twelve seconds), the newcomer's balance is written as 0 unless points
			// were earned or set meanwhile, the greeter list is cleared and the window closes.
			// Writing that entry is what sends the player's later joins into the branch above.
			new BukkitRunnable() {
				@Override
				public void run() {
					UUID uuid = e.getPlayer().getUniqueId();
					if (!cfgm.playerCFG.contains("UUID." + uuid + ".Welcomes")) {
						cfgm.playerCFG.set("UUID." + uuid + ".Welcomes", 0);
						cfgm.savePlayers();
					}
					Players.clear();
					joined = false;
				}
			}.runTaskLater(this, 20 * 12L);
		}
	}

	@SuppressWarnings("deprecation")
	/**
	 * Commands..
	 * 
	 * @param sender
	 * @param cmd
	 * @param label
	 * @param args
	 * @return
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Each branch matches the command name case-insensitively. welcomeshop and welcomes also
		// need a Player sender; otherwise the checks fall through and the method returns false.
		if (cmd.getName().equalsIgnoreCase("welcomeshop")
				&& (sender instanceof Player)) {
			Player player = (Player) sender;
			openWelcomeShop(player);
			return true;
			// Players Command...
		} else if (cmd.getName().equalsIgnoreCase("welcomes")
				&& (sender instanceof Player)) {
			Player player = (Player) sender;
			UUID uuid = player.getUniqueId();
			String message = getConfig().getString("Messages.WelcomePointsMessage");
			// Missing entries are created as 0 so that the getString below returns "0" instead of
			// null, which replaceAll would reject.
			if(cfgm.playerCFG.getString("UUID." + uuid + ".Welcomes") == null) {
			cfgm.playerCFG.set("UUID." + uuid + ".Welcomes", 0);
			cfgm.savePlayers();
			}
			// The placeholder is matched as a regex, but it has only plain letters. With a balance
			// of 3, "You have WELCOMEPOINTS" becomes "You have 3".
			message = message.replaceAll("WELCOMEPOINTS", cfgm.playerCFG.getString("UUID." + uuid + ".Welcomes"));
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
			return true;
		} else if (cmd.getName().equalsIgnoreCase("welcomesset")) {
			// The admin commands check permission before reading any argument.
			if (!sender.hasPermission("welcomes.admin")) {
				sender.sendMessage(ChatColor.RED + "Sorry, but you do not have permission to preform this command!");
				return true;
			}
			boolean foundPlayer = false;
			boolean playerOffline = false;
			// Exactly two arguments, a name and an amount, do the work. Three or more match no
			// branch here and reach the final return false.
			if (args.length == 2) {
				OfflinePlayer offlineTarget = null;
				Player target = null;
				// Check Online Player
				if (Bukkit.getServer().getPlayer(args[0]) == null) {
					foundPlayer = false;
				} else {
					foundPlayer = true;
					target = Bukkit.getServer().getPlayer(args[0]);
				}
				// Check OfflinePlayer
				if (!Bukkit.getServer().getOfflinePlayer(args[0]).hasPlayedBefore() && foundPlayer == false) {
					foundPlayer = false;
				} else {
					// Whenever the player is online or has played before, playerOffline is set,
					// even if the online lookup matched. The OFFLINE branch then uses offlineTarget.
					foundPlayer = true;
					playerOffline = true;
					offlineTarget = Bukkit.getServer().getOfflinePlayer(args[0]);
				}
				if (foundPlayer == true) {
					if (playerOffline == true) {
						// OFFLINE
						String amount = args[1];
						UUID uuid = offlineTarget.getUniqueId();
						// A non-integer amount gets the prompt for a number, and nothing is written
						// or saved.
						int x;
						try {
							x = Integer.parseInt(amount);
						} catch (NumberFormatException ex) {
							sender.sendMessage(ChatColor.RED + "Please enter a number to set their points to.");
							return true;
						}
						// Overwrites the balance. The confirmation rereads the stored value rather
						// than echoing the argument.
						cfgm.playerCFG.set("UUID." + uuid + ".Welcomes", x);
						cfgm.savePlayers();
						sender.sendMessage(ChatColor.DARK_GREEN + args[0]
								+ "'s" + ChatColor.GREEN + " balance is now "
								+ ChatColor.DARK_GREEN
								+ cfgm.playerCFG.getInt("UUID." + uuid + ".Welcomes"));
						return true;
					} else {
						// ONLINE
						UUID uuid = target.getUniqueId();
						String amount = args[1];
						int x = Integer.parseInt(amount);
						cfgm.playerCFG.set("UUID." + uuid + ".Welcomes", x);
						cfgm.savePlayers();
						sender.sendMessage(ChatColor.DARK_GREEN + args[0]
								+ "'s" + ChatColor.GREEN + " balance is now "
								+ ChatColor.DARK_GREEN
								+ cfgm.playerCFG.getInt("UUID." + uuid + ".Welcomes"));
						return true;
					}
				} else {
					sender.sendMessage(ChatColor.RED + "That player has never played before.");
					return true;
				}
			} else if(args.length == 1) {
				// One argument means the amount is missing: the command only prompts and changes
				// nothing.
				sender.sendMessage(ChatColor.RED + "Please enter a number to set their points to.");
				return true;
			} else if(args.length == 0) {
				sender.sendMessage(ChatColor.RED + "Please enter a players name and a integer to set their points to.");
				return true;
			}
		} else if (cmd.getName().equalsIgnoreCase("welcomesadd")) {
			if (!sender.hasPermission("welcomes.admin")) {
				sender.sendMessage(ChatColor.RED + "Sorry, but you do not have permission to preform this command!");
				return true;
			}
			boolean foundPlayer = false;
			boolean playerOffline = false;
			if (args.length == 2) {
				OfflinePlayer offlineTarget = null;
				Player target = null;
				// Check Online Player
				if (Bukkit.getServer().getPlayer(args[0]) == null) {
					foundPlayer = false;
				} else {
					foundPlayer = true;
					target = Bukkit.getServer().getPlayer(args[0]);
				}
				// Check OfflinePlayer
				if (!Bukkit.getServer().getOfflinePlayer(args[0]).hasPlayedBefore() && foundPlayer == false) {
					foundPlayer = false;
				} else {
					foundPlayer = true;
					playerOffline = true;
					offlineTarget = Bukkit.getServer().getOfflinePlayer(args[0]);
				}
				if (foundPlayer == true) {
					if (playerOffline == true) {
						// OFFLINE
						String amount = args[1];
						UUID uuid = offlineTarget.getUniqueId();
						// Adds to the current balance, counting a missing entry as 0. A stored 5
						// with amount 3 gives 8, and a negative amount lowers the balance.
						int x;
						try {
							x = Integer.parseInt(amount) + cfgm.playerCFG.getInt("UUID." + uuid + ".Welcomes");
						} catch (NumberFormatException ex) {
							sender.sendMessage(ChatColor.RED + "Please enter a number to add to their points.");
							return true;
						}
						cfgm.playerCFG.set("UUID." + uuid + ".Welcomes", x);
						cfgm.savePlayers();
						sender.sendMessage(ChatColor.DARK_GREEN + args[0]
								+ "'s" + ChatColor.GREEN + " balance is now "
								+ ChatColor.DARK_GREEN
								+ cfgm.playerCFG.getInt("UUID." + uuid + ".Welcomes"));
						return true;
					} else {
						// ONLINE
						UUID uuid = target.getUniqueId();
						String amount = args[1];
						int x = Integer.parseInt(amount) + cfgm.playerCFG.getInt("UUID." + uuid + ".Welcomes");
						cfgm.playerCFG.set("UUID." + uuid + ".Welcomes", x);
						cfgm.savePlayers();
						sender.sendMessage(ChatColor.DARK_GREEN + args[0]
								+ "'s" + ChatColor.GREEN + " balance is now "
								+ ChatColor.DARK_GREEN
								+ cfgm.playerCFG.getInt("UUID." + uuid + ".Welcomes"));
						return true;
					}
				} else {
					sender.sendMessage(ChatColor.RED + "That player has never played before.");
					return true;
				}
			} else if(args.length == 1) {
				sender.sendMessage(ChatColor.RED + "Please enter a number to add to their points.");
				return true;
			} else if(args.length == 0) {
				sender.sendMessage(ChatColor.RED + "Please enter a players name and a integer to add to their points.");
				return true;
			}			
		}  else if (cmd.getName().equalsIgnoreCase("welcomesremove")) {
			if (!sender.hasPermission("welcomes.admin")) {
				sender.sendMessage(ChatColor.RED + "Sorry, but you do not have permission to preform this command!");
				return true;
			}
			boolean foundPlayer = false;
			boolean playerOffline = false;
			if (args.length == 2) {
				OfflinePlayer offlineTarget = null;
				Player target = null;
				// Check Online Player
				if (Bukkit.getServer().getPlayer(args[0]) == null) {
					foundPlayer = false;
				} else {
					foundPlayer = true;
					target = Bukkit.getServer().getPlayer(args[0]);
				}
				// Check OfflinePlayer
				if (!Bukkit.getServer().getOfflinePlayer(args[0]).hasPlayedBefore() && foundPlayer == false) {
					foundPlayer = false;
				} else {
					foundPlayer = true;
					playerOffline = true;
					offlineTarget = Bukkit.getServer().getOfflinePlayer(args[0]);
				}
				if (foundPlayer == true) {
					if (playerOffline == true) {
						// OFFLINE
						String amount = args[1];
						UUID uuid = offlineTarget.getUniqueId();
						// Subtracts with no lower bound, so a balance of 2 minus 5 is stored as
						// -3.
						int x;
						try {
							x = cfgm.playerCFG.getInt("UUID." + uuid + ".Welcomes") - Integer.parseInt(amount);
						} catch (NumberFormatException ex) {
							sender.sendMessage(ChatColor.RED + "Please enter a number to remove from their points.");
							return true;
						}
						cfgm.playerCFG.set("UUID." + uuid + ".Welcomes", x);
						cfgm.savePlayers();
						sender.sendMessage(ChatColor.DARK_GREEN + args[0]
								+ "'s" + ChatColor.GREEN + " balance is now "
								+ ChatColor.DARK_GREEN
								+ cfgm.playerCFG.getInt("UUID." + uuid + ".Welcomes"));
						return true;
					} else {
						// ONLINE
						UUID uuid = target.getUniqueId();
						String amount = args[1];
						int x = cfgm.playerCFG.getInt("UUID." + uuid + ".Welcomes") - Integer.parseInt(amount);
						cfgm.playerCFG.set("UUID." + uuid + ".Welcomes", x);
						cfgm.savePlayers();
						sender.sendMessage(ChatColor.DARK_GREEN + args[0]
								+ "'s" + ChatColor.GREEN + " balance is now "
								+ ChatColor.DARK_GREEN
								+ cfgm.playerCFG.getInt("UUID." + uuid + ".Welcomes"));
						return true;
					}
				} else {
					sender.sendMessage(ChatColor.RED + "That player has never played before.");
					return true;
				}
			} else if(args.length == 1) {
				sender.sendMessage(ChatColor.RED + "Please enter a number to remove from their points.");
				return true;
			} else if(args.length == 0) {
				sender.sendMessage(ChatColor.RED + "Please enter a players name and a integer to remove from their points.");
				return true;
			}			
		} 
		// Returning false lets Bukkit show the command's usage text.
		return false;
	}

	/**
	 * Opens the Welcome Shop
	 */
	public void openWelcomeShop(Player player) {
		// Permission Check
		if (!player.hasPermission("welcomes.basic")) {
			// Without the permission, the shop silently does not open.
			return;
		}
		// Fifty-four slots make six rows. The title is the configured colour prefix plus
		// "PyroWelcomes", which ShopClick matches after stripping colours.
		Inventory inv = Bukkit.createInventory(
				null,
				54,
				ChatColor.translateAlternateColorCodes(
						'&',
						getConfig().getString("Messages.ShopTitleColour")
								+ "PyroWelcomes"));

		// Item List..
		int Count = 0;
		// Counts consecutive entries from Shop.0 and stops at the first gap. With Shop.0 to Shop.2
		// present, Count reaches 3 and is then lowered to 2, the last index.
		while (getConfig().getString("Shop." + Count) != null)
			Count++;
		Count--;
		// Fills slots from the highest index down to 0, placing each entry at the slot equal to
		// its index. Entries at 45, 49 or 53 are overwritten by the fixed items placed below.
		while (Count > -1) {
			Material material = Material.matchMaterial(getConfig().getString("Shop." + Count + ".Item"));
			ItemStack item = new ItemStack(material);
			ItemMeta itemmeta = item.getItemMeta();

			itemmeta.setDisplayName(ChatColor.translateAlternateColorCodes(
					'&', getConfig().getString("Shop." + Count + ".Name")));

			ArrayList<String> itemLore = new ArrayList<String>();
			String Cost = getConfig().getString("Messages.ShopLoreCost");
			int ActualCost = getConfig().getInt("Shop." + Count + ".Cost");
			String Cost1 = ActualCost+"";
			// The COST placeholder takes the entry's integer cost. A lore of "&7Cost: COST" with
			// cost 25 becomes "&7Cost: 25".
			Cost = Cost.replaceAll("COST", Cost1);
			itemLore.add(ChatColor.translateAlternateColorCodes('&', Cost));
			itemmeta.setLore(itemLore);

			item.setItemMeta(itemmeta);

			itemLore.clear();

			inv.setItem(Count, item);
			Count--;
		}
		// Exit:
		ItemStack Exit = new ItemStack(Material.ARROW);
		ItemMeta ExitMeta = Exit.getItemMeta();
		ExitMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Exit:");
		ArrayList<String> ExitLore = new ArrayList<String>();
		ExitLore.add(ChatColor.GRAY + "Click to exit the shop.");
		ExitMeta.setLore(ExitLore);
		Exit.setItemMeta(ExitMeta);
		// Slots 45, 49 and 53 are the left, middle and right of the bottom row. These display
		// names must match the exact strings that ShopClick compares.
		inv.setItem(45, Exit);

		// Information:
		UUID uuid = player.getUniqueId();
		ItemStack Information = new ItemStack(Material.EMERALD);
		ItemMeta InformationMeta = Information.getItemMeta();
		InformationMeta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Balance:");
		ArrayList<String> InformationLore = new ArrayList<String>();
		// The balance is read when the shop opens and is not refreshed while it stays open.
		InformationLore.add(ChatColor.GRAY + "You currently have " + ChatColor.YELLOW + cfgm.playerCFG.getInt("UUID." + uuid + ".Welcomes") + ChatColor.GRAY + " Welcome Points!");
		InformationMeta.setLore(InformationLore);
		Information.setItemMeta(InformationMeta);
		inv.setItem(53, Information);

		// Credits
		ItemStack Credits = new ItemStack(Material.PAPER);
		ItemMeta CreditsMeta = Credits.getItemMeta();
		CreditsMeta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Credits:");
		ArrayList<String> CreditsLore = new ArrayList<String>();
		CreditsLore.add(ChatColor.GRAY + "Plugin made by: " + ChatColor.DARK_AQUA + "ExampleDev!");
		CreditsLore.add(ChatColor.GRAY + "Current Version: " + ChatColor.DARK_AQUA + Version);
		CreditsLore.add("");
		CreditsLore.add(ChatColor.GRAY + "Click me to view the plugin page.");
		CreditsMeta.setLore(CreditsLore);
		Credits.setItemMeta(CreditsMeta);
		inv.setItem(49, Credits);

		player.openInventory(inv);
	}

	@SuppressWarnings("deprecation")
	// Click of the shop..
	@EventHandler
	public void ShopClick(InventoryClickEvent event) {
		// Any inventory whose colour-stripped title equals "PyroWelcomes", ignoring case, is
		// handled as the shop.
		if (ChatColor.stripColor(event.getInventory().getName())
				.equalsIgnoreCase("PyroWelcomes")) {
			Player player = (Player) event.getWhoClicked();
			// Cancels every click before any other check, so no item can be taken out of the shop.
			event.setCancelled(true);

			if (event.getCurrentItem() == null) {
				return;
			}

			if (!event.getCurrentItem().hasItemMeta()) {
				return;
			}

			ItemStack item = event.getCurrentItem();
			ItemMeta itemmeta = item.getItemMeta();

			// Display Name
			String DisplayName = itemmeta.getDisplayName();
			
			// Some items do something different / is a place holder
			boolean normalItem = false;
			// Exit
			if(DisplayName.equals(ChatColor.RED + "" + ChatColor.BOLD + "Exit:")) {
				// The three fixed items are recognised by their exact coloured names. Matching one
				// sets normalItem so that the shop lookup is skipped.
				player.closeInventory();
				normalItem = true;
			// Balance:
			} else if(DisplayName.equals(ChatColor.GREEN + "" + ChatColor.BOLD + "Balance:")) {
				event.setCancelled(true);
				normalItem = true;
			} else if (DisplayName.equals(ChatColor.GREEN + "" + ChatColor.BOLD + "Credits:")) {
				event.setCancelled(true);
				player.sendMessage(ChatColor.GRAY + "https://plugins.example/resources/pyrowelcomes/");
				normalItem = true;
			}
		
			// ALLITEMS: If CLICKED IS NOT ONE OF THE 3 ABOVE..
			if(normalItem == false) {
			// Find Item In Shop
			int Count = 0;
			int Number = -1;
			// Scans every entry without stopping at a match. If two entries share a name, the
			// higher index wins because Number is overwritten.
			while (getConfig().getString("Shop." + Count) != null) {
				String Name = getConfig().getString("Shop." + Count + ".Name");
				
				// The config name is colour-translated before comparison, so it must produce
				// exactly the display name set in openWelcomeShop.
				if (ChatColor.translateAlternateColorCodes('&', Name).equals(DisplayName)) {
					Number = Count;
				}
				Count++;
			}
			Count--;

			// Clicked item is not a shop item
			if (Number == -1) {
				// Items with metadata whose name matches no entry do nothing beyond the cancelled
				// click.
				return;
			}

			// Item
			int Cost = getConfig().getInt("Shop." + Number + ".Cost");
			UUID uuid = player.getUniqueId();

			// The balance must be at least the cost. A balance of 10 buys a 10-point item and
			// leaves 0.
			if (cfgm.playerCFG.getInt("UUID." + uuid + ".Welcomes") >= Cost) {
				cfgm.playerCFG.set("UUID." + uuid + ".Welcomes", cfgm.playerCFG.getInt("UUID." + uuid + ".Welcomes") - Cost);

				String BoughtMessage = getConfig().getString("Messages.ShopBoughtItem");
				String CostString = Cost +"";
				BoughtMessage = BoughtMessage.replaceAll("COST", CostString);
				
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', BoughtMessage));

				String Command = getConfig().getString("Shop." + Number + ".Command");
				// Every "PLAYER" in the configured command becomes the clicker's name, and the
				// command then runs as the console.
				Command = Command.replaceAll("PLAYER", player.getName());
				Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), Command);

				// The deduction was made in memory before the command ran; it is written to the
				// file only here.
				cfgm.savePlayers();
				player.closeInventory();

			} else {
				// When points are short, only a message is sent, the shop stays open and nothing
				// is deducted.
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.ShopNotEnoughPoints")));
			} }
		}
	}

}
