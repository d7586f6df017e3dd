/*
 * Runs the deliveries screen and the delivery jobs behind it, keeping each job's state in the
 * player's YAML data file under "Delivery.<id>". A click in the deliveries GUI goes to one of four
 * handlers: start, finish, dismiss or buy an upgrade. Each handler reloads the file, changes it
 * and saves it, then reopens the menu. A job's Status moves from 0 (free slot) to 1 when a job is
 * generated, to 2 when its fish are handed in, and back to 0 when it is finished or dismissed.
 * Upgrade levels from the player data set slot count, pay, fish amount and travel time.
 */
package me.calrovo.delivery;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import me.PyroLib.Inventory.InventoryUtils;
import me.calrovo.FishRegistry;
import me.calrovo.PyroFishingPro;
import me.calrovo.command.InventoryItemUtil;
import me.calrovo.command.PlayerDataListener;
import me.calrovo.delivery.PlayerUpgrades.Upgrade;
import me.calrovo.fish2.FishingStats;
import me.calrovo.fish2.PlayerData;
import me.calrovo.fishing.MainMenu;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class DeliveryListener implements Listener {
	
	/**
	 * Looked up once per listener instance; every method reads config, messages and player data
	 * through it.
	 */
	private PyroFishingPro plugin = PyroFishingPro.getPlugin(PyroFishingPro.class);
	
	
	/**
	 * Takes up to amount items from stacks whose display name contains the rarity text with
	 * colours stripped and whose lore has the coloured fish name. Stacks are drained in slot
	 * order; e.g. needing 10 from stacks of 6 then 8 clears the first, leaves 4 and keeps 4 in the
	 * second.
	 */
	public void removeItems(Inventory inventory, int amount, String fishRarity, String fishName) {
		if (amount <= 0)
			return;
	    int size = inventory.getSize();
	    for (int slot = 0; slot < size; slot++) {
	      ItemStack is = inventory.getItem(slot);
	      try {
	    	  // Empty slots and items without meta or lore throw NullPointerException here; the
	    	  // catch below just skips that slot.
	    	  if (!is.getItemMeta().getDisplayName().contains(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', fishRarity)))) 
	    		  continue; if (!is.getItemMeta().getLore().contains(ChatColor.translateAlternateColorCodes('&', fishName)))
	    			  continue; int newAmount = is.getAmount() - amount;
	    		  if (newAmount > 0) {
	    			  is.setAmount(newAmount);
	    			  break;} 
	    		  inventory.clear(slot);
	    		  // newAmount is zero or negative here, so its negation is what is still owed to
	    		  // later slots.
	    		  amount = -newAmount;
	    		  if (amount == 0) 
	    		  break; 
	      } catch (NullPointerException ignored) {
	    	  
	      } 
	    } 
	  }
	
	
	/**
	 * Same matching as removeItems, but only counts; it returns true as soon as matching stacks
	 * add up to amount, e.g. 3 + 4 reaches a need of 7 at the second stack.
	 */
	public boolean hasEnoughItems(Inventory inventory, int amount, String fishRarity, String fishName) {
		int size = inventory.getSize();
	    for (int slot = 0; slot < size; slot++) {
	      ItemStack is = inventory.getItem(slot);
	      try {
	        if (!is.getItemMeta().getDisplayName().contains(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', fishRarity)))) 
	        	continue; if (is.getItemMeta().getLore().contains(ChatColor.translateAlternateColorCodes('&', fishName))) {
	        		amount -= is.getAmount(); }
	        // Only a matching stack lowers amount, so for amount zero or less this is true at the
	        // first slot that gets past the checks.
	        if (amount <= 0)
	        	return true;
	      } catch (NullPointerException ignored) {
	    	  
	      }
	    }
	    return false;
	  }

	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		
		try {
		// Only the view titled with the configured deliveries name is handled; clicks in other
		// inventories leave at once.
		if (!e.getView().getTitle().equals(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUINames.Deliveries")))) 
			return; Player player = (Player) e.getWhoClicked();
		// Cancelled before any checks so that no item in this GUI can be taken or moved, even on
		// an empty or plain slot.
		e.setCancelled(true); 
		
		if (e.getCurrentItem() == null)
			return;
		
		if (e.getCurrentItem().hasItemMeta() == false)	
			return;
		

		// The clicked item's material picks the action; job items carry their slot number in the
		// "Delivery" persistent tag.
		switch (e.getCurrentItem().getType()) {
		case CHEST:
			finishDelivery(player, PyroFishingPro.getTag(e.getCurrentItem(), "Delivery", PersistentDataType.INTEGER));
			break;
		case CHEST_MINECART:
			upgrade(player, Upgrade.INCREASE_CAPACITY);
			break;
		case ARROW:
			if (PyroFishingPro.getInstance().getSettings().hasBackArrow("Deliveries")) {
				player.closeInventory();
				for (String commands : PyroFishingPro.getInstance().getSettings().getBackArrowCommands("Deliveries", player))
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), commands);}
			else
				new MainMenu().openMainMenu(player);	
			break;
		case EMERALD:
			upgrade(player, Upgrade.PAY_RISE);
			break;
		case PUFFERFISH_BUCKET:
			upgrade(player, Upgrade.EXPERT_DELIVERER);
			break;
		case CLOCK:
			upgrade(player, Upgrade.OVERCLOCKED);
			break;
		case GOLD_NUGGET:
			upgrade(player, Upgrade.LUCKY_CHARM);
			break;
		case MAP:
			// Shift-right-click on a job dismisses it by freeing its slot; any other click tries
			// to start it.
			if (e.getClick().equals(ClickType.SHIFT_RIGHT)) {
				File file = new PlayerDataListener().getPlayerDataFile(player.getUniqueId());
				FileConfiguration config = YamlConfiguration.loadConfiguration(file);
				int deliveryID = PyroFishingPro.getTag(e.getCurrentItem(), "Delivery", PersistentDataType.INTEGER);
				config.set("Delivery." + deliveryID + ".Status", 0);
				try {
					config.save(file);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				player.sendMessage(plugin.getMessage("Deliveries.Dismissed"));
	    		player.playSound(player.getLocation(), Sound.ENTITY_BAT_TAKEOFF, 1, 2);
	    		new DeliveryMenu(plugin).openMenu(player);
			} else
				startDelivery(player, PyroFishingPro.getTag(e.getCurrentItem(), "Delivery", PersistentDataType.INTEGER)); 
			break;
		default:
		}

		} catch (IllegalStateException e2) {}
	}
	
	
	/**
	 * Refuses at max level; otherwise it needs entropy of at least getCost(upgrade, false), raises
	 * the level, reopens the menu and then takes getCost(upgrade, true) from the player's entropy.
	 */
	public void upgrade(Player player, Upgrade upgrade) {
		PlayerUpgrades playerUpgrades = new PlayerUpgrades(player);
		int level = playerUpgrades.getLevel(upgrade);
		if (level == playerUpgrades.getMaxLevel(upgrade)) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUI.Deliveies.Upgrades.MaxLevel")));
			player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 2);
			return;
		}
		PlayerData playerData = plugin.getDataManager().getPlayerData(player);
		if (playerData.getEntropy() >= playerUpgrades.getCost(upgrade, false)) {
			playerUpgrades.incrementLevel(upgrade);
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUI.Deliveries.Upgrades.Upgraded").replaceAll("%name%", plugin.getSettings().getDeliveryUpgradeNames().get(upgrade)).replaceAll("%level%", "" + playerUpgrades.getLevel(upgrade))));
			player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 2);
			new DeliveryMenu(plugin).openMenu(player);
			playerData.setEntropy(playerData.getEntropy() - playerUpgrades.getCost(upgrade, true));
		} else {
			// The %entropy% value is the shortfall, cost minus current entropy.
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUI.Deliveries.Upgrades.NoEntropy").replaceAll("%entropy%", playerUpgrades.getCost(upgrade, false) - playerData.getEntropy() + "")));
			player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 2);
		} 
	}
	
	
	/**
	 * Fills the first free slot among capacity level + 3 slots with a random name, the tier, a
	 * reward entry and fish requirements. A missing Status key reads as 0, so unused ids count as
	 * free.
	 */
	public void generateDelivery(Player player, int tier) {
		File file = new PlayerDataListener().getPlayerDataFile(player.getUniqueId());
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		int maxDeliveries = plugin.getDataManager().getPlayerData(player).getUpgradeLevels().get(Upgrade.INCREASE_CAPACITY) + 3;
		boolean success = false;
		List<String> names = plugin.getConfig().getStringList("Deliveries.Names");
		for (int i = 1; i <= maxDeliveries; i++) {
			if (config.getInt("Delivery." + i + ".Status") != 0)
				continue; config.set("Delivery." + i + ".Status", 1);
			config.set("Delivery." + i + ".Name", names.get(new Random().nextInt(names.size())));
			config.set("Delivery." + i + ".Tier", tier);
			config.set("Delivery." + i + ".Reward", pickRandomReward(tier));
			config.set("Delivery." + i + ".Fish", generateFishRequirements(player, tier));
			success = true;
			break;
		} 
		// The file is saved only if a slot was filled; with all slots busy the call changes
		// nothing.
		if (!success)
			return; try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}
	
	
	/**
	 * Pays out only for a started job (Status 2 or more) whose EndTime has passed, and only if the
	 * inventory has an empty slot for the item.
	 */
	public void finishDelivery(Player player, int deliveryID) {
		File file = new PlayerDataListener().getPlayerDataFile(player.getUniqueId());
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		if (config.getInt("Delivery." + deliveryID + ".Status") < 2
				|| !config.isSet("Delivery." + deliveryID + ".EndTime")
				|| config.getLong("Delivery." + deliveryID + ".EndTime") > System.currentTimeMillis())
			return;
		if (!InventoryUtils.hasEmptySlot(player.getInventory())) {
			player.sendMessage(plugin.getMessage("Deliveries.NoSpace"));
			return;
		} 
		player.closeInventory();
		PlayerData playerData = plugin.getDataManager().getPlayerData(player);
		// The slot is freed in memory before the reward runs; if the reward step throws, the
		// method returns before saving and the job stays on file.
		config.set("Delivery." + deliveryID + ".Status", 0);
		try {
			// reward entries are "command,item name"
			String command = config.getString("Delivery." + deliveryID + ".Reward");
			// The part after the comma names the item in the message; the part before it is run
			// from the console with %player% filled in.
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Deliveries.Finished").replaceAll("%name%", config.getString("Delivery." + deliveryID + ".Name")).replace("%item%", command.split(",")[1])));
			player.playSound(player.getLocation(), Sound.ENTITY_FISHING_BOBBER_SPLASH, 1, 3);
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.split(",")[0].replaceAll("%player%", player.getName()));
		} catch (Exception exception) {
			exception.printStackTrace();
			return;
		}
		try {
			config.save(file);
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		} 
		// Entropy, the menu refresh and the stat are given only after the file with Status 0 has
		// been saved.
		playerData.setEntropy(playerData.getEntropy() + calculateReward(player, deliveryID));
		new DeliveryMenu(plugin).openMenu(player);
		playerData.getStats().addStat(FishingStats.StatType.DeliveriesMade, 1);
	}
	
	
	/**
	 * Tier base reward times 1 + 2% per Pay Rise level; e.g. tier 2 at level 5 gives 7500 × 1.10 =
	 * 8250.
	 */
	public int calculateReward(Player player, int deliveryID) {
		File file = new PlayerDataListener().getPlayerDataFile(player.getUniqueId());
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		HashMap<Integer, Integer> baseReward = new HashMap<>();
		baseReward.put(1, 5000);
		baseReward.put(2, 7500);
		baseReward.put(3, 10000);
		baseReward.put(6, 15000);
		baseReward.put(7, 22500);
		int level = plugin.getDataManager().getPlayerData(player).getUpgradeLevels().get(Upgrade.PAY_RISE);
		double modifier = 1.0D + level * 0.02D;
		return (int) (baseReward.get(config.get("Delivery." + deliveryID + ".Tier")) * modifier);
	}
	
	
	/**
	 * Picks uniformly from the config list "Deliveries.Rewards.<tier>"; an empty list makes
	 * Random.nextInt(0) throw IllegalArgumentException.
	 */
	public String pickRandomReward(int tier) {
		ArrayList<String> rewards = new ArrayList<>();
		rewards.addAll(plugin.getConfig().getStringList("Deliveries.Rewards." + tier));
		return rewards.get(new Random().nextInt(rewards.size()));
	}
	
	
	/**
	 * Uses the same slot range and Status-0 test as generateDelivery, so it is true exactly when
	 * that call would fill a slot.
	 */
	public boolean hasFreeDeliverySlot(Player player) {
		File file = new PlayerDataListener().getPlayerDataFile(player.getUniqueId());
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		int maxDeliveries = plugin.getDataManager().getPlayerData(player).getUpgradeLevels().get(Upgrade.INCREASE_CAPACITY) + 3;
		for (int i = 1; i <= maxDeliveries; i++) {
			if (config.getInt("Delivery." + i + ".Status") == 0)
				return true; 
		}
		return false;
	}
	
	
	/**
	 * An entry such as "Bronze:12,5" is parsed into rarity Bronze, fish 12 and 5 needed.
	 */
	public void startDelivery(Player player, int deliveryID) {
		File file = new PlayerDataListener().getPlayerDataFile(player.getUniqueId());
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		// fish entries are "Rarity:fishId,amount"
		List<String> list = config.getStringList("Delivery." + deliveryID + ".Fish");
		// All requirements are checked before anything is taken, so a player short on one fish
		// loses none.
		for (String s : list) {
			String fishRarity = s.split(":")[0];
			int fishID = Integer.parseInt(s.split(":")[1].split(",")[0]);
			int fishNeeded = Integer.parseInt(s.split(",")[1]);
			if (InventoryItemUtil.hasFish(player.getInventory(), fishNeeded, fishRarity, fishID))
				continue; player.sendMessage(plugin.getMessage("Deliveries.NotEnoughFish"));
			return;
		} 
		for (String s : list) {
			String fishRarity = s.split(":")[0];
			int fishID = Integer.parseInt(s.split(":")[1].split(",")[0]);
			int fishNeeded = Integer.parseInt(s.split(",")[1]);
			InventoryItemUtil.removeFish(player.getInventory(), fishNeeded, fishRarity, fishID);
		} 
		// Each Overclocked level takes 2% off the trip; e.g. level 5 gives "0." + 90, so a factor
		// of 0.9.
		double modifier = 1.0D;
		if (plugin.getDataManager().getPlayerData(player).getUpgradeLevels().get(Upgrade.OVERCLOCKED) > 0)
			modifier = Double.parseDouble("0." + (100 - plugin.getDataManager().getPlayerData(player).getUpgradeLevels().get(Upgrade.OVERCLOCKED) * 2));
		// The configured time per tier is in minutes; e.g. 30 minutes is 1,800,000 ms, and
		// 1,620,000 ms after the level-5 factor, shown as 1620 seconds.
		long deliveryTime = (plugin.getConfig().getInt("Deliveries.TimeToDeliver." + config.getInt("Delivery." + deliveryID + ".Tier"))) * 60000;
		deliveryTime = (long) (deliveryTime * modifier);
		config.set("Delivery." + deliveryID + ".Status", 2);
		config.set("Delivery." + deliveryID + ".StartTime", System.currentTimeMillis());
		config.set("Delivery." + deliveryID + ".EndTime", System.currentTimeMillis() + deliveryTime);
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Deliveries.Started").replaceAll("%name%", config.getString("Delivery." + deliveryID + ".Name")).replaceAll("%time%", PyroFishingPro.formatTime(deliveryTime / 1000))));
		player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 3);
		try {
			config.save(file);
		} catch (Exception ex) {
			ex.printStackTrace();
		}  
		new DeliveryMenu(plugin).openMenu(player);
	}
	
	
	/**
	 * Builds the list of "Rarity:id,amount" entries stored with a new job, splitting a random
	 * number of fish types among rarities by tier.
	 */
	public ArrayList<String> generateFishRequirements(Player player, int tier) {
		Random random = new Random();
		int fishNeeded = Integer.MAX_VALUE;
		int bronze = 0, silver = 0, gold = 0, diamond = 0, bronzeFishID = 0, silverFishID = 0, goldFishID = 0, diamondFishID = 0;
		ArrayList<String> fishList = new ArrayList<>();
		int maxNumber = 0;
		int maxBronze = FishRegistry.countRegisteredFish("Bronze");
		int maxSilver = FishRegistry.countRegisteredFish("Silver");
		int maxGold = FishRegistry.countRegisteredFish("Gold");
		int maxDiamond = FishRegistry.countRegisteredFish("Diamond");
		HashMap<Integer, Integer> maxFishRequired = new HashMap<>();
		maxFishRequired.put(1, 4);
		maxFishRequired.put(2, 5);
		maxFishRequired.put(3, 6);
		maxFishRequired.put(7, 8);
		// The per-tier type cap drops to one less than the smallest registered rarity count when
		// that count is below it.
		if (maxBronze < maxFishRequired.get(tier))
			maxFishRequired.replace(tier, maxBronze - 1); 
		if (maxSilver < maxFishRequired.get(tier))
			maxFishRequired.replace(tier, maxSilver - 1); 
		if (maxGold < maxFishRequired.get(tier))
			maxFishRequired.replace(tier, maxGold - 1); 
		if (maxDiamond < maxFishRequired.get(tier))
			maxFishRequired.replace(tier, maxDiamond - 1); 
		int expertDeliverer = plugin.getDataManager().getPlayerData(player).getUpgradeLevels().get(Upgrade.EXPERT_DELIVERER);
		// E.g. a configured 20 with Expert Deliverer level 2 gives 28 fish in total.
		fishNeeded = plugin.getConfig().getInt("Deliveries.FishNeeded." + tier) + 10 - expertDeliverer;
		int typesRequired = ThreadLocalRandom.current().nextInt(maxFishRequired.get(tier)) + 1;
		// Rounded up so the total is never below fishNeeded; 28 over 3 types gives 10 each.
		int amountOfEachType = (int)Math.ceil((double) fishNeeded / typesRequired);
		// Tier 1 splits the types between bronze and silver; tier 2 adds gold; tiers 3 and 7 split
		// among all four rarities. E.g. tier 2 with 4 types: bronze 1, silver drawn from 0..3 as
		// 2, gold gets the last 1.
		if (tier == 1) {
			bronze = random.nextInt(typesRequired + 1);
			silver = typesRequired - bronze;
		} 
		if (tier == 2) {
			bronze = random.nextInt(typesRequired + 1);
			if (bronze < typesRequired)
				silver = random.nextInt(typesRequired - bronze + 1); 
			gold = typesRequired - silver - bronze;
		} 
		if (tier == 3) {
			bronze = random.nextInt(typesRequired + 1);
			if (bronze < typesRequired)
				silver = random.nextInt(typesRequired - bronze + 1); 
			if (silver < typesRequired)
				gold = random.nextInt(typesRequired - bronze - silver + 1); 
			diamond = typesRequired - gold - silver - bronze;
		} 
		if (tier == 7) {
			amountOfEachType = (int)Math.ceil((double) fishNeeded / typesRequired);
			bronze = random.nextInt(typesRequired + 1);
			if (bronze < typesRequired)
				silver = random.nextInt(typesRequired - bronze + 1); 
			if (silver < typesRequired)
				gold = random.nextInt(typesRequired - bronze - silver + 1); 
			diamond = typesRequired - gold - silver - bronze;
		} 
		if (bronze != 0) {
			while (bronze > 0) {
				bronzeFishID = random.nextInt(maxBronze) + 1;
				// Every entry in one call uses the same amount, so re-rolling until the string is
				// new keeps fish ids within a rarity distinct.
				if (fishList.contains("Bronze:" + bronzeFishID + "," + amountOfEachType)) {
					while (fishList.contains("Bronze:" + bronzeFishID + "," + amountOfEachType)) {
						bronzeFishID = random.nextInt(maxBronze) + 1;
					} 
				}
				fishList.add("Bronze:" + bronzeFishID + "," + amountOfEachType);
				bronze--;
			} 
		}
		if (silver != 0) {
			while (silver > 0) {
				silverFishID = random.nextInt(maxSilver) + 1;
				if (fishList.contains("Silver:" + silverFishID + "," + amountOfEachType)) {
					while (fishList.contains("Silver:" + silverFishID + "," + amountOfEachType))
						silverFishID = random.nextInt(maxSilver) + 1; 
				}
				fishList.add("Silver:" + silverFishID + "," + amountOfEachType);
				silver--;
			} 
		}
		if (gold != 0) {
			while (gold > 0) {
				goldFishID = random.nextInt(maxGold) + 1;
				if (fishList.contains("Gold:" + goldFishID + "," + amountOfEachType)) {
					while (fishList.contains("Gold:" + goldFishID + "," + amountOfEachType))
						goldFishID = random.nextInt(maxGold) + 1; 
				}
				fishList.add("Gold:" + goldFishID + "," + amountOfEachType);
				gold--;
			} 
		}
		if (diamond != 0) {
			while (diamond > 0) {
				diamondFishID = random.nextInt(maxDiamond) + 1;
				if (fishList.contains("Diamond:" + diamondFishID + "," + amountOfEachType))
					while (fishList.contains("Diamond:" + diamondFishID + "," + amountOfEachType))
						diamondFishID = random.nextInt(maxDiamond) + 1;  
				fishList.add("Diamond:" + diamondFishID + "," + amountOfEachType);
				diamond--;
			} 
			return fishList;
		} 
		return fishList;
	}
	
	
	/**
	 * Writes the EntropyLogger flag into every file in the PlayerData folder; list() returns null
	 * when that folder is missing, so nothing is done then.
	 */
	public void setEntropyLogger(boolean log) {
		if (new File(plugin.getDataFolder() + "/PlayerData").list() == null)
			return; for (String file : new File(plugin.getDataFolder() + "/PlayerData").list()) {
				File f = new File(plugin.getDataFolder() + "/PlayerData", file);
				FileConfiguration config = YamlConfiguration.loadConfiguration(f);
				config.set("EntropyLogger", log);
				try {
					config.save(f);
				} catch (IOException e) {
					e.printStackTrace();
				} 
			} 
	}
}
