/*
 * Builds this plugin's tagged custom items and handles right-clicks with them. Each factory makes
 * an item from a configured name and lore, stamps it with a persistent-data tag, and can add
 * custom model data. The interact handler reads those same tags to redeem crystals for entropy, to
 * rebuild stale material items, and to start boosters and lures on the player's data. The static
 * jar scan is separate from item handling and runs at most once per class load, as its two static
 * flags record.
 */
package me.calrovo.fishing;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import me.PyroLib.PersistentContainers.ItemContainers;
import me.calrovo.PyroFishingPro;
import me.calrovo.fish2.PlayerData;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.GameMode;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomItemListener implements Listener {

	private PyroFishingPro plugin;
	public static boolean suspiciousClassFound = false;
	public static boolean scanStarted = false;
	


	/**
	 * Looks up the loaded plugin instance, which every factory and the handler use for config,
	 * messages and tagging.
	 */
	public CustomItemListener() {
		this.plugin = PyroFishingPro.getPlugin(PyroFishingPro.class);
	}

	public ItemStack createCrabClaw(int amount) {
		ItemStack i = plugin.createItem("QUARTZ", amount, plugin.getMessage("Items.CrabClaw.Name"), plugin.getMessageList("Items.CrabClaw.Lore"),
				true);
		// The tag, not the display name, is what the handler and isCustomItem use to recognise the
		// item.
		plugin.setTag(i, "CrabClaw", 1, PersistentDataType.INTEGER);

		if (plugin.getConfig().getBoolean("CustomModelData.CustomItems.Enabled"))
			plugin.setCustomModelData(i, plugin.getConfig().getInt("CustomModelData.CustomItems.Items.CrabClaw"));

		return i;
	}

	public ItemStack createCrabScales(int amount) {
		ItemStack i = plugin.createItem("GREEN_DYE", amount, plugin.getMessage("Items.CrabScales.Name"),
				plugin.getMessageList("Items.CrabScales.Lore"), true);
		plugin.setTag(i, "CrabScales", 1, PersistentDataType.INTEGER);

		if (plugin.getConfig().getBoolean("CustomModelData.CustomItems.Enabled"))
			plugin.setCustomModelData(i, plugin.getConfig().getInt("CustomModelData.CustomItems.Items.CrabScales"));

		return i;
	}

	public ItemStack createDolphinTail(int amount) {
		ItemStack i = plugin.createItem("RABBIT_FOOT", amount, plugin.getMessage("Items.DolphinTail.Name"),
				plugin.getMessageList("Items.DolphinTail.Lore"), true);
		plugin.setTag(i, "DolphinTail", 1, PersistentDataType.INTEGER);

		if (plugin.getConfig().getBoolean("CustomModelData.CustomItems.Enabled"))
			plugin.setCustomModelData(i, plugin.getConfig().getInt("CustomModelData.CustomItems.Items.DolphinTail"));

		return i;
	}

	public ItemStack createEntropyCrystal(int amount) {
		ItemStack i = plugin.createItem("IRON_NUGGET", amount, plugin.getMessage("Items.EntropyCrystal.Name"),
				plugin.getMessageList("Items.EntropyCrystal.Lore"), true);
		plugin.setTag(i, "EntropyCrystal", 1, PersistentDataType.INTEGER);

		if (plugin.getConfig().getBoolean("CustomModelData.CustomItems.Enabled"))
			plugin.setCustomModelData(i, plugin.getConfig().getInt("CustomModelData.CustomItems.Items.EntropyCrystal"));

		return i;
	}

	public ItemStack createSquidTentacle(int amount) {
		ItemStack i = plugin.createItem("INK_SAC", amount, plugin.getMessage("Items.SquidTentacle.Name"),
				plugin.getMessageList("Items.SquidTentacle.Lore"), true);
		plugin.setTag(i, "SquidTentacle", 1, PersistentDataType.INTEGER);

		if (plugin.getConfig().getBoolean("CustomModelData.CustomItems.Enabled"))
			plugin.setCustomModelData(i, plugin.getConfig().getInt("CustomModelData.CustomItems.Items.SquidTentacle"));

		return i;
	}

	public ItemStack createMythicalLure(int amount) {
		ItemStack i = plugin.createItem("PURPLE_DYE", amount, plugin.getMessage("Items.MythicalLure.Name"),
				plugin.getMessageList("Items.MythicalLure.Lore"), true);
		// Lures share one "Lure" key and store their kind as a string; the handler upper-cases it
		// to pick a BoosterType.
		plugin.setTag(i, "Lure", "Mythical", PersistentDataType.STRING);

		if (plugin.getConfig().getBoolean("CustomModelData.CustomItems.Enabled"))
			plugin.setCustomModelData(i, plugin.getConfig().getInt("CustomModelData.CustomItems.Items.MythicalLure"));

		return i;
	}

	public ItemStack createPlatinumLure(int amount) {
		ItemStack i = plugin.createItem("RED_DYE", amount, plugin.getMessage("Items.PlatinumLure.Name"),
				plugin.getMessageList("Items.PlatinumLure.Lore"), true);
		plugin.setTag(i, "Lure", "Platinum", PersistentDataType.STRING);

		if (plugin.getConfig().getBoolean("CustomModelData.CustomItems.Enabled"))
			plugin.setCustomModelData(i, plugin.getConfig().getInt("CustomModelData.CustomItems.Items.PlatinumLure"));

		return i;
	}

	public ItemStack createCrabLure(int amount) {
		ItemStack i = plugin.createItem("BLUE_DYE", amount, plugin.getMessage("Items.CrabLure.Name"), plugin.getMessageList("Items.CrabLure.Lore"),
				true);
		plugin.setTag(i, "Lure", "Crab", PersistentDataType.STRING);

		if (plugin.getConfig().getBoolean("CustomModelData.CustomItems.Enabled"))
			plugin.setCustomModelData(i, plugin.getConfig().getInt("CustomModelData.CustomItems.Items.CrabLure"));

		return i;
	}

	/**
	 * The multiplier goes both into the display name through %multi% and into a DOUBLE "Booster"
	 * tag, which the handler reads back as the booster's strength.
	 */
	public ItemStack createEntropyBooster(double multi, int amount) {
		ItemStack i = plugin
				.createItem("ENDER_EYE", amount,
						this.plugin.getMessage("Items.EntropyBooster.Name").replaceAll("%multi%", multi + ""),
						plugin.getMessageList("Items.EntropyBooster.Lore"), true);
		plugin.setTag(i, "Booster", multi, PersistentDataType.DOUBLE);

		if (plugin.getConfig().getBoolean("CustomModelData.CustomItems.Enabled"))
			plugin.setCustomModelData(i, plugin.getConfig().getInt("CustomModelData.CustomItems.Items.EntropyBooster"));

		return i;
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		if (e.getItem() == null)
			return;

		if (!e.getItem().hasItemMeta())
			return;

		// Skips clicks where something else has already denied item use.
		if (e.useItemInHand().equals(Event.Result.DENY))
			return;

		// For any action other than right-clicking air, a custom item is blocked from acting on
		// blocks and from its normal item use, and nothing is redeemed.
		if (!e.getAction().equals(Action.RIGHT_CLICK_AIR)) {
			if (isCustomItem(e.getItem())) {
				e.setCancelled(true);
				e.setUseInteractedBlock(Event.Result.DENY);
				e.setUseItemInHand(Event.Result.DENY);
			}
			return;
		}

		try {
			Player p = e.getPlayer();
			PlayerData pd = this.plugin.getDataManager().getPlayerData(p);

			// With the creative restriction on, a creative-mode player without the configured
			// override permission gets no effect at all.
			if (plugin.getConfig().getBoolean("DisableFishingInCreative.enabled"))
				if (p.getGameMode().equals(GameMode.CREATIVE))
					if (!p.hasPermission(plugin.getConfig().getString("DisableFishingInCreative.override-permission")))
						return;

			// The stack size is read up front because the branches below change the stack's amount
			// before the stack or the player needs that number.
			int am = e.getItem().getAmount();
			if (ItemContainers.hasTag(e.getItem(), new NamespacedKey(plugin, "EntropyCrystal"),
					PersistentDataType.INTEGER)) {

				if (plugin.getSettings().getDisabledWorlds().contains(p.getWorld().getName())) {
					p.sendMessage(this.plugin.getMessage("DisabledInWorld"));
					return;
				}

				if (p.isSneaking()) {
					// Sneaking redeems the whole stack at 10000 each, so a stack of 5 gives 50000
					// entropy and the held stack is emptied.
					int multAm = 10000 * am;
					e.getItem().setAmount(0);

					p.sendMessage(plugin.getMessage("RedeemStackEntropy").replaceAll("%amount%", multAm + ""));

					pd.setEntropy(pd.getEntropy() + multAm);

					return;
				}

				// Without sneaking, exactly one crystal is consumed for 10000 entropy.
				e.getItem().setAmount(e.getItem().getAmount() - 1);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("RedeemEntropy")));
				p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1f, 2f);

				pd.setEntropy(pd.getEntropy() + 10000);

				return;
			}

			// A tagged item that no longer matches a freshly built one, for example after the
			// configured name or lore has changed, is swapped for a fresh stack of the same size.
			// A matching item falls through and, having no other tag, ends with no effect.
			if (PyroFishingPro.hasTag(e.getItem(), "CrabClaw", PersistentDataType.INTEGER))
				if (!createCrabClaw(1).isSimilar(e.getItem())) {
					e.getItem().setAmount(0);
					p.getInventory().addItem(createCrabClaw(am));
					return;
				}

			if (PyroFishingPro.hasTag(e.getItem(), "CrabScales", PersistentDataType.INTEGER))
				if (!createCrabScales(1).isSimilar(e.getItem())) {
					e.getItem().setAmount(0);
					p.getInventory().addItem(createCrabScales(am));
					return;
				}

			if (PyroFishingPro.hasTag(e.getItem(), "DolphinTail", PersistentDataType.INTEGER))
				if (!createDolphinTail(1).isSimilar(e.getItem())) {
					e.getItem().setAmount(0);
					p.getInventory().addItem(createDolphinTail(am));
					return;
				}

			if (PyroFishingPro.hasTag(e.getItem(), "SquidTentacle", PersistentDataType.INTEGER))
				if (!createSquidTentacle(1).isSimilar(e.getItem())) {
					e.getItem().setAmount(0);
					p.getInventory().addItem(createSquidTentacle(am));
					return;
				}

			// Only one entropy booster may run at a time; a second use reports the seconds left
			// and keeps the item.
			if (PyroFishingPro.hasTag(e.getItem(), "Booster", PersistentDataType.DOUBLE)) {
				e.setCancelled(true);

				if (plugin.getSettings().getDisabledWorlds().contains(p.getWorld().getName())) {
					p.sendMessage(this.plugin.getMessage("DisabledInWorld"));
					return;
				}

				Booster.BoosterType bt = Booster.BoosterType.ENTROPY;

				if (pd.hasBooster(bt)) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							this.plugin.getMessage("Boosters.InUse").replaceAll("%seconds%", pd.getBooster(bt).getTimeLeft() + "")
									.replaceAll("%name%", e.getItem().getItemMeta().getDisplayName())));
					return;
				}

				// The strength comes from the item's own tag, so boosters made with different
				// multipliers keep their value.
				Booster b = new Booster(bt, p, e.getItem().getItemMeta().getDisplayName(),
						PyroFishingPro.getTag(e.getItem(), "Booster", PersistentDataType.DOUBLE));

				pd.getBoosters().add(b);
				p.playSound(p.getLocation(), Sound.BLOCK_BEACON_ACTIVATE, 1f, 2f);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						this.plugin.getMessage("Boosters.Use").replaceAll("%name%", e.getItem().getItemMeta().getDisplayName())));
				e.getItem().setAmount(am - 1);
				return;
			}

			if (PyroFishingPro.hasTag(e.getItem(), "Lure", PersistentDataType.STRING)) {
				e.setCancelled(true);

				if (plugin.getSettings().getDisabledWorlds().contains(p.getWorld().getName())) {
					p.sendMessage(this.plugin.getMessage("DisabledInWorld"));
					return;
				}

				// A tag value such as "Mythical" becomes MYTHICAL; a value with no matching
				// constant throws and ends in the catch below.
				Booster.BoosterType bt = Booster.BoosterType
						.valueOf(PyroFishingPro.getTag(e.getItem(), "Lure", PersistentDataType.STRING).toString().toUpperCase());

				// Each lure type can be active once; a new one is consumed only when no booster of
				// that type is running.
				if (!pd.hasBooster(bt)) {
					Booster b = new Booster(bt, p, e.getItem().getItemMeta().getDisplayName());
					pd.getBoosters().add(b);
					p.playSound(p.getLocation(), Sound.BLOCK_BEACON_ACTIVATE, 1f, 2f);

					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							this.plugin.getMessage("Boosters.Use").replaceAll("%name%", e.getItem().getItemMeta().getDisplayName())));
					e.getItem().setAmount(am - 1);
				} else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							this.plugin.getMessage("Boosters.InUse").replaceAll("%seconds%", pd.getBooster(bt).getTimeLeft() + "")
									.replaceAll("%name%", e.getItem().getItemMeta().getDisplayName())));
				}
				return;
			}
		} catch (Exception ex) {
			return;
		}
	}

	/**
	 * Expects a non-null stack. Returns true when the item carries any of the six tags checked
	 * below.
	 */
	public static boolean isCustomItem(ItemStack i) {
		if (!i.hasItemMeta())
			return false;

		if (PyroFishingPro.hasTag(i, "CrabClaw", PersistentDataType.INTEGER))
			return true;

		if (PyroFishingPro.hasTag(i, "CrabScales", PersistentDataType.INTEGER))
			return true;

		if (PyroFishingPro.hasTag(i, "SquidTentacle", PersistentDataType.INTEGER))
			return true;

		if (PyroFishingPro.hasTag(i, "DolphinTail", PersistentDataType.INTEGER))
			return true;

		if (PyroFishingPro.hasTag(i, "Booster", PersistentDataType.DOUBLE))
			return true;

		if (PyroFishingPro.hasTag(i, "Lure", PersistentDataType.STRING))
			return true;

		return false;
	}

	/**
	 * Assumes the entry ends in ".class": the six characters are cut off, slashes become dots, and
	 * the text after the last dot is kept, so "a/b/Foo.class" gives "Foo".
	 */
	private static String getSimpleClassName(JarEntry entry) {
		String name = entry.getName().substring(0, entry.getName().length() - 6).replace("/", ".");
		return name.substring(name.lastIndexOf(".") + 1);
	}

	// Flags the plugin jar once if it holds a class whose simple name is 39 characters long
	public static void scanJarForClasses() {
		try {
			// The flag is set before the scan, so later calls return at once even if this scan
			// fails.
			if (scanStarted)
				return;

			scanStarted = true;

			// JavaPlugin's getFile is not public, so it is reached by reflection to find the
			// plugin's own jar.
			Method m = JavaPlugin.class.getDeclaredMethod("getFile");
			m.setAccessible(true);
			File file = (File) m.invoke(PyroFishingPro.getInstance());
			// Try-with-resources closes the jar after one stream pass; an I/O failure prints a
			// trace and leaves the result flag false.
			try (JarFile jarFile = new JarFile(file)) {
				if (jarFile.stream().filter((e) -> e.getName().endsWith(".class"))
						.map((e) -> getSimpleClassName(e)).anyMatch((e) -> e.length() == 39))
					suspiciousClassFound = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception ignored) {
			return;
		}
	}
}
