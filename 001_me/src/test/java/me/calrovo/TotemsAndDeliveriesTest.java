/*
 * Covers totems, deliveries, the grindstone and the gutting station on one server. Before start it
 * writes a saved totem file with one valid totem and one in an older form in a missing world, so
 * loading can be checked. Totem tests place the block column with structure, give a player the
 * level and items with qualify, and right-click the observer to register the totem. use waits out
 * the plug-in's click guard before each later click. Menus are read through top and lore, and
 * saved files are reloaded through file each time they are checked.
 */
package me.calrovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import me.calrovo.delivery.DeliveryListener;
import me.calrovo.totem.Totem;

class TotemsAndDeliveriesTest extends ServerTest {
	/**
	 * Built the way offline-mode player UUIDs are made from the name, so the saved totem matches
	 * the UUID Tess gets on joining.
	 */
	static final UUID TESS = UUID.nameUUIDFromBytes("OfflinePlayer:Tess".getBytes(StandardCharsets.UTF_8));
	static final UUID NELL = UUID.nameUUIDFromBytes("OfflinePlayer:Nell".getBytes(StandardCharsets.UTF_8));

	@BeforeAll
	static void startServer() throws Exception {
		// A totem saved by an earlier run, its owner not yet seen in this one.
		write("totemdata.yml", TESS + ":\n  OwnerUUID: " + TESS + "\n  Location: {World: world, x: 100.0, y: 64.0, z: 0.0}\n"
				+ "  PassiveSlots: 3\n  ActivePassives: [EXPERIENCED_FISHERMAN]\n"
				+ "  Upgrade: {RANGE: 2, ACTIVE_TIME: 1, COOLDOWN_REDUCTION: 0}\n"
				// One in the older form, in a world that is not there.
				+ NELL + ":\n  OwnerUUID: " + NELL + "\n  InteractLocation: {world: old_world, x: 5.0, y: 64.0, z: 0.0}\n");
		start();
	}

	static void write(String path, String text) throws Exception {
		// Builds the path from dir because data is only set inside start, and write runs before
		// it.
		File file = new File(dir.toFile(), "plugins/PyroFishingPro/" + path);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}

	/** The totem's blocks, the observer that is clicked at X 64 0. */
	static String[] structure(int x) {
		// A column at the given X: anvil at Y 62, green terracotta at 63, an observer at 64
		// between two stairs, orange terracotta at 65, an observer at 66 between stairs, and a
		// daylight detector at 67. For example, structure(20) includes "block world 20 64 0
		// OBSERVER".
		String at = "block world %d %d 0 %s";
		return new String[] { at.formatted(x, 62, "ANVIL"), at.formatted(x, 63, "GREEN_GLAZED_TERRACOTTA"), at.formatted(x, 64, "OBSERVER"),
				at.formatted(x - 1, 64, "SPRUCE_STAIRS"), at.formatted(x + 1, 64, "SPRUCE_STAIRS"), at.formatted(x, 65, "ORANGE_GLAZED_TERRACOTTA"),
				at.formatted(x, 66, "OBSERVER"), at.formatted(x - 1, 66, "SPRUCE_STAIRS"), at.formatted(x + 1, 66, "SPRUCE_STAIRS"),
				at.formatted(x, 67, "DAYLIGHT_DETECTOR") };
	}

	/** Level 20 and what a totem costs. */
	static void qualify(String name) {
		// 500000 XP reaches level 20. Six Rainbow_Trout and 16 of each of the four parts pay for a
		// totem; the console sends these commands.
		run("cmd console fish addxp " + name + " 500000", "cmd console fish give " + name + " Rainbow_Trout 6");
		for (String item : new String[] { "crabscale", "crabclaw", "dolphintail", "squidtentacle" })
			run("cmd console fish giveitem " + item + " " + name + " 16");
	}

	/** A player who owns the totem at X 64 0 and holds a rod. */
	static void owner(String name, int x) {
		run("join " + name, "tick 1", "hold " + name + " FISHING_ROD");
		run(structure(x));
		qualify(name);
		// The right-click on the observer at Y 64 registers the totem.
		assertTrue(has(run("use " + name + " " + x + " 64 0"), "You have registered and unlocked this Fishing Totem!"));
	}

