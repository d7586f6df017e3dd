/*
 * Drives a test server through commands to check augment crafting at a cauldron, applying augments
 * in the Augmenter menu, the augment list, and putting bait on a rod and removing it. Each test
 * uses its own player name and coordinates, so cauldron cooldowns and inventories do not carry
 * over between tests that share one started server. The helpers wrap command sequences: joining
 * beside a cauldron, throwing stacks in, punching it and reading what lies nearby. In the menu
 * clicks, 81, 82 and 83 are hotbar slots 0 to 2, 29 is the item slot, 30 the augment slot and 32
 * the apply button.
 */
package me.calrovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.PyroLib.PersistentContainers.ItemContainers;

import org.bukkit.ChatColor;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Augments crafted at a cauldron, applied in the Augmenter and listed; baits put on a rod and taken off. */
class AugmentsAndBaitTest extends ServerTest {
	@BeforeAll
	static void startServer() throws Exception {
		// Starts with the plugin's default settings, so the level check and the entropy cost of
		// augments apply.
		start();
	}

	/** The player joins at X 64 Z with a cauldron beside him (cooldowns are a cauldron's, so each test has its own). */
	private static void joinAtCauldron(String name, int x, int z) {
		// The cauldron goes at X+1, which is where throwIn drops stacks and punch hits.
		run("join " + name, "tick 1", "tp " + name + " world " + x + " 64 " + z, "block world " + (x + 1) + " 64 " + z + " cauldron");
	}

	/** Puts each stack into the hand and throws it into the cauldron beside X 64 Z. */
	private static void throwIn(String name, int x, int z, String... stacks) {
		for (String stack : stacks)
			run("hold " + name + " " + stack, "drop " + name + " 0 " + (x + 1) + " 64.5 " + z);
	}

	private static List<String> punch(String name, int x, int z) {
		// The two ticks let the plugin handle the punch before "show" lists the items lying near
		// the player.
		return run("hold " + name + " fishing_rod", "punch " + name + " " + (x + 1) + " 64 " + z, "tick 2", "show " + name);
	}

	private static ItemStack slot(String name, int slot) {
		return host.server.getPlayer(name).getInventory().getItem(slot);
	}

	@Test
	void craftingAtACauldronTakesTheRecipeAndEntropyAndGivesTheAugment() {
		joinAtCauldron("Cora", 100, 0);
		// The two crab claws land in hotbar 0 and are dropped into the cauldron, and 1,500 entropy
		// covers the 1,000 the recipe costs.
		run("cmd Admin fish giveitem crabclaw Cora 2", "drop Cora 0 101 64.5 0", "cmd Admin fish addentropy Cora 1500");
		throwIn("Cora", 100, 0, "gold_ingot 4");
		List<String> out = punch("Cora", 100, 0);
		assertTrue(has(out, "[Cora] You crafted Hot Spot and spent 1,000 entropy."), out.toString());
		assertTrue(has(out, "[Cora near] FIREWORK_STAR x1 \"Hot Spot\""));
		// Neither ingredient lies near the cauldron afterwards, so the recipe was used up rather
		// than handed back.
		assertFalse(has(out, "GOLD_INGOT") || has(out, "Crab Claw"));
		// 1,500 given minus 1,000 spent leaves 500.
		assertEquals(List.of("[Cora] You currently have 500 entropy."), run("cmd Cora fish entropy"));
	}

