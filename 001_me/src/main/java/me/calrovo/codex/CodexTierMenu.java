/*
 * Lists one page of a tier's enabled fish in slots 0 to 44, in order of their numbers, with an
 * info emerald at 49, a next-page paper at 53 when more fish follow and an arrow at 45 back to
 * CodexMenu. Each fish's icon is its item with lore lines added by icon from the fish's
 * conditions, its catch records and the baits that list it. A page turn calls open again with page
 * + 1, which rebuilds the whole menu.
 */
package me.calrovo.codex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.PyroLib.Inventory.Builder.ClickAction;
import me.PyroLib.Inventory.Builder.InventoryBuilder;
import me.PyroLib.Inventory.Builder.MenuClickHandler;
import me.PyroLib.Itemstacks.ItemStackBuilder;
import me.calrovo.PyroFishingPro;
import me.calrovo.bait.Bait;
import me.calrovo.fish2.Fish;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

// One page (45 fish) of a tier's codex: each fish with where and when it is found, its catches and its baits.
public class CodexTierMenu {

	private static final int PAGE_SIZE = 45;

	private final PyroFishingPro plugin = PyroFishingPro.getInstance();

	public void open(Player p, String tier, int page) {
		InventoryBuilder menu = new InventoryBuilder(plugin, plugin.getMessage("GUINames.PerCodex").replaceAll("%tier%", tier));
		menu.setPlayerInventoryClickable(false);
		menu.setEmptySlotClickable(false);

		List<Fish> fish = new ArrayList<>();
		// Null when no fish is registered under this tier; the page then shows only its buttons.
		Map<Integer, Fish> byNumber = plugin.getDataManager().getFishByTier().get(tier);
		if (byNumber != null) {
			// Copying into a TreeMap orders the fish by their number, and disabled fish are
			// skipped before paging, so they take no slot.
			for (Fish f : new TreeMap<>(byNumber).values()) {
				if (f.isEnabled()) {
					fish.add(f);
				}
			}
		}

		// Page 1 starts at index 0 and page 2 at 45, which shows fish 45 to 89 in slots 0 to 44.
		int first = (page - 1) * PAGE_SIZE;
		for (int i = first; i < fish.size() && i < first + PAGE_SIZE; i++) {
			menu.addItem(i - first, icon(fish.get(i)), InventoryBuilder.EMPTY_HANDLER);
		}

		List<String> info = new ArrayList<>();
		for (String line : plugin.getMessageList("GUI.Codex.InfoEmerald.Lore")) {
			info.add(line.replaceAll("%tier%", tier));
		}
		menu.addItem(49, new ItemStackBuilder(Material.EMERALD).setName(plugin.getMessage("GUI.Codex.InfoEmerald.Name")).setLore(info).build(),
				InventoryBuilder.EMPTY_HANDLER);

		// The paper appears only when fish remain past this page: with 50 fish, page 1 has it (50
		// > 45) and page 2 does not (50 > 90 fails).
		if (fish.size() > first + PAGE_SIZE) {
			menu.addItem(53, new ItemStackBuilder(Material.PAPER).setName(plugin.getMessage("GUI.Codex.NextPage.Name"))
					.setLore(plugin.getMessageList("GUI.Codex.NextPage.Lore")).build(), new MenuClickHandler() {
						@Override
						public boolean onClick(Player player, int slot, ItemStack item, ItemStack cursor, ClickAction action) {
							open(player, tier, page + 1);
							return false;
						}
					});
		}

		if (!plugin.getConfig().getBoolean("DisableBackArrows")) {
			// This arrow leads back to the tier chooser rather than through backHandler, with its
			// name and lore from the GUI.Shop.Back messages.
			menu.addItem(45, new ItemStackBuilder(Material.ARROW).setName(plugin.getMessage("GUI.Shop.Back.Name"))
					.setLore(plugin.getMessageList("GUI.Shop.Back.Lore")).build(), new MenuClickHandler() {
						@Override
						public boolean onClick(Player player, int slot, ItemStack item, ItemStack cursor, ClickAction action) {
							new CodexMenu(plugin).open(player);
							return false;
						}
					});
		}
		menu.open(p);
	}

	private ItemStack icon(Fish fish) {
		ItemStackBuilder icon = new ItemStackBuilder(fish.getItem());
		if (fish.isTimeCycleEnabled()) {
			icon.addLoreLine(plugin.getMessage("GUI.Codex.Misc.FoundDuring") + plugin.getMessage("GUI.Codex.Misc." + (fish.isSpawnDuringDay() ? "Day" : "Night")));
		}
		if (fish.isWeatherCycleEnabled()) {
			icon.addLoreLine(plugin.getMessage("GUI.Codex.Misc.FoundDuring") + plugin.getMessage("GUI.Codex.Misc." + (fish.isSpawnDuringRain() ? "Rain" : "Sun")));
		}
		if (fish.isYLevelEnabled()) {
			icon.addLoreLine(plugin.getMessage("GUI.Codex.Misc.FoundBetween") + fish.getLowerYLevel() + " - " + fish.getUpperYLevel());
		}
		icon.addLoreLine(plugin.getMessage("GUI.Codex.Misc.TotalCaught") + fish.getTotalCaught());
		// The first-catcher line appears only once a name is stored.
		if (!fish.getFirstCaught().isEmpty()) {
			icon.addLoreLine(plugin.getMessage("GUI.Codex.Misc.FirstCaught") + fish.getFirstCaught());
		}
		List<String> baits = new ArrayList<>();
		for (Bait bait : plugin.getDataManager().getBaits().values()) {
			// A bait is listed when its fish list contains this fish, and the Bait header is added
			// only when at least one bait matched.
			if (bait.getFish().contains(fish)) {
				baits.add(plugin.getMessage("GUI.Codex.Misc.PerBait").replaceAll("%bait%", bait.getItem().getItemMeta().getDisplayName()));
			}
		}
		if (!baits.isEmpty()) {
			icon.addLoreLine(plugin.getMessage("GUI.Codex.Misc.Bait"));
			baits.forEach(icon::addLoreLine);
		}
		return icon.build();
	}
}