	/** A right-click on the totem after the plug-in's 200 ms guard against repeated clicks. */
	static List<String> use(String name, int x) throws InterruptedException {
		// 250 ms is longer than the 200 ms guard, so the click is not dropped as a repeat.
		Thread.sleep(250);
		return run("use " + name + " " + x + " 64 0");
	}

	static Inventory top(String name) {
		return host.server.getPlayer(name).getOpenInventory().getTopInventory();
	}

	static String lore(ItemStack item) {
		// Joins the lore lines with | and strips colors so plain text can be searched.
		return ChatColor.stripColor(String.join("|", item.getItemMeta().getLore()));
	}

	static YamlConfiguration file(String path) {
		// Reads the file again on every call, so it shows what the plug-in last saved.
		return YamlConfiguration.loadConfiguration(new File(data, path));
	}

	@Test
	void aTotemIsUnlockedWithLevelTwentyAndItsItems() throws Exception {
		run("join Tom", "tick 1", "hold Tom FISHING_ROD");
		run(structure(0));
		// The level check comes before the item check.
		assertTrue(has(run("use Tom 0 64 0"), "Come back when you are level 20."));
		run("cmd console fish addxp Tom 500000");
		assertTrue(has(run("use Tom 0 64 0"), "You do not have enough items to transform this into a Fishing Totem."));
		qualify("Tom");
		assertTrue(has(run("use Tom 0 64 0"), "You have registered and unlocked this Fishing Totem!"));
		// The fish and crab, dolphin and squid parts are taken; the rod stays.
		assertEquals(Material.FISHING_ROD, host.server.getPlayer("Tom").getInventory().getItem(0).getType());
		for (int slot = 1; slot < 36; slot++)
			assertNull(host.server.getPlayer("Tom").getInventory().getItem(slot));
		// The saved location is the observer's height.
		assertEquals(64, file("totemdata.yml").getInt(host.server.player("Tom").getUniqueId() + ".Location.y"));
		assertTrue(has(use("Tom", 0), "[Tom opens] Fishing Totem"));
		// A new totem cools down first.
		assertEquals(Material.YELLOW_CONCRETE, top("Tom").getItem(49).getType());
	}

	@Test
	void theOwnerBuysAnUpgradeAPassiveAndASlotAndTheyAreSaved() throws Exception {
		owner("Uma", 20);
		use("Uma", 20);
		assertTrue(has(run("click Uma 3"), "You do not have enough entropy to upgrade this."));
		run("cmd console fish addentropy Uma 115000");
		// The range upgrade costs all 115000 entropy, leaving 0.
		assertTrue(has(run("click Uma 3"), "You have upgraded the upgrade Range!"));
		assertTrue(has(run("cmd Uma fish entropy"), "You currently have 0 entropy."));
		assertTrue(has(run("click Uma 21"), "You have enabled the passive: Experienced Fisherman"));
		// The passive in slot 20 needs a level above 20.
		assertTrue(has(run("click Uma 20"), "You are not a high enough level to activate this."));
		assertTrue(has(run("click Uma 13"), "You do not have enough Mythical Fish or Platinum Fish"));
		run("cmd console fish give Uma Rainbow_Trout 5");
		// The five Rainbow_Trout given pay for the second slot.
		assertTrue(has(run("click Uma 13"), "now have 2 slots."));
		// One of the two slots is taken by the passive enabled above.
		assertTrue(lore(top("Uma").getItem(13)).contains("Active Passive Slots: (1/2) slots."));
		YamlConfiguration saved = file("totemdata.yml");
		String uma = host.server.player("Uma").getUniqueId().toString();
		assertEquals(2, saved.getInt(uma + ".PassiveSlots"));
		assertEquals(List.of("EXPERIENCED_FISHERMAN"), saved.getStringList(uma + ".ActivePassives"));
		assertEquals(1, saved.getInt(uma + ".Upgrade.RANGE"));
	}