	@Test
	void aWrongRecipeOrACreativePlayerGetsTheItemsBack() {
		joinAtCauldron("Wren", 200, 0);
		// Three diamonds with the four gold ingots match no recipe, so both stacks come back.
		throwIn("Wren", 200, 0, "diamond 3", "gold_ingot 4");
		List<String> out = punch("Wren", 200, 0);
		assertTrue(has(out, "do not match any valid augment recipe"));
		assertTrue(has(out, "[Wren near] DIAMOND x3") && has(out, "[Wren near] GOLD_INGOT x4"));

		joinAtCauldron("Cree", 300, 0);
		// Same recipe as the crafting test, but creative mode blocks the craft and the gold is
		// returned.
		run("cmd Admin fish giveitem crabclaw Cree 2", "drop Cree 0 301 64.5 0", "gamemode Cree creative");
		throwIn("Cree", 300, 0, "gold_ingot 4");
		out = punch("Cree", 300, 0);
		assertTrue(has(out, "You cannot craft augments in creative mode."));
		assertTrue(has(out, "[Cree near] GOLD_INGOT x4"));
	}

	@Test
	void theAugmenterAppliesUpToTheMaximumLevelForItsEntropy() {
		run("join Ada", "tick 1", "hold Ada fishing_rod", "cmd Admin fish giveaugment crab_bait Ada 6",
				"cmd Admin fish addentropy Ada 10000", "cmd Ada fish augment");
		// The rod (hotbar 0) and the augments (hotbar 1) go into slots 29 and 30 of the menu.
		run("click Ada 81", "click Ada 29", "click Ada 82", "click Ada 30");
		// 10,000 entropy covers raising Crab Bait to its maximum of level 5, so one click applies
		// five augments and spends all of it.
		List<String> out = run("click Ada 32");
		assertTrue(has(out, "You have spent 10,000 to apply that augment."), out.toString());
		assertTrue(has(out, "'Crab Bait' and it is now level 5. (max level)"));
		// At level 5 a further apply is refused, and the remaining augment stays in the menu.
		assertTrue(has(run("click Ada 32"), "That Augment is already max level."));
		run("close Ada");
		assertEquals(List.of("Crab Bait V"), stripped(slot("Ada", 0)));
		// Six augments were given and five used, so one is left in hotbar 1.
		assertEquals(1, slot("Ada", 1).getAmount());
		assertEquals(List.of("[Ada] You currently have 0 entropy."), run("cmd Ada fish entropy"));
	}

	@Test
	void theAugmenterRefusesTooLowALevelAndTooLittleEntropy() {
		run("join Lev", "tick 1", "hold Lev fishing_rod", "cmd Admin fish giveaugment saturate Lev 1",
				"cmd Admin fish giveaugment hot_spot Lev 2", "cmd Admin fish addentropy Lev 1500", "cmd Lev fish augment");
		run("click Lev 81", "click Lev 29", "click Lev 82", "click Lev 30");
		// Saturate is refused because the new player's fishing level is below what it needs.
		assertTrue(has(run("click Lev 32"), "You are not a high enough level to apply this augment"));
		// Saturate goes back from slot 30 to hotbar 1, and the two Hot Spot augments from hotbar 2
		// take its place.
		run("click Lev 30", "click Lev 82", "click Lev 83", "click Lev 30");
		// Hot Spot needs 2,000 entropy and the player has 1,500.
		assertTrue(has(run("click Lev 32"), "You need at least 2,000 for this!"));
		run("close Lev");
		// The rod has no meta at all after both refusals, so neither attempt changed it.
		assertFalse(slot("Lev", 0).hasItemMeta());
		assertEquals(List.of("[Lev] You currently have 1,500 entropy."), run("cmd Lev fish entropy"));
	}

	@Test
	void aRodWhoseLoreNamesAnAugmentWithoutALevelIsRefusedAsOld() {
		run("join Olga", "tick 1", "hold Olga fishing_rod", "cmd Admin fish giveaugment trophy Olga 1", "cmd Olga fish augment");
		ItemStack rod = slot("Olga", 0);
		ItemMeta meta = rod.getItemMeta();
		// The lore now names the Trophy augment with no level numeral, which the Augmenter takes
		// for the old rod format.
		meta.setLore(List.of("A Trophy of the sea"));
		rod.setItemMeta(meta);
		run("click Olga 81", "click Olga 29", "click Olga 82", "click Olga 30");
		assertTrue(has(run("click Olga 32"), "Your rod is old and needs to be converted."));
	}

