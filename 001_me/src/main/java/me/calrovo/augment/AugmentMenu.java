/*
 * Runs the augment screen: the player puts a fishing rod and a stack of augment items into two
 * open slots and then uses configured buttons. The buttons apply augments, strip them for entropy,
 * withdraw entropy as a crystal, or leave. Slot positions and button layout come from
 * apply_augment_menu.yml, and names and lore come from plugin text. Each button's behaviour is an
 * anonymous MenuClickHandler that reads the rod and augment slots from the live menu at click
 * time. A close handler gives back whatever is still in those two slots.
 */
package me.calrovo.augment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import me.PyroLib.Inventory.Builder.ClickAction;
import me.PyroLib.Inventory.Builder.InventoryBuilder;
import me.PyroLib.Inventory.Builder.MenuClickHandler;
import me.PyroLib.Inventory.InventoryUtils;
import me.PyroLib.Inventory.MenuCustomisation.InventoryItem;
import me.PyroLib.String.StringFormatter;
import me.calrovo.PyroFishingPro;
import me.calrovo.fish2.PlayerData;
import me.calrovo.fishing.CustomItemListener;
import me.calrovo.fishing.MainMenu;
import me.calrovo.menu.file.AugmentMenuConfig;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class AugmentMenu {
	
	private PyroFishingPro plugin = PyroFishingPro.getInstance();
	

	public void openAugmentMenu(Player menuTo) {
		InventoryBuilder menu = new InventoryBuilder(plugin, plugin.getMessage("GUINames.Augments"));
		
		AugmentMenuConfig config = (AugmentMenuConfig) plugin.getDataManager().getMenuConfigs().get("apply_augment_menu.yml");
		// This PlayerData belongs to menuTo and is captured by the withdraw, remove and info code;
		// only the apply handler looks up the clicker's data again.
		PlayerData data = plugin.getDataManager().getPlayerData(menuTo);
		
		// A configured slot of 0 counts as unset, so the rod and augment slots default to 29 and
		// 30.
		int rodSlot = config.getRodSlot() == 0 ? 29 : config.getRodSlot();
		int augmentSlot = config.getAugmentSlot() == 0 ? 30 : config.getAugmentSlot();
		
		// Hand back whatever is still left in the rod and augment slots
		menu.addMenuCloseHandler(new Consumer<Player>() {

			@Override
			public void accept(Player clicker) {
				ItemStack fishingRodItem = menu.getItemInSlot(rodSlot);
				ItemStack augment = menu.getItemInSlot(augmentSlot);
				
				if (rodSlot == 0 || augmentSlot == 0) {
					return;
				}
				
				// Each item goes into the player's inventory if it fits, otherwise it drops at
				// their feet; the rod and the augments are checked separately, so one can fit
				// while the other drops.
				if (fishingRodItem != null) {
					if (InventoryUtils.hasSpace(clicker.getInventory(), fishingRodItem)) {
						clicker.getInventory().addItem(fishingRodItem);
					} else {
						clicker.getWorld().dropItemNaturally(clicker.getLocation(), fishingRodItem);
					}
				}
				
				if (augment != null) {
					if (InventoryUtils.hasSpace(clicker.getInventory(), augment)) {
						clicker.getInventory().addItem(augment);
					} else {
						clicker.getWorld().dropItemNaturally(clicker.getLocation(), augment);
					}
				}
			}
			
		});
	
		// Buttons are matched on id ignoring case; ids not handled below are placed with their
		// configured look and the empty handler.
		for (InventoryItem i : config.getInventoryItems().values()) {
			MenuClickHandler handler = InventoryBuilder.EMPTY_HANDLER;
			
			if (i.getId().equalsIgnoreCase("back-arrow")) {
				i.getBuilder().setName(plugin.getMessage("GUI.Augments.Back.Name"));
				i.getBuilder().setLore(plugin.getMessageList("GUI.Augments.Back.Lore"));
				
				handler = new MenuClickHandler() {

					@Override
					public boolean onClick(Player clicker, int slot, ItemStack itemInSlot, ItemStack cursor, ClickAction action) {
						new MainMenu().openMainMenu(clicker);
						
						return false;
					}
					
				};
			}

			if (i.getId().equalsIgnoreCase("augment-info")) {
				i.getBuilder().setName(plugin.getMessage("GUI.Augments.Augment.Name"));
				i.getBuilder().setLore(plugin.getMessageList("GUI.Augments.Augment.Lore"));
			}
			
			if (i.getId().equalsIgnoreCase("rod-info")) {
				i.getBuilder().setName(plugin.getMessage("GUI.Augments.FishingRod.Name"));
				i.getBuilder().setLore(plugin.getMessageList("GUI.Augments.FishingRod.Lore"));
			}
			
			if (i.getId().equalsIgnoreCase("accept-info")) {
				i.getBuilder().setName(plugin.getMessage("GUI.Augments.AcceptAugment.Name"));
				i.getBuilder().setLore(plugin.getMessageList("GUI.Augments.AcceptAugment.Lore"));
			}
			
			if (i.getId().equalsIgnoreCase("cancel-info")) {
				i.getBuilder().setName(plugin.getMessage("GUI.Augments.CancelAugment.Name"));
				i.getBuilder().setLore(plugin.getMessageList("GUI.Augments.CancelAugment.Lore"));
			}
			
			if (i.getId().equalsIgnoreCase("accept-augment")) {
				i.getBuilder().setName(plugin.getMessage("GUI.Augments.Confirm.Name"));
				i.getBuilder().setLore(plugin.getMessageList("GUI.Augments.Confirm.Lore"));
				
				handler = new MenuClickHandler() {

					@Override
					public boolean onClick(Player clicker, int slot, ItemStack itemInSlot, ItemStack cursor, ClickAction action) {
						// The checks run in this order, and any failure sends a message and
						// returns before any item or entropy changes: a single rod, an augment
						// star, a rod that is not an old-style rod, a known augment type, enough
						// level, room below max level, then enough entropy.
						if (plugin.augmentingDisabled) {
							return false;
						}
						
						ItemStack itemInRodSlot = menu.getItemInSlot(rodSlot);
						ItemStack itemInAugmentSlot = menu.getItemInSlot(augmentSlot);
						PlayerData data = plugin.getDataManager().getPlayerData(clicker);
						
						if (itemInRodSlot == null || itemInRodSlot.getType() != Material.FISHING_ROD) {
							clicker.sendMessage(plugin.getMessage("Augments.Misc.WrongType"));
							return false;
						}
						
						if (itemInRodSlot.getAmount() > 1) {
							clicker.sendMessage(plugin.getMessage("Augments.Misc.MoreThenOneRod"));
							return false;
						}
						
						if (!AugmentReader.isAugmentStar(itemInAugmentSlot)) {
							clicker.sendMessage(plugin.getMessage("Augments.Misc.NotAugment"));
							return false;
						}
						
						// A rod that has item meta but is not recognised as an augmented rod is
						// refused; a plain rod with no meta passes.
						if (!AugmentReader.isAugmentedRod(itemInRodSlot) && itemInRodSlot.hasItemMeta()) {
							clicker.sendMessage(plugin.getMessage("Augments.Misc.OldRod"));
							return false;
						}

						Augment augmentType = AugmentReader.getAugment(itemInAugmentSlot);
						
						if (augmentType == null) {
							clicker.sendMessage(plugin.getMessage("Augments.Misc.NotAugment"));
							return false;
						}
						
						if (augmentType == Augment.CRAB_CRUSHER) {
							clicker.sendMessage(StringFormatter.format("&cThis augment is disabled and cannot be applied."));
							// Setting the amount to 0 empties the augment stack in the slot, so a
							// disabled augment is used up without being applied.
							itemInAugmentSlot.setAmount(0);
							
							return false;
						}
						
						// The level check only runs when requireAugmentLevel is on, and the
						// required level depends on the augment type.
						if (plugin.getSettings().isAugmentLevelCheck()) {
							if (data.getLevel() < augmentType.getRequiredLevel()) {
								clicker.sendMessage(plugin.getMessage("Augments.Misc.CheckForLevel"));
								return false;
							}
						}
						
						int augmentApplyQty = itemInAugmentSlot.getAmount();
						int currentApplied = AugmentReader.getLevel(itemInRodSlot, augmentType);
						
						// Only an exact match with the max level stops here; the clamp below keeps
						// the new level from going past the max.
						if (currentApplied == augmentType.getMaxLevel()) {
							clicker.sendMessage(plugin.getMessage("Augments.Misc.AugmentMaxLevel"));
							return false;
						}
						
						int willApply = 0;
						
						// Never go past the augment's max level
						if (currentApplied + augmentApplyQty > augmentType.getMaxLevel()) {
							// Example: max level 5, rod already at 3 and 4 augments in the slot
							// gives willApply 2, leaving 2 augments in the slot.
							willApply = augmentType.getMaxLevel() - currentApplied;
						} else {
							willApply = augmentApplyQty;
						}
						
						if (plugin.getSettings().isRemoveEntropyOnApply()) {
							// Entropy is charged for each level actually applied; for example,
							// cost 500 with willApply 2 charges 1,000. It is deducted before the
							// rod is changed.
							int entropyUsage = augmentType.getCost() * willApply;
							
							if (data.getEntropy() < entropyUsage) {
								clicker.sendMessage(plugin.getMessage("Augments.Misc.RemoveEntropyOnApply.Failed").replaceAll("%entropy%", NumberFormat.getInstance().format(entropyUsage)));
								return false;
							} else {
								clicker.sendMessage(plugin.getMessage("Augments.Misc.RemoveEntropyOnApply.Removed").replaceAll("%entropy%", NumberFormat.getInstance().format(entropyUsage)));
								
								data.setEntropy(data.getEntropy() - entropyUsage);
							}
						}
						
						// Only the augments used leave the stack; if all are used the amount
						// becomes 0.
						itemInAugmentSlot.setAmount(augmentApplyQty - willApply);
						AugmentReader.addAugment(itemInRodSlot, augmentType, willApply);
						
						// The level is read back from the rod after adding. When it equals the
						// max, %maxlevel% is replaced with the MaxLevelAdded text instead of a
						// number.
						int newAugmentApplied = AugmentReader.getLevel(itemInRodSlot, augmentType);
						
						clicker.sendMessage(StringFormatter.format(plugin.getMessage("Augments.Misc.AddedAugment").replaceAll("%augment%", augmentType.getItemName()).replaceAll("%level%", newAugmentApplied + "").replaceAll("%color%", augmentType.getColorCode()).replaceAll("%maxlevel%", newAugmentApplied == augmentType.getMaxLevel() ? plugin.getMessage("Augments.Misc.MaxLevelAdded") : augmentType.getMaxLevel() + "")));
						
						return false;
					}
					
				};
			}
			
			if (i.getId().equalsIgnoreCase("cancel-augment")) {
				i.getBuilder().setName(plugin.getMessage("GUI.Augments.Cancel.Name"));
				i.getBuilder().setLore(plugin.getMessageList("GUI.Augments.Cancel.Lore"));
				
				handler = new MenuClickHandler() {

					@Override
					public boolean onClick(Player clicker, int slot, ItemStack itemInSlot, ItemStack cursor, ClickAction action) {
						menu.close();
						
						return false;
					}
					
				};
			}
			
			if (i.getId().equalsIgnoreCase("withdraw-entropy")) {
				i.getBuilder().setName(plugin.getMessage("GUI.Augments.Withdraw.Name"));
				i.getBuilder().setLore(plugin.getMessageList("GUI.Augments.Withdraw.Lore"));
				
				handler = new MenuClickHandler() {

					@Override
					public boolean onClick(Player clicker, int slot, ItemStack itemInSlot, ItemStack cursor, ClickAction action) {
						// When withdrawing is disabled, the player gets the error and entropy is
						// left untouched.
						if (plugin.getConfig().getBoolean("Settings.Other.DisableWithdrawingEntropy")) {
							clicker.sendMessage(plugin.getMessage("WithdrawingDisabled"));
							
							return false;
						}
						
						// One crystal costs 10,000 entropy
						if (data.getEntropy() < 10_000) {
							clicker.sendMessage(plugin.getMessage("WithdrawEntropyNotEnough"));
							clicker.playSound(clicker.getLocation(), Sound.BLOCK_ANVIL_PLACE, 1f, 1f);
							
							return false;
						}
						
						// Entropy is deducted before the crystal is created; if the inventory has
						// no room, the crystal drops a quarter block above the player.
						data.setEntropy(data.getEntropy() - 10_000);
						clicker.sendMessage(plugin.getMessage("WithdrawnEntropy"));
						
						ItemStack entropyItem = new CustomItemListener().createEntropyCrystal(1);
						
						if (InventoryUtils.hasSpace(clicker.getInventory(), entropyItem)) {
							clicker.getInventory().addItem(entropyItem);
						} else {
							clicker.getWorld().dropItemNaturally(clicker.getLocation().add(0, 0.25, 0), entropyItem);
						}
						
						return false;
					}
					
				};
			}
			
			if (i.getId().equalsIgnoreCase("remove-augments")) {
				i.getBuilder().setName(plugin.getMessage("GUI.Augments.Remove.Name"));
				i.getBuilder().setLore(plugin.getMessageList("GUI.Augments.Remove.Lore"));
				
				handler = new MenuClickHandler() {

					@Override
					public boolean onClick(Player clicker, int slot, ItemStack itemInSlot, ItemStack cursor, ClickAction action) {
						// Stripping the rod costs 25,000 entropy
						if (data.getEntropy() < 25_000) {
							// The message shows the shortfall; for example, 18,000 entropy gives
							// 7000, with no grouping because it is plain string concatenation.
							clicker.sendMessage(plugin.getMessage("NotEnoughEntropy").replaceAll("%entropy%", 25_000 - data.getEntropy() + ""));
							clicker.playSound(clicker.getLocation(), Sound.BLOCK_ANVIL_PLACE, 1f, 1f);
							
							return false;
						}
						
						// The entropy check comes before the rod is inspected, so a player without
						// enough entropy gets that error even with an empty rod slot.
						ItemStack itemInRodSlot = menu.getItemInSlot(rodSlot);
						
						if (itemInRodSlot == null || itemInRodSlot.getType() != Material.FISHING_ROD) {
							clicker.sendMessage(plugin.getMessage("Augments.Misc.RemovalInvalidRod"));
							return false;
						}

						// Every augment found on the rod is removed first, then 25,000 entropy is
						// charged, then the augments are handed back.
						Map<Augment, Integer> augments = AugmentReader.getAugments(itemInRodSlot);
						
						if (augments.isEmpty()) {
							clicker.sendMessage(plugin.getMessage("Augments.Misc.RemovalNoAugments"));
							return false;
						}
								
						augments.forEach((augment, amount) -> {
							AugmentReader.removeAugment(itemInRodSlot, augment);
						});
						
						data.setEntropy(data.getEntropy() - 25_000);
						
						clicker.sendMessage(plugin.getMessage("Augments.Misc.RemovedAugments"));
						
						// Give the removed augments back as items
						augments.forEach((augment, amount) -> {
							// Each augment type comes back as one stack whose amount is the level
							// it had on the rod; for example, level 3 gives a stack of 3.
							ItemStack item = augment.createItem();
							item.setAmount(amount);
							
							if (InventoryUtils.hasSpace(clicker.getInventory(), item)) {
								clicker.getInventory().addItem(item);
							} else {
								clicker.getWorld().dropItemNaturally(clicker.getLocation().add(0, 0.25, 0), item);
							}
						});
						
						clicker.playSound(clicker.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 0.5f, 1.3f);
						return false;
					}
					
				};
			}
			
			if (i.getId().equalsIgnoreCase("augment-list")) {
				i.getBuilder().setName(plugin.getMessage("GUI.Augments.Info.Name"));
				
				List<String> lore = new ArrayList<String>();
				
				// Entropy and level use the default-locale NumberFormat, so large values get
				// grouping separators, and both are fixed when the menu opens.
				for (String line : plugin.getMessageList("GUI.Augments.Info.Lore")) {
					lore.add(line.replaceAll("%entropy%", NumberFormat.getInstance().format(data.getEntropy())).replaceAll("%level%", NumberFormat.getInstance().format(data.getLevel())));
				}
				
				i.getBuilder().setLore(lore);
				
				handler = new MenuClickHandler() {

					@Override
					public boolean onClick(Player clicker, int slot, ItemStack itemInSlot, ItemStack cursor, ClickAction action) {
						new AugmentsMenu().showMenu(clicker);
						
						return false;
					}
					
				};
			}
			
			for (Integer slot : i.getSlots()) {
				// Unlike the stats menu, each slot also gets the item's configured commands along
				// with the handler.
				menu.addItem(slot, i.getBuilder().build(), i.getCommands(), handler);
			}
		}
		
		menu.open(menuTo);
	}
}