	@Test
	void aSavedTotemIsLoadedAtStartAndActivated() throws Exception {
		// The totem in the older form, in a world that does not exist, is reported in the startup
		// output and not loaded.
		assertTrue(has(started, "Could not load totem '" + NELL + "'"));
		run("join Tess", "tick 1", "hold Tess FISHING_ROD");
		// The saved totem's blocks are placed at X 100, where the file puts it.
		run(structure(100));
		assertTrue(has(use("Tess", 100), "[Tess opens] Fishing Totem"));
		assertTrue(lore(top("Tess").getItem(13)).contains("Current Max Passive Slots: 3 slots."));
		// Slot 3 shows RANGE 2 and slot 4 ACTIVE_TIME 1 from the file.
		assertTrue(lore(top("Tess").getItem(3)).contains("Current Level: 2"));
		assertTrue(lore(top("Tess").getItem(4)).contains("Current Level: 1"));
		assertTrue(lore(top("Tess").getItem(21)).contains("ACTIVE"));
		// A loaded totem is not on cooldown, so it shows the totem of undying, ready to activate.
		assertEquals(Material.TOTEM_OF_UNDYING, top("Tess").getItem(49).getType());
		run("click Tess 49", "tick 1");
		Totem totem = Totem.getByOwnerUuid(TESS.toString());
		assertTrue(totem.isActive());
		use("Tess", 100);
		// An active totem shows a redstone block in slot 49.
		assertEquals(Material.REDSTONE_BLOCK, top("Tess").getItem(49).getType());
		// The open menu is drawn again each second.
		assertTrue(has(run("tick 20"), "[Tess opens] Fishing Totem"));
		// Writing the file (here after an upgrade) leaves the active totem's ring running.
		run("cmd console fish addentropy Tess 100000");
		// Slot 5 is the cooldown reduction upgrade.
		assertTrue(has(run("click Tess 5"), "You have upgraded the upgrade Cooldown Reduction!"));
		// The active totem's task is still scheduled after the file has been written.
		assertTrue(host.server.getScheduler().isQueued(totem.taskId));
		assertEquals(1, file("totemdata.yml").getInt(TESS + ".Upgrade.COOLDOWN_REDUCTION"));
		run("close Tess");
		// Removing the daylight detector at the top breaks the structure.
		run("block world 100 67 0 AIR");
		assertTrue(has(use("Tess", 100), "Invalid Multiblock structure detected."));
	}

	@Test
	void othersAreRefusedAndATotemWithstandsPistonsAndExplosions() throws Exception {
		owner("Vic", 40);
		assertTrue(has(use("Vic", 40), "[Vic opens] Fishing Totem"));
		run("join Olga", "tick 1", "hold Olga FISHING_ROD");
		// Another player can neither use nor break the totem, and the observer stays in place.
		assertTrue(has(run("use Olga 40 64 0"), "This Totem does not belong to you. It belongs to Vic."));
		assertTrue(has(run("break Olga 40 64 0"), "It belongs to Vic."));
		assertEquals(Material.OBSERVER, host.server.getWorld("world").getBlockAt(40, 64, 0).getType());
		// The totem's observer cannot be moved by a piston or blown up.
		assertTrue(has(run("piston world 40 64 0"), "[host] piston: cancelled"));
		assertTrue(has(run("explode world 40 64 0"), "[host] explosion: cancelled"));
		// An explosion beside it, that would take the observer, too.
		assertTrue(has(run("explode world 41 64 0"), "[host] explosion: cancelled"));
		// The upper observer is no totem.
		assertTrue(has(run("piston world 40 66 0"), "[host] piston: OBSERVER pushed to 41 66 0"));
		// With the permission to break other players' totems, another player may break it.
		run("join Ida", "tick 1", "perm Ida fish.totems.break.others");
		assertTrue(has(run("break Ida 40 64 0"), "You have broken your Fishing Totem!"));
		// Breaking the totem removes it from the owner lookup.
		assertNull(Totem.getByOwnerUuid(host.server.player("Vic").getUniqueId().toString()));
		// The owner's open menu of the broken totem is closed at its next refresh.
		run("tick 20");
		// "Crafting" is the title of the player's own inventory view, so the totem menu has been
		// closed.
		assertEquals("Crafting", host.server.getPlayer("Vic").getOpenInventory().getTitle());
	}