	@Test
	void theAugmentListShowsEveryAugmentWithItsRecipe() {
		run("join Lis", "tick 1", "cmd Lis fish augments");
		List<String> out = run("show Lis");
		// Fourteen augment items are shown but only twelve lines carry a recipe, so two augments
		// are listed without one.
		assertEquals(14, out.stream().filter(l -> l.contains("FIREWORK_STAR")).count());
		assertEquals(12, out.stream().filter(l -> l.contains("Crafting Recipe:")).count());
		assertTrue(has(out, "\"Hot Spot\"") && has(out, "» 2x Crab Claw | » 4x Gold Ingot"));
		assertTrue(has(out, "» 1x Dolphin Tail | » 4x Experience Bottle"));
	}

	@Test
	void aBaitDroppedOnARodIsAppliedAndRemoveBaitTakesItOff() {
		run("join Bea", "tick 1", "hold Bea fishing_rod", "cmd Admin fish giveitem bait:worm Bea");
		// The bait (hotbar 1) is picked up onto the cursor and put down on the rod (hotbar 0).
		assertTrue(has(run("click Bea 33", "click Bea 32"), "[Bea] You have added Worm Bait to your fishing rod."));
		// The lore follows BaitLoreFormat with the worm bait's full ten uses.
		assertEquals(List.of("Bait: Worm Bait (10 uses left)"), stripped(slot("Bea", 0)));
		// The single bait was used up, so nothing is left on the cursor.
		assertNull(host.server.getPlayer("Bea").getItemOnCursor());
		assertTrue(has(run("cmd Bea fish removebait"), "The bait has been removed from your fishing rod."));
		// Removing the bait leaves a lore list that the helper turns into an empty list.
		assertEquals(List.of(), stripped(slot("Bea", 0)));
	}

	@Test
	void baitIsRefusedOnABaitedRodAndOffARodAndRemoveBaitNeedsABaitedRod() {
		run("join Ned", "tick 1");
		// With nothing in hand, removebait rejects the item before looking for bait.
		assertTrue(has(run("cmd Ned fish removebait"), "The item you are holding is invalid."));
		run("hold Ned fishing_rod");
		assertTrue(has(run("cmd Ned fish removebait"), "does not have any bait attached to it"));
		// Both worm baits stack in hotbar 1, are picked up together, and one is applied, leaving
		// one on the cursor.
		run("cmd Admin fish giveitem bait:worm Ned", "cmd Admin fish giveitem bait:worm Ned", "click Ned 33", "click Ned 32");
		assertTrue(has(run("click Ned 32"), "You already have a bait applied on your fishing rod."));
		ItemStack cursor = host.server.getPlayer("Ned").getItemOnCursor();
		// The refusal left the second bait on the cursor untouched.
		assertEquals(1, cursor.getAmount());
		// A bait whose kind is no longer loaded is not used up.
		ItemContainers.addTag(cursor, new NamespacedKey(host.plugin, "BaitItem"), "gone", PersistentDataType.STRING);
		// After the rod's bait is removed, the renamed bait is clicked onto it but not taken
		// because its kind is not loaded.
		run("cmd Ned fish removebait", "click Ned 32");
		assertEquals(1, cursor.getAmount());
		// Onto a crab claw (hotbar 1), not a rod.
		run("cmd Admin fish giveitem crabclaw Ned 1");
		// Clicking hotbar 1 with the bait on the cursor targets the crab claw there.
		assertTrue(has(run("click Ned 33"), "You can only apply bait on a fishing rod."));
	}

	/** The lore of a stack without colour codes. */
	private static List<String> stripped(ItemStack item) {
		// A stack with meta but no lore gives null here, which becomes an empty list.
		List<String> lore = item.getItemMeta().getLore();
		return lore == null ? List.of() : lore.stream().map(ChatColor::stripColor).toList();
	}
}
