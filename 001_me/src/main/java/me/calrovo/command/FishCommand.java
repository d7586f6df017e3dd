/*
 * Handles the "fish" command. It first blocks players whose world is in the configured disabled
 * list. With no arguments it prints the help list, filtered by permission. Otherwise it picks a
 * branch from the first argument and the argument count. Player-only subcommands open menus or
 * change the sender's inventory, booster view, entropy display or delivery file. Admin subcommands
 * need "pf.admin"; they give fish, items and augments, add entropy or XP, and reload the plugin.
 * Text comes from the plugin's message store by key. The state touched here is the plugin's
 * updateCooldowns map, the data manager's per-player data and the per-player YAML data files.
 */
package me.calrovo.command;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.PyroLib.Itemstacks.ItemStackBuilder;
import me.PyroLib.PersistentContainers.ItemContainers;
import me.PyroLib.String.StringFormatter;
import me.calrovo.FishRegistry;
import me.calrovo.PyroFishingPro;
import me.calrovo.bag.BagMenu;
import me.calrovo.codex.CodexTierMenu;
import me.calrovo.codex.CodexMenu;
import me.calrovo.delivery.DeliveryMenu;
import me.calrovo.event.SeasonalEvent;
import me.calrovo.event.EventManager;
import me.calrovo.event.EventType;
import me.calrovo.event.events.CrabmasEvent;
import me.calrovo.fish2.Fish;
import me.calrovo.fish2.PlayerData;
import me.calrovo.fishing.Booster;
import me.calrovo.fishing.CustomItemListener;
import me.calrovo.fishing.GuttingStationListener;
import me.calrovo.fishing.MainMenu;
import me.calrovo.fishing.ScalesMenu;
import me.calrovo.fishing.ShopMenu;
import me.calrovo.fishing.StatsMenu;
import me.calrovo.augment.Augment;
import me.calrovo.augment.AugmentMenu;
import me.calrovo.augment.AugmentsMenu;
import me.calrovo.bait.Bait;
import me.calrovo.bait.BaitShopMenu;
import me.calrovo.bait.BaitUtils;
import me.calrovo.skill.SkillMenu;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.persistence.PersistentDataType;

/**
 * Executor for the "fish" command. The only field is the plugin reference; cooldowns, player data
 * and events are all read through it.
 */
public class FishCommand implements CommandExecutor {

	/**
	 * Gives access to config, messages, the data manager and the update-cooldown map. It is set
	 * once in the constructor and never reassigned.
	 */
	private PyroFishingPro plugin;

	public FishCommand(PyroFishingPro plugin) { this.plugin = plugin; }