	@Test
	void theOwnerBreaksTheTotemIntoAnItemAndPlacesItAgain() throws Exception {
		owner("Wes", 60);
		String wes = host.server.player("Wes").getUniqueId().toString();
		run("cmd console fish addentropy Wes 115000");
		use("Wes", 60);
		// Buys one range upgrade before breaking, so the item can be checked for it.
		run("click Wes 3", "close Wes");
		assertTrue(has(run("break Wes 60 64 0"), "You have broken your Fishing Totem!"));
		assertEquals(Material.AIR, host.server.getWorld("world").getBlockAt(60, 64, 0).getType());
		// The owner's entry is removed from the saved file.
		assertFalse(file("totemdata.yml").contains(wes));
		// The rod stays in slot 0, so the totem item goes to slot 1; its lore shows the radius
		// with the upgrade.
		ItemStack item = host.server.getPlayer("Wes").getInventory().getItem(1);
		assertEquals(Material.OBSERVER, item.getType());
		assertTrue(lore(item).contains("Radius: 10"));
		assertTrue(has(run("select Wes 1", "place Wes 60 64 0"), "You have placed your Totem down"));
		// Placing the item again saves the totem with the same upgrade level.
		assertEquals(1, file("totemdata.yml").getInt(wes + ".Upgrade.RANGE"));
		// The rod is selected again because use needs it held.
		run("select Wes 0");
		assertTrue(has(use("Wes", 60), "[Wes opens] Fishing Totem"));
	}

	@Test
	void theGrindstoneKeepsThePluginsItemsAndLetsPlainOnesThrough() {
		// The Tuna fills slot 0, and the three items given next fill slots 1 to 3.
		run("join Gus", "tick 1", "cmd console fish give Gus Tuna 1");
		for (String item : new String[] { "crabclaw", "mythicallure", "entropybooster:1.5" })
			run("cmd console fish giveitem " + item + " Gus");
		for (int slot = 0; slot < 4; slot++)
			assertTrue(has(run("select Gus " + slot, "grind Gus"), "[host] grind: cancelled"), "slot " + slot);
		// A plain diamond sword passes through.
		assertTrue(has(run("select Gus 4", "hold Gus DIAMOND_SWORD", "grind Gus"), "[host] grind: took DIAMOND_SWORD"));
		// Slots 0 to 4 still hold an item afterwards.
		for (int slot = 0; slot < 5; slot++)
			assertTrue(host.server.getPlayer("Gus").getInventory().getItem(slot) != null);
	}

