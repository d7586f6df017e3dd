/*
 * Builds a view-only inventory showing one player's fishing statistics and skill-tree progress to
 * another player or to that same player. The STATS menu config supplies the items and slots. For
 * each item, the builder gets its name and lore from plugin text before its slots are filled.
 * Config items whose id matches none of the cases here are placed with the look they already have.
 * Stat lines are filled from in-memory player data or from the player's saved config file, and
 * only the back arrow gets a click handler.
 */
package me.calrovo.fishing;

import java.util.ArrayList;
import java.util.List;

import me.PyroLib.Inventory.Builder.ClickAction;
import me.PyroLib.Inventory.Builder.InventoryBuilder;
import me.PyroLib.Inventory.Builder.MenuClickHandler;
import me.calrovo.PyroFishingPro;
import me.calrovo.command.PlayerDataListener;
import me.calrovo.fish2.FishingStats;
import me.calrovo.fish2.FishingStats.StatType;
import me.calrovo.fish2.PlayerData;
import me.calrovo.menu.config.ConfigMenuItem;
import me.calrovo.menu.config.MenuType;
import me.calrovo.menu.config.menus.StatsMenuConfig;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class StatsMenu {
	
	private PyroFishingPro plugin = PyroFishingPro.getInstance();
	
	/**
	 * menuTo is the viewer and statsOf is the player whose numbers are shown; the title's %player%
	 * becomes statsOf's name.
	 */

	public void openStatsMenu(Player menuTo, OfflinePlayer statsOf) {
		InventoryBuilder menu = new InventoryBuilder(plugin, plugin.getMessage("GUINames.Stats").replaceAll("%player%", statsOf.getName()));
		
		// The cast assumes the menu registered under MenuType.STATS is a StatsMenuConfig; any
		// other type throws ClassCastException here.
		StatsMenuConfig config = (StatsMenuConfig) plugin.getDataManager().getMenus().get(MenuType.STATS.getFileName());
		menu.setPlayerInventoryClickable(false);
		
		for (ConfigMenuItem mItem : config.getItems().values()) {
			// Every item keeps this empty handler unless the back-arrow branch below replaces it.
			MenuClickHandler handler = InventoryBuilder.EMPTY_HANDLER;
						
			// The three background ids get a single-space name, so the filler items show a blank
			// display name.
			if (mItem.getId().equals("background-black") || mItem.getId().equals("background-cyan") || mItem.getId().equals("background-light-blue")) {
				mItem.getBuilder().setName(" ");
			}
			
			if (mItem.getId().equals("stats1")) {
				mItem.getBuilder().setName(plugin.getMessage("GUI.Stats.GeneralStats"));
			
				List<String> lore = new ArrayList<String>();
			
				// Each configured lore line goes through every placeholder substitution; lines
				// without placeholders pass through unchanged.
				for (String line : plugin.getMessageList("GUI.Stats.Stats1")) {
					String l;

					// Live stats while statsOf is online, saved stats otherwise
					if (statsOf.isOnline()) {
						FishingStats data = plugin.getDataManager().getPlayerData(statsOf.getPlayer()).getStats();

						l = line.replaceAll("%TotalFishCaught%", data.getStat(StatType.TotalFishCaught) + "").replaceAll("%TotalCustomCaught%", data.getTotalCustomCaught() + "").replaceAll("%BronzeFishCaught%", data.getStat(StatType.BronzeFishCaught) + "").replaceAll("%SilverFishCaught%", data.getStat(StatType.SilverFishCaught) + "").replaceAll("%GoldFishCaught%", data.getStat(StatType.GoldFishCaught) + "").replaceAll("%DiamondFishCaught%", data.getStat(StatType.DiamondFishCaught) + "").replaceAll("%PlatinumFishCaught%", data.getStat(StatType.PlatinumFishCaught) + "").replaceAll("%MythicalFishCaught%", data.getStat(StatType.MythicalFishCaught) + "").replaceAll("%MoneyMade%", data.getDecimalStat(StatType.MoneyMade) + "").replaceAll("%CrabsKilled%", data.getStat(StatType.CrabsKilled) + "").replaceAll("%FishGutted%", data.getStat(StatType.FishGutted) + "").replaceAll("%DeliveriesMade%", data.getStat(StatType.DeliveriesMade) + "").replaceAll("%AugmentsCrafted%", data.getStat(StatType.AugmentsCrafted) + "").replaceAll("%FishKilled%", data.getStat(StatType.FishKilled) + "").replaceAll("%LongestFish%", data.getDecimalStat(StatType.LongestFish) + "").replaceAll("%TournamentsWon%", data.getStat(StatType.TournamentsWon) + "");
					} else {
						// When statsOf is offline, the file saved under statsOf's UUID is loaded
						// again for every lore line, so a template of n lines loads it n times.
						FileConfiguration data = new PlayerDataListener().loadPlayerConfig(statsOf.getUniqueId());

						// This path recomputes %TotalCustomCaught% as the sum of the six tier
						// counts; for example, 4 bronze, 2 silver and 1 gold with no others gives
						// 7, and missing keys read as 0 through getInt.
						l = line.replaceAll("%TotalFishCaught%", data.getInt("Stats.TotalFishCaught") + "").replaceAll("%TotalCustomCaught%", (data.getInt("Stats.BronzeFishCaught") + data.getInt("Stats.SilverFishCaught") + data.getInt("Stats.GoldFishCaught") + data.getInt("Stats.DiamondFishCaught") + data.getInt("Stats.PlatinumFishCaught") + data.getInt("Stats.MythicalFishCaught")) + "").replaceAll("%BronzeFishCaught%", data.getInt("Stats.BronzeFishCaught") + "").replaceAll("%SilverFishCaught%", data.getInt("Stats.SilverFishCaught") + "").replaceAll("%GoldFishCaught%", data.getInt("Stats.GoldFishCaught") + "").replaceAll("%DiamondFishCaught%", data.getInt("Stats.DiamondFishCaught") + "").replaceAll("%PlatinumFishCaught%", data.getInt("Stats.PlatinumFishCaught") + "").replaceAll("%MythicalFishCaught%", data.getInt("Stats.MythicalFishCaught") + "").replaceAll("%MoneyMade%", data.getDouble("Stats.MoneyMade") + "").replaceAll("%CrabsKilled%", data.getInt("Stats.CrabsKilled") + "").replaceAll("%FishGutted%", data.getInt("Stats.FishGutted") + "").replaceAll("%DeliveriesMade%", data.getInt("Stats.DeliveriesMade") + "").replaceAll("%AugmentsCrafted%", data.getInt("Stats.AugmentsCrafted") + "").replaceAll("%FishKilled%", data.getInt("Stats.FishKilled") + "").replaceAll("%LongestFish%", data.getDouble("Stats.LongestFish") + "").replaceAll("%TournamentsWon%", data.getInt("Stats.TournamentsWon") + "");
					}
					
					lore.add(l);
				}
	
				mItem.getBuilder().setLore(lore);
			}
	
			if (mItem.getId().equals("stats2")) {
				mItem.getBuilder().setName(plugin.getMessage("GUI.Stats.SkillTree"));
				
				// Only one of data and savedData is filled, depending on whether statsOf is online,
				// and the loop branches on the same check so each line reads the one that was set.
				PlayerData data = null;
				
				if (statsOf.isOnline()) {
					data = plugin.getDataManager().getPlayerData(statsOf.getPlayer());
				}
				
				FileConfiguration savedData = null;
				
				if (!statsOf.isOnline()) {
					savedData = new PlayerDataListener().loadPlayerConfig(statsOf.getUniqueId());
				}
				
				List<String> lore = new ArrayList<String>();
			
				for (String line : plugin.getMessageList("GUI.Stats.Stats2")) {
					String l;

					if (!statsOf.isOnline()) {
						l = line.replaceAll("%Level%", savedData.getInt("Skills.SkillTree.Main.Level") + "").replaceAll("%SkillPoints%", savedData.getInt("Skills.SkillTree.Main.SkillPoints") + "").replaceAll("%CurrentXP%", savedData.getInt("Skills.SkillTree.Main.Experience") + "").replaceAll("%RequiredXP%", savedData.getInt("Skills.SkillTree.Main.LevelUpExperience") + "").replaceAll("%Entropy%", savedData.getInt("Skills.Passives.Entropy") + "");
					} else {
						l = line.replaceAll("%Level%", data.getLevel() + "").replaceAll("%SkillPoints%", data.getSkillPoints() + "").replaceAll("%CurrentXP%", data.getXp() + "").replaceAll("%RequiredXP%", data.getLevelUpExperience() + "").replaceAll("%Entropy%", data.getEntropy() + "");
					}
					
					lore.add(l);
				}
	
				mItem.getBuilder().setLore(lore);
			}
		
			if (mItem.getId().equals("back-arrow")) {
				// With DisableBackArrows on, the item is still placed but keeps its configured
				// name and lore and the empty handler.
				if (!plugin.getConfig().getBoolean("DisableBackArrows")) {
					mItem.getBuilder().setName(plugin.getMessage("GUI.Shop.Back.Name"));
		
					mItem.getBuilder().setLore(plugin.getMessageList("GUI.Shop.Back.Lore"));

					handler = new MenuClickHandler() {

						@Override
						public boolean onClick(Player clicker, int slot, ItemStack itemInSlot, ItemStack cursor, ClickAction action) {
							// Configured back commands replace the default menu
							if (PyroFishingPro.getInstance().getSettings().hasBackArrow("Stats")) {
								// The menu closes before the back commands run, and each command
								// is dispatched as the console rather than as the clicker.
								menu.close();
							
								for (String command : PyroFishingPro.getInstance().getSettings().getBackArrowCommands("Stats", clicker)) {
									Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
								}
							} else {
								new MainMenu().openMainMenu(clicker);
							}

							return false;
						}
						
					};
				}
			}
			
			// The same built item and handler go into every slot the config lists for this id.
			for (Integer i : mItem.getSlots()) {
				menu.addItem(i, mItem.getBuilder().build(), handler);
			}
		}
		
		menu.openWithPlaceholders(menuTo);		
	}
}