	/**
	 * Branches are tested top to bottom, and the first match wins. Several one-argument branches
	 * ("events", "stats", "skills", "bag", "codex", "removedelivery") also require args.length ==
	 * 1, so their two-argument forms fall through to the args.length == 2 section further down.
	 * Changing that order or those guards changes which branch runs.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only the "fish" command name is handled here. Any other name reaches the final return
		// false.
		if (cmd.getName().equalsIgnoreCase("fish")) {
			// The world check applies only to players; console senders skip it. It runs before any
			// argument parsing, so even the help list is blocked in a disabled world. The match is
			// an exact, case-sensitive lookup of the world name in the configured list.
			if (sender instanceof Player && plugin.getConfig().getStringList("Settings.General.DisabledWorlds").contains(((Player)sender).getWorld().getName())) {
				sender.sendMessage(plugin.getMessage("Commands.DisabledInWorld"));
				return true;
			}
			// No arguments shows the help list. When "Permissions.FishCommandList.enabled" is
			// true, the sender also needs the configured permission node; otherwise everyone sees
			// the list.
			if (args.length == 0) {
				if (plugin.getConfig().getBoolean("Permissions.FishCommandList.enabled")) {
					if (sender.hasPermission(plugin.getConfig().getString("Permissions.FishCommandList.permission-node"))) {
						for (String helpMenu : plugin.getMessageList("CommandsList")) {
							// Help lines for admin subcommands are hidden from senders without
							// "pf.admin". The match is a plain substring test, so any line
							// containing "give", "reload", "version" or "add" anywhere in its text
							// is hidden.
							if ((helpMenu.contains("give") || helpMenu.contains("reload") || helpMenu.contains("version") || helpMenu.contains("add")) && !sender.hasPermission("pf.admin"))
								continue;
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpMenu));
						}
					}
					else {
						sender.sendMessage(plugin.getMessage("Commands.NoPermission"));
					}
				} else {
					// Same filtering as the gated path above, used when permission gating is
					// turned off.
					for (String helpMenu : plugin.getMessageList("CommandsList")) {
						if ((helpMenu.contains("give") || helpMenu.contains("reload") || helpMenu.contains("version") || helpMenu.contains("add")) && !sender.hasPermission("pf.admin"))
							continue;
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpMenu));
					}
				}
				return true;
			} else {
				// Subcommand names are compared with equalsIgnoreCase, so "SHOP" and "shop" reach
				// the same branch.
				if (args[0].equalsIgnoreCase("shop")) {
					if (sender instanceof Player) {
						// A new menu object is built for each call; no menu instance is shared
						// between players or calls.
						new ShopMenu().openShop((Player) sender);
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("augment")) {
					if (sender instanceof Player) {
						new AugmentMenu().openAugmentMenu((Player) sender);
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("augments")) {
					if (sender instanceof Player) {
						new AugmentsMenu().showMenu((Player) sender);
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("gut")) {
					if (sender instanceof Player) {
						new GuttingStationListener().openGuttingStation((Player) sender);
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("removebait")) {
					if (sender instanceof Player) {
						final Player p = (Player)sender;
						final ItemStack item = p.getInventory().getItemInMainHand();
						// The rod must be in the main hand. The off hand is not checked, and any
						// other item type gets the InvalidItem message.
						if (item == null || item.getType() != Material.FISHING_ROD) {
							p.sendMessage(plugin.getMessage("Commands.RemoveBait.InvalidItem"));
						} else if (!BaitUtils.isBait(item)) {
							p.sendMessage(plugin.getMessage("Commands.RemoveBait.NoBait"));
						} else {
							// BaitUtils.removeBait gets both the player and the held rod. This
							// branch only sends the confirmation message afterwards.
							BaitUtils.removeBait(p, item);
							p.sendMessage(plugin.getMessage("Commands.RemoveBait.Removed"));
						}
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("deliveries")) {
					if (sender instanceof Player) {
						new DeliveryMenu(plugin).openMenu((Player) sender);
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("events") && args.length == 1) {
					sender.sendMessage(plugin.getMessage("Commands.Events.Base"));
					return true;
				} else if (args[0].equalsIgnoreCase("bait")) {
					if (sender instanceof Player) {
						new BaitShopMenu().open((Player) sender);
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("stats") && args.length == 1) {
					if (sender instanceof Player) {
						// The sender is passed both as viewer and as the player whose stats are
						// shown. Viewing someone else needs the two-argument form.
						new StatsMenu().openStatsMenu((Player) sender, (Player) sender);
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("skills") && args.length == 1) {
					if (sender instanceof Player) {
						new SkillMenu().openMenu((Player) sender);
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("bag") && args.length == 1) {
					if (sender instanceof Player) {
						new BagMenu().open((Player) sender);
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("codex") && args.length == 1) {
					if (sender instanceof Player) {
						new CodexMenu(plugin).open((Player) sender);
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("boosters")) {
					if (sender instanceof Player) {
						// Player data comes from the data manager's in-memory store, not from the
						// data file.
						PlayerData data = plugin.getDataManager().getPlayerData((Player) sender);
						boolean none = true;
						// This first pass only decides whether any booster is active. It stops at
						// the first one found.
						for (Booster.BoosterType booster : Booster.BoosterType.values()) {
							if (data.hasBooster(booster)) {
								none = false;
								break;
							}
						}
						if (none) {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Boosters.Commands.None")));
							return true;
						} else {
							// Each line of the configured list template is sent in order. The line
							// containing "%boosters%" is sent with that placeholder removed and is
							// followed by one line per active booster type. The other lines are
							// sent as they are.
							for (String booster : plugin.getMessageList("Boosters.Commands.List")) {
								if (booster.contains("%boosters%")) {
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&', booster.replaceAll("%boosters%", "")));
									for (Booster.BoosterType b : Booster.BoosterType.values()) {
										if (data.hasBooster(b)) {
											// The message key is built from the booster type's
											// enum name, lower-cased and then passed through
											// captalise. A constant FOO would read
											// "Boosters.Commands." plus captalise("foo").
											// "%boost%" becomes the multiplier and "%seconds%" the
											// time left.
											sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Boosters.Commands." + StringFormatter.captalise(b.toString().toLowerCase()))
													.replaceAll("%boost%", data.getBooster(b).getMultiplier() + "").replaceAll("%seconds%", data.getBooster(b).getTimeLeft() + "")));
										}
									}
								} else {
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&', booster));
								}
							}
						}
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("scales")) {
					if (sender instanceof Player) {
						new ScalesMenu(plugin).openScalesMenu((Player)sender);
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("menu")) {
					if (sender instanceof Player) {
						new MainMenu().openMainMenu((Player) sender);
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("help")) {
					if (sender instanceof Player) {
						for (String help : plugin.getMessageList("HelpInChat")) {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', help));
						}
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("entropy")) {
					if (sender instanceof Player) {
						// Colour codes are translated before "%entropy%" is replaced, so the
						// inserted number gets no colour translation. NumberFormat uses the
						// default locale, so 12345 shows as "12,345" under an English locale.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Commands.Entropy.Amount")).replaceAll("%entropy%", NumberFormat.getInstance().format(plugin.getDataManager().getPlayerData((Player)sender).getEntropy())));
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("removedelivery") && args.length == 1) {
					if (sender instanceof Player) {
						sender.sendMessage(plugin.getMessage("Commands.InvalidArgument"));
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("update")) {
					// Re-syncs the fish items in the sender's inventory with their registry
					// templates. It is rate-limited per player name through the plugin's shared
					// updateCooldowns map, which holds expiry times in epoch milliseconds.
					if (sender instanceof Player) {
						final Player p = (Player)sender;
						boolean message = false;
						if (this.plugin.updateCooldowns.containsKey(p.getName())) {
							// Remaining time is shown in whole seconds by integer division. An
							// expiry 7,400 ms away shows "7".
							if (System.currentTimeMillis() < this.plugin.updateCooldowns.get(p.getName())) {
								p.sendMessage(plugin.getMessage("FishUpdate.Cooldown").replaceAll("%seconds%", ((this.plugin.updateCooldowns.get(p.getName()) - System.currentTimeMillis()) / 1000) + ""));
								return true;
							} else {
								// An expired entry is dropped here and a fresh one is stored just
								// below.
								plugin.updateCooldowns.remove(p.getName());
							}
						}
						// The 10-second cooldown starts before the scan, so it applies even if no
						// item ends up being replaced.
						final long cooldown = System.currentTimeMillis() + (10 * 1000);
						plugin.updateCooldowns.put(p.getName(), cooldown);
						// Scans inventory indexes 0 to 39 by slot number, so each replacement
						// lands back in the same slot.
						for (int i = 0; i < 40; i++) {
							final ItemStack item = p.getInventory().getItem(i);
							// Only items with meta and a tier tag are candidates. Items with no
							// matching registry fish (null from getFishFromItem) are left
							// unchanged.
							if (item != null && item.getType() != Material.AIR && item.hasItemMeta() && FishRegistry.hasTierTag(item)) {
								final Fish fish = FishRegistry.getFishFromItem(item);
								if (fish != null) {
									// Fish carrying the "Weighed" DOUBLE tag keep their current
									// item. The message flag makes sure the player is told about
									// this only once per run, however many weighed fish there are.
									if (ItemContainers.hasTag(item, new NamespacedKey(plugin, "Weighed"), PersistentDataType.DOUBLE)) {
										if (!message) {
											p.sendMessage(plugin.getMessage("FishUpdate.Weighed"));
											message = true;
										}
									} else {
										// The replacement is built from the registry fish's item
										// with the old stack size. Any per-item data on the old
										// stack that the template lacks is not carried over.
										final ItemStack newItem = new ItemStackBuilder(fish.getItem()).setAmount(item.getAmount()).build();
										p.getInventory().setItem(i, newItem);
									}
								}
							}
						}
						p.sendMessage(plugin.getMessage("FishUpdate.Updated"));
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("reload")) {
					if (sender.hasPermission("pf.admin")) {
						// The config is reloaded first and the plugin's data second. The success
						// message is sent after both calls return.
						plugin.reloadConfig();
						plugin.reloadData();
						sender.sendMessage(plugin.getMessage("Commands.ReloadPlugin"));
					} else {
						sender.sendMessage(plugin.getMessage("Commands.NoPermission"));
					}
					return true;
				} else if ((args[0].contains("give") || args[0].contains("add")) && args.length == 1) {
					if (sender.hasPermission("pf.admin")) {
						sender.sendMessage(plugin.getMessage("Commands.InvalidArgument"));
					} else {
						sender.sendMessage(plugin.getMessage("Commands.NoPermission"));
					}
					return true;
				} else if (args[0].equalsIgnoreCase("version")) {
					// admins and the developer account may see the version
					if (sender.hasPermission("pf.admin") || (sender instanceof Player && ((Player)sender).getName().equalsIgnoreCase("ExampleDev")))
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Prefix") + "&7Plugin version: &a" + PyroFishingPro.getInstance().getDescription().getVersion()));
					else
						sender.sendMessage(plugin.getMessage("Commands.NoPermission"));
					// Both the version output and the refusal end the command here.
					return true;
				} else if (args[0].equalsIgnoreCase("check") && (sender instanceof Player && ((Player)sender).getName().equalsIgnoreCase("ExampleDev"))) {
					sender.sendMessage(StringFormatter.format(plugin.getMessage("Prefix") + "&7Plugin version: &a" + PyroFishingPro.getInstance().getDescription().getVersion()));
					sender.sendMessage(StringFormatter.format(plugin.getMessage("Prefix") + "&7UID: &a" + PyroFishingPro.uid));
					return true;
				} else if (args.length == 2) {
					if (args[0].equalsIgnoreCase("stats")) {
						if (sender instanceof Player) {
							// The name must be at most 16 characters from letters, digits and
							// underscore. Anything else gets InvalidUsername before any player
							// lookup happens.
							if (args[1].matches("^[A-Za-z0-9_]*$") && args[1].length() <= 16) {
								try {
									final OfflinePlayer player;
									// Online players are looked up first. For offline names the
									// stats menu opens only if a stored player-data record exists
									// for that UUID; otherwise PlayerNotFound is sent.
									if (Bukkit.getServer().getPlayer(args[1]) == null) {
										player = Bukkit.getOfflinePlayer(args[1]);
										if (new PlayerDataListener().hasPlayerData(player.getUniqueId())) {
											new StatsMenu().openStatsMenu((Player) sender, player);
										} else {
											sender.sendMessage(plugin.getMessage("Commands.PlayerNotFound"));
										}
									} else
										new StatsMenu().openStatsMenu((Player) sender, Bukkit.getPlayer(args[1]));
								} catch (NullPointerException e) {
									sender.sendMessage(plugin.getMessage("Commands.PlayerNotFound"));
								}
							} else {
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Commands.InvalidUsername")));
							}
						} else {
							sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
						}
						return true;
					} else if (args[0].equalsIgnoreCase("codex")) {
						if (sender instanceof Player) {
							final String tier = args[1];
							// Only these six tier names are accepted, in any letter case. "GOLD"
							// is lower-cased to "gold", passed through captalise, and the tier
							// menu opens at page 1.
							final List<String> allowed = Arrays.asList("bronze", "silver", "gold", "diamond", "platinum", "mythical");
							if (allowed.contains(tier.toLowerCase())) {
								new CodexTierMenu().open((Player)sender, StringFormatter.captalise(tier.toLowerCase()), 1);
							} else {
								sender.sendMessage(plugin.getMessage("Commands.Codex.InvalidType"));
							}
						} else {
							sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
						}
						return true;
					} else if (args[0].equalsIgnoreCase("events")) {
						if (sender instanceof Player) {
							final String name = args[1];
							EventType type = null;
							SeasonalEvent event = null;
							try {
								// EventType.valueOf throws IllegalArgumentException for an unknown
								// name, which the generic catch reports as InvalidType. The
								// NullPointerException catch must come before the Exception catch,
								// because Java requires the narrower type first. Without it, an
								// NPE here would be misreported as an invalid event name.
								type = EventType.valueOf(name.toUpperCase());
								event = this.plugin.getDataManager().getEvents().get(type);
							}
							catch (NullPointerException npe) {
								sender.sendMessage(plugin.getMessage("Commands.Events.Error"));
								return true;
							}
							catch (Exception exception) {
								sender.sendMessage(plugin.getMessage("Commands.Events.InvalidType").replace("%name%", name));
								return true;
							}
							// An inactive event only reports its date, taken from the event object
							// found in the data manager's event map.
							if (!EventManager.isActive(type)) {
								sender.sendMessage(plugin.getMessage("Commands.Events.NotActive").replaceAll("%date%", event.getDate().toString()));
							} else {
								// An active event shows its info as a written book opened for the
								// sender. It is not added to their inventory, and each configured
								// message line becomes one page.
								final ItemStack item = new ItemStack(Material.WRITTEN_BOOK);
								final BookMeta meta = (BookMeta) item.getItemMeta();
								meta.setTitle("Event Info");
								meta.setAuthor("ExampleDev");
								final List<String> pages = new ArrayList<>();
								for (String message : plugin.getMessageList("Commands.Events.Info." + type.toString())) {
									// "%time%" is the event's remaining time, formatted by
									// PyroFishingPro.formatTime. "%name%" is the event's display
									// name.
									message = message.replaceAll("%time%", PyroFishingPro.formatTime(EventManager.getInstance().getRemainingTime(type))).replaceAll("%name%", event.getName());
									// Crabmas events fill two more placeholders. "%biome%" becomes
									// the biome message, and "%timeleft%" the event's own time
									// left. Both fall back to the NotFound message when no biome
									// is set.
									if (event instanceof CrabmasEvent) {
										final CrabmasEvent crabmas = (CrabmasEvent)event;
										message = message.replaceAll("%biome%", crabmas.hasBiome() ? plugin.getMessage("Biomes." + crabmas.getBiome()) : plugin.getMessage("Commands.Events.Misc.NotFound")).replaceAll("%timeleft%", crabmas.hasBiome() ? crabmas.getTimeLeft() : plugin.getMessage("Commands.Events.Misc.NotFound"));
									}
									pages.add(StringFormatter.format(message));
								}
								meta.setPages(pages);
								item.setItemMeta(meta);
								((Player)sender).openBook(item);
							}
						} else {
							sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
						}
						return true;
					} else if (args[0].equalsIgnoreCase("removedelivery")) {
						if (sender instanceof Player) {
							try {
								final Player p = (Player)sender;
								// -1 marks "no number parsed". With "all" the number is never
								// parsed and only the all flag is used.
								int delivery = -1;
								boolean all = false;
								if (!args[1].equalsIgnoreCase("all"))
									delivery = Integer.parseInt(args[1]);
								else
									all = true;
								// Valid numbers are 1 to 15. Non-numeric input throws from
								// parseInt, and out-of-range numbers throw here, so both reach the
								// same InvalidDeliveryNumber message. "0" and "16" are rejected,
								// while "all" passes because of the flag.
								if (delivery < 1 || delivery > 15) {
									if (!all)
										throw new NumberFormatException();
								}
								final PlayerDataListener listener = new PlayerDataListener();
								final File f = listener.getPlayerDataFile(p.getUniqueId());
								// Delivery status is read from and written to the player's YAML
								// data file directly, not the in-memory player data.
								final FileConfiguration config = YamlConfiguration.loadConfiguration(f);
								if (all) {
									// For "all", each of slots 1 to 15 whose status is not 2 is
									// set to 0. Slots with status 2 are left unchanged.
									for (int i = 1; i <= 15; i++) {
										if (config.getInt("Delivery." + i + ".Status") != 2)
											config.set("Delivery." + i + ".Status", 0);
										config.save(f);
									}
								}
								else {
									// A single slot with status 0 gets NoDelivery and one with
									// status 2 gets CannotRemove. Any other status is set to 0 and
									// the file is saved.
									if (config.getInt("Delivery." + delivery + ".Status") == 0) {
										sender.sendMessage(plugin.getMessage("Commands.RemoveDelivery.NoDelivery"));
										return true;
									} else if (config.getInt("Delivery." + delivery + ".Status") == 2) {
										sender.sendMessage(plugin.getMessage("Commands.RemoveDelivery.CannotRemove"));
										return true;
									} else {
										config.set("Delivery." + delivery + ".Status", 0);
										config.save(f);
									}
								}
								sender.sendMessage(plugin.getMessage("Commands.RemoveDelivery.Removed"));
								return true;
							} catch (NumberFormatException e) {
								sender.sendMessage(plugin.getMessage("Commands.InvalidDeliveryNumber"));
								return true;
							} catch (IOException e) {
								e.printStackTrace();
								return true;
							}
						} else {
							sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
							return true;
						}
					}
					else if (args[0].equalsIgnoreCase("give") || args[0].equalsIgnoreCase("addxp") || args[0].equalsIgnoreCase("addentropy")) {
						if (sender.hasPermission("pf.admin")) {
							sender.sendMessage(plugin.getMessage("Commands.InvalidArgument"));
							return true;
						} else {
							sender.sendMessage(plugin.getMessage("Commands.NoPermission"));
							return true;
						}
					}
					else if (args[0].equalsIgnoreCase("giveitem")) {
						// Gives one of the named item to the sender, so a player sender is
						// required. Item names are matched case-insensitively.
						if (sender instanceof Player) {
							if (sender.hasPermission("pf.admin")) {
								final Player p = (Player)sender;
								if (args[1].equalsIgnoreCase("crabscale")) {
									p.getInventory().addItem(new CustomItemListener().createCrabScales(1));
								}
								else if (args[1].equalsIgnoreCase("crabclaw")) {
									p.getInventory().addItem(new CustomItemListener().createCrabClaw(1));
								}
								else if (args[1].equalsIgnoreCase("dolphintail")) {
									p.getInventory().addItem(new CustomItemListener().createDolphinTail(1));
								}
								else if (args[1].equalsIgnoreCase("entropycrystal")) {
									p.getInventory().addItem(new CustomItemListener().createEntropyCrystal(1));
								}
								else if (args[1].equalsIgnoreCase("squidtentacle")) {
									p.getInventory().addItem(new CustomItemListener().createSquidTentacle(1));
								}
								else if (args[1].equalsIgnoreCase("mythicallure")) {
									p.getInventory().addItem(new CustomItemListener().createMythicalLure(1));
								}
								else if (args[1].equalsIgnoreCase("platinumlure")) {
									p.getInventory().addItem(new CustomItemListener().createPlatinumLure(1));
								}
								else if (args[1].equalsIgnoreCase("crablure")) {
									p.getInventory().addItem(new CustomItemListener().createCrabLure(1));
								}
								else if (args[1].contains("entropybooster:")) {
									try {
										final double percent = Double.parseDouble(args[1].split(":")[1]);
										p.getInventory().addItem(new CustomItemListener().createEntropyBooster(percent, 1));
									}
									catch (Exception e) { sender.sendMessage(plugin.getMessage("Commands.EntropyBoosterFailed")); return true; }
								}
								else if (args[1].toLowerCase().contains("bait:")) {
									for (Bait b : plugin.getDataManager().getBaits().values()) {
										if (("bait:" + b.getKey().toLowerCase()).equalsIgnoreCase(args[1])) {
											p.getInventory().addItem(b.getItem());
											return true;
										}
									}
									sender.sendMessage(plugin.getMessage("Commands.NotAnItem")); return true;
								}
								else {
									sender.sendMessage(plugin.getMessage("Commands.NotAnItem")); return true;
								}
							} else {
								sender.sendMessage(plugin.getMessage("Commands.NoPermission"));
							}
						} else {
							sender.sendMessage(ChatColor.RED + "You cannot execute this command from Console.");
						}
					}
					else if (args[0].equalsIgnoreCase("giveaugment")) {
						if (sender.hasPermission("pf.admin")) {
							// The augment name is resolved through Augment.valueOf after
							// upper-casing, so "crab_crusher" and "CRAB_CRUSHER" are the same
							// name.
							final String aName = args[1];
							if (Augment.values().length == 0 || Augment.values()[0] == Augment.SNOW_GLOBE)
								sender.sendMessage(plugin.getMessage("Commands.InvalidAugmentName"));
							else {
								Augment a = null;
								// these augments cannot be given by command
								final List<Augment> invalid = Arrays.asList(Augment.CRAB_CRUSHER, Augment.SNOW_GLOBE);
								try {
									// An unknown name makes valueOf throw
									// IllegalArgumentException, which the catch reports as
									// InvalidAugmentName. Names in the invalid list are accepted
									// by valueOf but give nothing and send no message.
									a = Augment.valueOf(aName.toUpperCase());
									if (!invalid.contains(a))
										((Player)sender).getInventory().addItem(a.createItem());
								}
								catch (Exception e) {
									sender.sendMessage(plugin.getMessage("Commands.InvalidAugmentName"));
								}
							}
						} else {
							sender.sendMessage(plugin.getMessage("Commands.NoPermission"));
						}
					}
					else {
						sender.sendMessage(plugin.getMessage("Commands.InvalidSubCommand"));
					}
				} else if (args.length == 3) {
					if (args[0].equalsIgnoreCase("give")) {
						if (sender.hasPermission("pf.admin")) {
							sender.sendMessage(plugin.getMessage("Commands.InvalidArgument"));
							return true;
						} else {
							sender.sendMessage(plugin.getMessage("Commands.NoPermission"));
							return true;
						}
					} else if (args[0].equalsIgnoreCase("giveitem")) {
						if (sender.hasPermission("pf.admin")) {
							// Bukkit.getPlayer can return a player whose name only starts with the
							// given text. The exact, case-insensitive name comparison rejects such
							// partial matches.
							final Player p = Bukkit.getPlayer(args[2]);
							if (p == null || !p.getName().equalsIgnoreCase(args[2])) {
								sender.sendMessage(plugin.getMessage("Commands.PlayerNotFound"));
								return true;
							}
							if (args[1].equalsIgnoreCase("crabscale")) {
								p.getInventory().addItem(new CustomItemListener().createCrabScales(1));
							}
							else if (args[1].equalsIgnoreCase("crabclaw")) {
								p.getInventory().addItem(new CustomItemListener().createCrabClaw(1));
							}
							else if (args[1].equalsIgnoreCase("dolphintail")) {
								p.getInventory().addItem(new CustomItemListener().createDolphinTail(1));
							}
							else if (args[1].equalsIgnoreCase("entropycrystal")) {
								p.getInventory().addItem(new CustomItemListener().createEntropyCrystal(1));
							}
							else if (args[1].equalsIgnoreCase("squidtentacle")) {
								p.getInventory().addItem(new CustomItemListener().createSquidTentacle(1));
							}
							else if (args[1].equalsIgnoreCase("mythicallure")) {
								p.getInventory().addItem(new CustomItemListener().createMythicalLure(1));
							}
							else if (args[1].equalsIgnoreCase("platinumlure")) {
								p.getInventory().addItem(new CustomItemListener().createPlatinumLure(1));
							}
							else if (args[1].equalsIgnoreCase("crablure")) {
								p.getInventory().addItem(new CustomItemListener().createCrabLure(1));
							}
							else if (args[1].contains("entropybooster:")) {
								try {
									final double percent = Double.parseDouble(args[1].split(":")[1]);
									p.getInventory().addItem(new CustomItemListener().createEntropyBooster(percent, 1));
								}
								catch (Exception e) { sender.sendMessage(plugin.getMessage("Commands.EntropyBoosterFailed")); return true; }
							}
							else if (args[1].toLowerCase().contains("bait:")) {
								for (Bait b : plugin.getDataManager().getBaits().values()) {
									if (("bait:" + b.getKey().toLowerCase()).equalsIgnoreCase(args[1])) {
										p.getInventory().addItem(b.getItem());
										return true;
									}
								}
								sender.sendMessage(plugin.getMessage("Commands.NotAnItem")); return true;
							}
							else {
								sender.sendMessage(plugin.getMessage("Commands.NotAnItem")); return true;
							}
						} else {
							sender.sendMessage(plugin.getMessage("Commands.NoPermission"));
						}
					}
					else if (args[0].equalsIgnoreCase("giveaugment")) {
						if (sender.hasPermission("pf.admin")) {
							final String aName = args[1];
							if (Augment.values().length == 0 || Augment.values()[0] == Augment.SNOW_GLOBE)
								sender.sendMessage(plugin.getMessage("Commands.InvalidAugmentName"));
							else {
								Augment a = null;
								final List<Augment> invalid = Arrays.asList(Augment.CRAB_CRUSHER, Augment.SNOW_GLOBE);
								try {
									a = Augment.valueOf(aName.toUpperCase());
									if (!invalid.contains(a)) {
										// The player is looked up only after the augment name is
										// valid and givable. An unknown augment name is therefore
										// reported first, even when the player is also missing.
										final Player p = Bukkit.getPlayer(args[2]);
										if (p == null || !p.getName().equalsIgnoreCase(args[2])) {
											sender.sendMessage(plugin.getMessage("Commands.PlayerNotFound"));
											return true;
										}
										p.getInventory().addItem(a.createItem());
									}
								}
								catch (Exception e) {
									sender.sendMessage(plugin.getMessage("Commands.InvalidAugmentName"));
								}
							}
						} else {
							sender.sendMessage(plugin.getMessage("Commands.NoPermission"));
						}
					} else if (args[0].equalsIgnoreCase("addentropy") || args[0].equalsIgnoreCase("addxp")) {
						if (sender.hasPermission("pf.admin")) {
							final Player p = Bukkit.getServer().getPlayer(args[1]);
							String message;
							if (p == null || !p.getName().equalsIgnoreCase(args[1])) {
								sender.sendMessage(plugin.getMessage("Commands.PlayerNotFound"));
								return true;
							}
							// The amount is added to the target's in-memory data. parseInt accepts
							// a sign, so "-50" subtracts 50.
							final PlayerData data = plugin.getDataManager().getPlayerData(p);
							try {
								// args[0] is already known to be "addentropy" or "addxp" (in any
								// case). Testing for the lower-case "entropy" substring therefore
								// sends "addEntropy" and similar mixed-case spellings down the XP
								// path.
								if (args[0].contains("entropy")) {
									data.setEntropy(data.getEntropy() + Integer.parseInt(args[2]));
									// The sender's confirmation shows the requested amount, taken
									// from the raw argument text, and the new total read back
									// after the update. The target then gets their own message.
									message = plugin.getMessage("Commands.AddedEntropy").replaceAll("%player%", p.getName()).replaceAll("%entropy%", args[2]).replaceAll("%total%", data.getEntropy() + "");
									sender.sendMessage(message);
									p.sendMessage(plugin.getMessage("Commands.GivenEntropy").replaceAll("%entropy%", args[2]).replaceAll("%total%", data.getEntropy() + ""));
								} else {
									data.setXp(data.getXp() + Integer.parseInt(args[2]));
									message = plugin.getMessage("Commands.AddedXP").replaceAll("%player%", p.getName()).replaceAll("%xp%", args[2]).replaceAll("%total%", data.getXp() + "");
									sender.sendMessage(message);
									p.sendMessage(plugin.getMessage("Commands.GivenXP").replaceAll("%xp%", args[2]).replaceAll("%total%", data.getXp() + ""));
								}
							} catch (NumberFormatException e) {
								sender.sendMessage(plugin.getMessage("Commands.InvalidNumber"));
							}
							return true;
						} else {
							sender.sendMessage(plugin.getMessage("Commands.NoPermission"));
							return true;
						}
					}
				} else if (args.length == 4) {
					// "give <player> <fish> <amount>": underscores in the fish name become spaces,
					// so "Some_Fish" is matched as "Some Fish".
					if (args[0].equalsIgnoreCase("give")) {
						if (sender.hasPermission("pf.admin")) {
							String fish;
							Player p;
							int amount;
							try {
								// The amount is parsed before the player lookup, so a bad number
								// is reported even when the player is also missing.
								amount = Integer.parseInt(args[3]);
								fish = args[2];
								fish = fish.replaceAll("_", " ");
								p = Bukkit.getPlayer(args[1]);
								if (p == null || !p.getName().equalsIgnoreCase(args[1])) {
									sender.sendMessage(plugin.getMessage("Commands.PlayerNotFound"));
									return true;
								}
							} catch (NumberFormatException e) {
								sender.sendMessage(plugin.getMessage("Commands.InvalidNumber"));
								return true;
							}
							boolean isFishReal = false;
							// Each tier list is read from its count down to 1. Each name is
							// formatted, stripped of colour and compared to the requested name,
							// ignoring case. Tiers are searched from Bronze to Mythical, and later
							// tiers are skipped once a match is found. Within one tier the scan
							// keeps going after a match, so the lowest matching index wins.
							int bronze = FishRegistry.countFish("Bronze"), silver = FishRegistry.countFish("Silver"),
							gold = FishRegistry.countFish("Gold"), diamond = FishRegistry.countFish("Diamond"),
							platinum = FishRegistry.countFish("Platinum"), mythical = FishRegistry.countFish("Mythical");
							Fish f = null;
							while (bronze > 0) {
								Fish bronzeFish = plugin.getDataManager().getFishByTier().get("Bronze").get(bronze);
								if (ChatColor.stripColor(StringFormatter.format(bronzeFish.getName())).equalsIgnoreCase(fish)) {
									isFishReal = true;
									f = plugin.getDataManager().getFishByTier().get("Bronze").get(bronze);
								}
								bronze--;
							}
							if (!isFishReal) {
								while (silver > 0) {
									final Fish silverFish = plugin.getDataManager().getFishByTier().get("Silver").get(silver);
									if (ChatColor.stripColor(StringFormatter.format(silverFish.getName())).equalsIgnoreCase(fish)) {
										isFishReal = true;
										f = plugin.getDataManager().getFishByTier().get("Silver").get(silver);
									}
									silver--;
								}
							}
							if (!isFishReal) {
								while (gold > 0) {
									final Fish goldFish = plugin.getDataManager().getFishByTier().get("Gold").get(gold);
									if (ChatColor.stripColor(StringFormatter.format(goldFish.getName())).equalsIgnoreCase(fish)) {
										isFishReal = true;
										f = plugin.getDataManager().getFishByTier().get("Gold").get(gold);
									}
									gold--;
								}
							}
							if (!isFishReal) {
								while (diamond > 0) {
									final Fish diamondFish = plugin.getDataManager().getFishByTier().get("Diamond").get(diamond);
									if (ChatColor.stripColor(StringFormatter.format(diamondFish.getName())).equalsIgnoreCase(fish)) {
										isFishReal = true;
										f = plugin.getDataManager().getFishByTier().get("Diamond").get(diamond);
									}
									diamond--;
								}
							}
							if (!isFishReal) {
								while (platinum > 0) {
									final Fish platinumFish = plugin.getDataManager().getFishByTier().get("Platinum").get(platinum);
									if (ChatColor.stripColor(StringFormatter.format(platinumFish.getName())).equalsIgnoreCase(fish)) {
										isFishReal = true;
										f = plugin.getDataManager().getFishByTier().get("Platinum").get(platinum);
									}
									platinum--;
								}
							}
							if (!isFishReal) {
								while (mythical > 0) {
									final Fish mythicalFish = plugin.getDataManager().getFishByTier().get("Mythical").get(mythical);
									if (ChatColor.stripColor(StringFormatter.format(mythicalFish.getName())).equalsIgnoreCase(fish)) {
										isFishReal = true;
										f = plugin.getDataManager().getFishByTier().get("Mythical").get(mythical);
									}
									mythical--;
								}
							}
							// No tier contained the name, so the command stops before any item is
							// built.
							if (!isFishReal) {
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("ErrorPrefix") + "&7That is not a valid fish. &c/fish codex &7for a list of fish."));
								return true;
							}
							final ItemStack item = f.getItem();
							// The stack size is set to the requested amount on the item returned
							// by the fish, and addItem then places it in the target's inventory.
							item.setAmount(amount);
							p.getInventory().addItem(item);
							// The confirmation echoes the name with underscores turned into
							// spaces, not the fish's stored display name.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Prefix") + "&7You have given &b" +
							p.getName() + " " + amount + " &7of &b" + fish + "&7."));
							return true;
						} else {
							sender.sendMessage(plugin.getMessage("Commands.NoPermission"));
							return true;
						}
					} else if (args[0].equalsIgnoreCase("giveitem")) {
						if (sender.hasPermission("pf.admin")) {
							// Target player is checked before the amount. With both wrong,
							// PlayerNotFound is the only message sent.
							final Player p = Bukkit.getPlayer(args[2]);
							if (p == null || !p.getName().equalsIgnoreCase(args[2])) {
								sender.sendMessage(plugin.getMessage("Commands.PlayerNotFound"));
								return true;
							}
							int amount = 1;
							try {
								amount = Integer.parseInt(args[3]);
							}
							catch (NumberFormatException e) {
								sender.sendMessage(plugin.getMessage("Commands.InvalidNumber")); return true;
							}
							if (args[1].equalsIgnoreCase("crabscale")) {
								p.getInventory().addItem(new CustomItemListener().createCrabScales(amount));
							}
							else if (args[1].equalsIgnoreCase("crabclaw")) {
								p.getInventory().addItem(new CustomItemListener().createCrabClaw(amount));
							}
							else if (args[1].equalsIgnoreCase("dolphintail")) {
								p.getInventory().addItem(new CustomItemListener().createDolphinTail(amount));
							}
							else if (args[1].equalsIgnoreCase("entropycrystal")) {
								p.getInventory().addItem(new CustomItemListener().createEntropyCrystal(amount));
							}
							else if (args[1].equalsIgnoreCase("squidtentacle")) {
								p.getInventory().addItem(new CustomItemListener().createSquidTentacle(amount));
							}
							else if (args[1].equalsIgnoreCase("mythicallure")) {
								p.getInventory().addItem(new CustomItemListener().createMythicalLure(amount));
							}
							else if (args[1].equalsIgnoreCase("platinumlure")) {
								p.getInventory().addItem(new CustomItemListener().createPlatinumLure(amount));
							}
							else if (args[1].equalsIgnoreCase("crablure")) {
								p.getInventory().addItem(new CustomItemListener().createCrabLure(amount));
							}
							else if (args[1].contains("entropybooster:")) {
								try {
									final double percent = Double.parseDouble(args[1].split(":")[1]);
									// Same colon parsing as the one-argument form, with the stack
									// size passed in as amount.
									p.getInventory().addItem(new CustomItemListener().createEntropyBooster(percent, amount));
								}
								catch (Exception e) { sender.sendMessage(plugin.getMessage("Commands.EntropyBoosterFailed")); return true; }
							}
							else if (args[1].toLowerCase().contains("bait:")) {
								for (Bait b : plugin.getDataManager().getBaits().values()) {
									if (("bait:" + b.getKey().toLowerCase()).equalsIgnoreCase(args[1])) {
										// Bait stacks are rebuilt with the requested amount rather
										// than using the bait's own stack size.
										p.getInventory().addItem(new ItemStackBuilder(b.getItem()).setAmount(amount).build());
										return true;
									}
								}
								sender.sendMessage(plugin.getMessage("Commands.NotAnItem")); return true;
							}
							else {
								sender.sendMessage(plugin.getMessage("Commands.NotAnItem")); return true;
							}
						} else {
							sender.sendMessage(plugin.getMessage("Commands.NoPermission"));
						}
					}
					else if (args[0].equalsIgnoreCase("giveaugment")) {
						// Amount is parsed before the augment name is checked, so a bad number is
						// reported first.
						if (sender.hasPermission("pf.admin")) {
							final String aName = args[1];
							int amount = 1;
							try {
								amount = Integer.parseInt(args[3]);
							}
							catch (NumberFormatException e) {
								sender.sendMessage(plugin.getMessage("Commands.InvalidNumber")); return true;
							}
							if (Augment.values().length == 0 || Augment.values()[0] == Augment.SNOW_GLOBE)
								sender.sendMessage(plugin.getMessage("Commands.InvalidAugmentName"));
							else {
								Augment a = null;
								final List<Augment> invalid = Arrays.asList(Augment.CRAB_CRUSHER, Augment.SNOW_GLOBE);
								try {
									a = Augment.valueOf(aName.toUpperCase());
									if (!invalid.contains(a)) {
										final Player p = Bukkit.getPlayer(args[2]);
										if (p == null || !p.getName().equalsIgnoreCase(args[2])) {
											sender.sendMessage(plugin.getMessage("Commands.PlayerNotFound"));
											return true;
										}
										final ItemStack augment = a.createItem();
										// The amount is applied to a single created augment stack
										// before it is added.
										augment.setAmount(amount);
										p.getInventory().addItem(augment);
									}
								}
								catch (Exception e) {
									sender.sendMessage(plugin.getMessage("Commands.InvalidAugmentName"));
								}
							}
						} else {
							sender.sendMessage(plugin.getMessage("Commands.NoPermission"));
						}
					} else if (args[0].equalsIgnoreCase("addentropy") || args[0].equalsIgnoreCase("addxp")) {
						if (sender.hasPermission("pf.admin")) {
							// "-s" as the fourth argument suppresses only the sender's
							// confirmation; the target is still told. Any other fourth argument
							// behaves as not silent.
							final boolean silent = args[3].equalsIgnoreCase("-s");
							final Player p = Bukkit.getServer().getPlayer(args[1]);
							String message;
							if (p == null || !p.getName().equalsIgnoreCase(args[1])) {
								sender.sendMessage(plugin.getMessage("Commands.PlayerNotFound"));
								return true;
							}
							final PlayerData data = plugin.getDataManager().getPlayerData(p);
							try {
								if (args[0].contains("entropy")) {
									// Same arithmetic as the three-argument form: the parsed
									// amount, with any sign, is added to the current entropy.
									data.setEntropy(data.getEntropy() + Integer.parseInt(args[2]));
									message = plugin.getMessage("Commands.AddedEntropy").replaceAll("%player%", p.getName()).replaceAll("%entropy%", args[2]).replaceAll("%total%", data.getEntropy() + "");
									if (!silent)
										sender.sendMessage(message);
									p.sendMessage(plugin.getMessage("Commands.GivenEntropy").replaceAll("%entropy%", args[2]).replaceAll("%total%", data.getEntropy() + ""));
								} else {
									data.setXp(data.getXp() + Integer.parseInt(args[2]));
									message = plugin.getMessage("Commands.AddedXP").replaceAll("%player%", p.getName()).replaceAll("%xp%", args[2]).replaceAll("%total%", data.getXp() + "");
									if (!silent)
										sender.sendMessage(message);
									p.sendMessage(plugin.getMessage("Commands.GivenXP").replaceAll("%xp%", args[2]).replaceAll("%total%", data.getXp() + ""));
								}
							} catch (NumberFormatException e) {
								sender.sendMessage(plugin.getMessage("Commands.InvalidNumber"));
							}
							return true;
						} else {
							sender.sendMessage(plugin.getMessage("Commands.NoPermission"));
							return true;
						}
					} else {
						sender.sendMessage(plugin.getMessage("Commands.InvalidSubCommand"));
					}
				} else {
					sender.sendMessage(plugin.getMessage("Commands.InvalidSubCommand"));
				}
				// Every path inside the "fish" branch ends with true, so the server never prints
				// the command's usage text for it.
				return true;
			}
		}
		// Reached only for command names other than "fish", letting the server fall back to its
		// usage message.
		return false;
	}
}