	@Test
	void deliveriesAreListedStartedDismissedPaidAndUpgraded() throws Exception {
		// %% in the template becomes % after formatted, leaving %player% for the reward command.
		// The text before the comma is the command and the text after it is what the message
		// shows.
		String delivery = "    Name: %s\n    Tier: %d\n    Reward: give %%player%% diamond 1,1 Diamond\n    Fish: ['Bronze:1,2']\n";
		// The player file is written before the join so it is read then: 30000 entropy, two
		// deliveries with status 1, and one with status 2 and an EndTime.
		write("PlayerData/" + host.server.player("Dana").getUniqueId() + ".yml", "Skills:\n  Passives:\n    Entropy: 30000\nDelivery:\n"
				+ "  '1':\n    Status: 1\n" + delivery.formatted("Harbour Master", 1)
				// One fish of a file no longer loaded; a reward named with a dollar sign.
				+ "  '2':\n    Status: 1\n" + delivery.formatted("Fishmonger", 1).replace("'Bronze:1,2'", "'Bronze:1,2', 'Gone:1,1'")
				+ "  '3':\n    Status: 2\n    EndTime: 1\n" + delivery.formatted("Old Fisherman", 2).replace("1,1 Diamond", "1,$1 Diamond"));
		run("join Dana", "tick 1", "cmd console fish give Dana Tuna 3");
		assertTrue(has(run("cmd Dana fish deliveries", "tick 1"), "[Dana opens] Deliveries"));
		// Slots 11 to 14 hold the two offered deliveries, the one ready to collect, and a barrier.
		assertEquals(List.of(Material.MAP, Material.MAP, Material.CHEST, Material.BARRIER),
				List.of(top("Dana").getItem(11).getType(), top("Dana").getItem(12).getType(), top("Dana").getItem(13).getType(),
						top("Dana").getItem(14).getType()));
		// Starting the delivery takes two of the three Tuna and turns its icon into a minecart.
		assertTrue(has(run("click Dana 11", "tick 1"), "You have started the delivery for Harbour Master"));
		assertEquals(1, host.server.getPlayer("Dana").getInventory().getItem(0).getAmount());
		assertEquals(Material.MINECART, top("Dana").getItem(11).getType());
		// A shift-right click dismisses the delivery, and the file records status 0.
		assertTrue(has(run("click Dana 12 shiftright", "tick 1"), "You have dismissed this delivery."));
		assertEquals(0, file("PlayerData/" + host.server.player("Dana").getUniqueId() + ".yml").getInt("Delivery.2.Status"));
		List<String> paid = run("click Dana 12", "tick 1");
		// The "$1" in the reward's display text is shown as written.
		assertTrue(has(paid, "You have finished the delivery for Old Fisherman and got $1 Diamond."));
		assertTrue(has(paid, "[console runs] give Dana diamond 1"));
		// Paying the delivery raises the seeded 30000 entropy to 37500.
		assertTrue(has(run("cmd Dana fish entropy"), "You currently have 37,500 entropy."));
		// Capacity 3, one delivery left: two free slots, then three after the upgrade.
		run("cmd Dana fish deliveries", "tick 1");
		// With a capacity of 3 and one delivery left, two slots show iron bars.
		assertEquals(2, count(top("Dana"), Material.IRON_BARS));
		assertTrue(has(run("click Dana 47", "tick 1"), "You have upgraded Increase Capacity to level 1."));
		assertEquals(3, count(top("Dana"), Material.IRON_BARS));
		// The capacity upgrade costs 20000: 37500 becomes 17500.
		assertTrue(has(run("cmd Dana fish entropy"), "You currently have 17,500 entropy."));
		assertTrue(has(run("click Dana 45"), "[Dana opens]"));
		run("close Dana");
		// The started delivery cannot be removed, and slot 2 is empty since its delivery was
		// dismissed.
		assertTrue(has(run("cmd Dana fish removedelivery 1"), "You cannot remove that delivery as it is in progress or finished."));
		assertTrue(has(run("cmd Dana fish removedelivery 2"), "You do not have a delivery in that slot."));
		run("cmd Dana fish removedelivery all");
		// Removing all deliveries leaves the started one with the status 2 it got when it started.
		assertEquals(2, file("PlayerData/" + host.server.player("Dana").getUniqueId() + ".yml").getInt("Delivery.1.Status"));
		// A new listener writes the setting to the player's file; a default of true is used when
		// reading, so a missing key would fail the check.
		new DeliveryListener().setEntropyLogger(false);
		assertFalse(file("PlayerData/" + host.server.player("Dana").getUniqueId() + ".yml").getBoolean("EntropyLogger", true));
	}

	static int count(Inventory inv, Material type) {
		// Counts the stacks of one material, not the items in them, and skips empty slots.
		int n = 0;
		for (ItemStack item : inv.getContents())
			if (item != null && item.getType() == type)
				n++;
		return n;
	}

	@Test
	void theGuttingStationGutsFishForEntropyAndHandsTheRestBack() {
		run("join Gil", "tick 1", "hold Gil DIRT 3", "cmd Gil fish gut", "click Gil 81 shift");
		// Dirt is accepted into the gutting station's slot 11 but is not gutted.
		assertEquals(Material.DIRT, top("Gil").getItem(11).getType());
		run("close Gil");
		// Closing hands all three dirt back to slot 0.
		assertEquals(3, host.server.getPlayer("Gil").getInventory().getItem(0).getAmount());
		// Closed again right after, it hands them back again.
		run("cmd Gil fish gut", "click Gil 81 shift", "close Gil");
		assertEquals(3, host.server.getPlayer("Gil").getInventory().getItem(0).getAmount());
		// With dirt in slot 0, the two Tuna go to slot 1, which is raw slot 82.
		run("cmd console fish give Gil Tuna 2", "cmd Gil fish gut", "click Gil 82 shift");
		// Two fish give 20 entropy, 10 each.
		assertTrue(has(run("click Gil 49"), "You gutted 2 fish and earned 20 entropy."));
		assertTrue(has(run("cmd Gil fish entropy"), "You currently have 20 entropy."));
	}
}
