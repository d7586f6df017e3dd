package me.calrovo.command;

import me.calrovo.PyroFishingPro;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class InventoryItemUtil {
	
//============================================================================================================
//CHECK METHODS
//============================================================================================================
	
	/**
	 * @param inventory Inventory to check
	 * @param amountRequired How many of an item are required
	 * @param tierName Name of tier to check 
	 * @param fishNumber Fish number of tier
	 * @return Returns true/false if a player has the required number of items in inventory.
	 */
	public static boolean hasFish(Inventory inventory, int amountRequired, String tierName, int fishNumber) {
		int size = inventory.getSize();
		for(int i = 0, required = amountRequired; i < size; i++) {
			ItemStack item = inventory.getItem(i);
			try {
				if (PyroFishingPro.getTag(item, "Tier", PersistentDataType.STRING).equals(tierName)) {
					if(PyroFishingPro.getTag(item, "FishNumber", PersistentDataType.INTEGER) == fishNumber) {
						required -= item.getAmount();
					}
				}
				if(required <= 0) {
					return true;
				}
			} catch(NullPointerException e) {
				//do nothing
			}
		}
		return false;
	}
	
	/**Removes up to the given amount of matching fish from the inventory.*/
	public static void removeFish(Inventory inventory, int amount, String tierName, int fishNumber) {
		if(amount <= 0) {
			return;
		}
		int size = inventory.getSize();
		for(int i = 0; i < size; i++) {
			ItemStack item = inventory.getItem(i);
			try {
				if(item == null) {
					continue;
				}
				if (PyroFishingPro.hasTag(item, "Tier", PersistentDataType.STRING)) {
					if(PyroFishingPro.getTag(item, "Tier", PersistentDataType.STRING).equals(tierName)) {
						if(PyroFishingPro.getTag(item, "FishNumber", PersistentDataType.INTEGER) == fishNumber) {
							int newamount = item.getAmount() - amount;
							if(newamount > 0) {
								item.setAmount(newamount);
								break;
							}
							inventory.clear(i);
							amount = -newamount;
							if(amount == 0) {
								break;
							}
						}
					}
				}
			} catch(NullPointerException e) {
				//do nothing
			}
		}
	}
	
	/**
	 * @param inventory Inventory to check
	 * @param amountRequired How many of an item are required
	 * @param tierName Name of tier to check 
	 * @return Returns true/false if a player has the required number of items in inventory.
	 */
	public static boolean hasTierItems(Inventory inventory, int amountRequired, String tierName) {
		int size = inventory.getSize();
		for(int i = 0, required = amountRequired; i < size; i++) {
			ItemStack item = inventory.getItem(i);
			try {
				if (PyroFishingPro.getTag(item, "Tier", PersistentDataType.STRING).equals(tierName)) {
					required -= item.getAmount();
				}
				if(required <= 0) {
					return true;
				}
			} catch(NullPointerException e) {
				//do nothing
			}
		}
		return false;
	}
	
	/**Removes up to the given amount of items of the given tier from the inventory.*/
	public static void removeTierItems(Inventory inventory, int amount, String tierName) {
		if(amount <= 0) {
			return;
		}
		int size = inventory.getSize();
		for(int i = 0; i < size; i++) {
			ItemStack item = inventory.getItem(i);
			try {
				if(PyroFishingPro.getTag(item, "Tier", PersistentDataType.STRING).equals(tierName)) {
					int newamount = item.getAmount() - amount;
					if(newamount > 0) {
						item.setAmount(newamount);
						break;
					}
					inventory.clear(i);
					amount = -newamount;
					if(amount == 0) {
						break;
					}
				}
			} catch(NullPointerException e) {
				//do nothing
			}
		}
	}
	
	/**
	 * @param inventory Inventory to check
	 * @param amountRequired How many of an item are required
	 * @param key Key to check 
	 * @return Returns true/false if a player has the required number of items in inventory.
	 */
	public static boolean hasKeyedItems(Inventory inventory, int amountRequired, String key) {
		int size = inventory.getSize();
		for(int i = 0, required = amountRequired; i < size; i++) {
			ItemStack item = inventory.getItem(i);
			try {
				if (PyroFishingPro.hasTag(item, key, PersistentDataType.INTEGER)) {
					required -= item.getAmount();
				}
				if(required <= 0) {
					return true;
				}
			} catch(NullPointerException e) {
				//do nothing
			}
		}
		return false;
	}
	
	/** Removes up to the given amount of items carrying the given key from the inventory.
	 * @param inventory Inventory 
	 * @param amount Amount to remove
	 */
	public static void removeKeyedItems(Inventory inventory, int amount, String key) {
		if(amount <= 0) {
			return;
		}
		int size = inventory.getSize();
		for(int i = 0; i < size; i++) {
			ItemStack item = inventory.getItem(i);
			try {
				if(PyroFishingPro.hasTag(item, key, PersistentDataType.INTEGER)) {
					int newamount = item.getAmount() - amount;
					if(newamount > 0) {
						item.setAmount(newamount);
						break;
					}
					inventory.clear(i);
					amount = -newamount;
					if(amount == 0) {
						break;
					}
				}
			} catch(NullPointerException e) {
				//do nothing
			}
		}
	}
	
	/**
	 * @param inventory Inventory to check
	 * @param amountRequired How many of an item are required
	 * @param name Name of the item
	 * @param loreLine Lore line to check for 
	 * @return Returns true/false if a player has the required number of items in inventory. This does not use the NamespacedKey variable
	 */
	public static boolean hasNamedItems(Inventory inventory, int amountRequired, String name, String loreLine) {
		int size = inventory.getSize();
		for(int i = 0, required = amountRequired; i < size; i++) {
			ItemStack item = inventory.getItem(i);
			try {
				if (item.getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', name)) && item.getItemMeta().getLore().contains(ChatColor.translateAlternateColorCodes('&', loreLine))) {
					required -= item.getAmount();
				}
				if(required <= 0) {
					return true;
				}
			} catch(NullPointerException e) {
				//do nothing
			}
		}
		return false;
	}
	
	/**Removes up to the given amount of items with the given name and lore line from the inventory.*/
	public static void removeNamedItems(Inventory inventory, int amount, String name, String loreLine) {
		if(amount <= 0) {
			return;
		}
		int size = inventory.getSize();
		for(int i = 0; i < size; i++) {
			ItemStack item = inventory.getItem(i);
			try {
				if(item.getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', name)) && item.getItemMeta().getLore().contains(ChatColor.translateAlternateColorCodes('&', loreLine))) {
					int newamount = item.getAmount() - amount;
					if(newamount > 0) {
						item.setAmount(newamount);
						break;
					}
					inventory.clear(i);
					amount = -newamount;
					if(amount == 0) {
						break;
					}
				}
			} catch(NullPointerException e) {
				//do nothing
			}
		}
	}

//============================================================================================================
//OTHER
//============================================================================================================

	public static String getOrdinalSuffix(int number) {
		switch(number) {
			case 1:
				return "st";
			case 2:
				return "nd";
			case 3:
				return "rd";
			case 4:
				return "th";
			case 5:
				return "th";
			case 6:
				return "th";
			case 7:
				return "th";
			case 8:
				return "th";
			case 9:
				return "th";
			case 10:
				return "th";
			case 11: 
				return "th";
			case 12: 
				return "th";
			case 13: 
				return "th";
			case 14: 
				return "th";
			case 15: 
				return "th";
			case 16: 
				return "th";
		}
		return "";
	}
}
