/*
 * Covers the plug-in's main features on one server started with the bundled config: commands and
 * their permission checks, saving and loading player data, admin gifts, the shop, the money limit,
 * menus, scales and skills. Each test drives the server through console lines (join, cmd, click,
 * close, tick) and checks the printed lines, inventories and data files. All tests share the
 * server, so each uses its own player. Tests that change settings go through setConfig, which
 * edits config.yml and reloads, and set the values back in a finally block.
 */
package me.calrovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import me.calrovo.fish2.Fish;

class PyroFishingProTest extends ServerTest {
	@BeforeAll
	static void startServer() throws Exception {
		start();
	}

	@Test
	void startWritesItsFilesAndRegistersTheFishOfEveryTier() {
		// These files and the Language folder must exist in the data folder once start has
		// returned.
		for (String name : new String[] { "config.yml", "fish.yml", "messages.yml", "Language", "totemdata.yml", "codexdata.yml", "database.yml" })
			assertTrue(new File(data, name).exists(), name);
		// Every tier has at least one registered fish.
		for (String tier : new String[] { "Bronze", "Silver", "Gold", "Diamond", "Platinum", "Mythical" })
			assertTrue(FishRegistry.countFish(tier) > 0, tier);
		assertTrue(host.plugin.isEnabled());
	}

	@Test
	void fishListsCommandsAndGuardsTheAdminOnes() {
		run("join Bob", "tick 1");
		List<String> player = run("cmd Bob fish");
		assertTrue(has(player, "/fish help"));
		// A player without admin rights gets the command list without the admin-only give entry.
		assertFalse(has(player, "give"));
		assertTrue(has(run("cmd Admin fish"), "give"));
		// Help is sent to the player, so its lines carry the player's prefix.
		assertTrue(has(run("cmd Bob fish help"), "[Bob]"));
		assertTrue(has(run("cmd Bob fish version"), "You do not have permission"));
		assertTrue(has(run("cmd Admin fish version"), "Plugin version: 1.0"));
		assertTrue(has(run("cmd Admin fish reload"), "successfully reloaded"));
		assertTrue(has(run("cmd Bob fish reload"), "You do not have permission"));
		// The argument with a dollar sign comes back unchanged inside the error message.
		assertTrue(has(run("cmd Bob fish events a$1"), "The event type 'a$1' is not a valid event type."));
	}

	@Test
	void playerDataIsSavedOnQuitAndReadBackOnJoin() {
		run("join Cid", "tick 1");
		// A new player starts with no entropy and no boosters.
		assertEquals(List.of("[Cid] You currently have 0 entropy."), run("cmd Cid fish entropy"));
		assertTrue(has(run("cmd Cid fish boosters"), "You do not have any active lures/boosters."));
		run("cmd Admin fish addentropy Cid 50", "quit Cid", "tick 1");
		// Player data is kept in PlayerData/<uuid>.yml, where entropy sits under
		// Skills.Passives.Entropy.
		File file = new File(data, "PlayerData/" + host.server.player("Cid").getUniqueId() + ".yml");
		assertEquals(50, YamlConfiguration.loadConfiguration(file).getInt("Skills.Passives.Entropy"));
		assertEquals(List.of("[Cid] You currently have 50 entropy."), run("join Cid", "tick 1", "cmd Cid fish entropy"));
		// Back before the quit's save has run: the entropy is kept.
		run("cmd Admin fish addentropy Cid 25", "quit Cid", "join Cid", "tick 1");
		assertEquals(List.of("[Cid] You currently have 75 entropy."), run("cmd Cid fish entropy"));
	}

	@Test
	void adminGivesFishItemsXpAndEntropy() {
		run("join Dee", "tick 1");
		assertTrue(has(run("cmd Admin fish give Dee Ayanami_Fish 2"), "You have given Dee 2 of Ayanami Fish."));
		// The two fish land as one stack in slot 0.
		ItemStack fish = host.server.getPlayer("Dee").getInventory().getItem(0);
		assertEquals(2, fish.getAmount());
		assertTrue(fish.getItemMeta().getDisplayName().contains("Ayanami Fish"));
		run("cmd Admin fish giveitem crabclaw Dee 3");
		// The crab claws go into slot 1 because the fish fill slot 0.
		assertEquals(3, host.server.getPlayer("Dee").getInventory().getItem(1).getAmount());
		assertTrue(has(run("cmd Admin fish addxp Dee 70"), "Dee now has 70 XP."));
		assertTrue(has(run("cmd Admin fish addentropy Dee 5"), "Dee now has 5 entropy."));
		// Error cases follow: an unknown fish, an offline player, an amount that is not a number,
		// and a caller without the admin permission.
		assertTrue(has(run("cmd Admin fish give Dee Nope 2"), "That is not a valid fish."));
		assertTrue(has(run("cmd Admin fish addxp Nobody 5"), "not found"));
		assertTrue(has(run("cmd Admin fish addxp Dee abc"), "invalid amount"));
		assertTrue(has(run("cmd Dee fish addxp Dee 5"), "You do not have permission"));
	}

	@Test
	void updateRebuildsFishAndHoldsItsCooldown() {
		run("join Eve", "tick 1");
		run("cmd Admin fish give Eve Ayanami_Fish 2");
		assertTrue(has(run("cmd Eve fish update"), "have been updated"));
		assertEquals(2, host.server.getPlayer("Eve").getInventory().getItem(0).getAmount());
		// A second update inside the cooldown is refused.
		assertTrue(has(run("cmd Eve fish update"), "There is a cooldown on this command."));
		assertTrue(has(run("cmd Eve fish removedelivery all"), "You have removed"));
	}

	/** The balance that the console line prints. */
	static double balance(String name) {
		// The line reads like "[Kim balance] 0.0": the text after "] " is parsed, giving 0.0.
		String line = run("balance " + name).get(0);
		return Double.parseDouble(line.substring(line.indexOf("] ") + 2));
	}

	@Test
	void shopPaysOnceForFishAtTheirPricesAndHandsBackTheRest() {
		run("join Fay", "tick 1");
		// The special fish is read from the plug-in so its give name and price match whichever
		// fish was chosen at start.
		Fish special = ((PyroFishingPro) host.plugin).specialFish;
		// Turns the display name into the give argument: color codes are translated, then
		// stripped, then spaces become underscores, the way "Ayanami Fish" becomes Ayanami_Fish.
		run("cmd Admin fish give Fay Ayanami_Fish 2",
				"cmd Admin fish give Fay " + ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', special.getName())).replace(' ', '_') + " 1",
				"cmd Admin fish give Fay Ayanami_Fish 1", "select Fay 3", "hold Fay cod 3", "select Fay 4", "hold Fay dirt", "select Fay 5",
				"hold Fay black_stained_glass_pane 2");
		Player fay = host.server.getPlayer("Fay");
		// The third Ayanami fish stacked onto the first two: one of them is weighed apart.
		fay.getInventory().getItem(0).setAmount(2);
		ItemStack weighed = fay.getInventory().getItem(0).clone();
		weighed.setAmount(1);
		fay.getInventory().setItem(2, PyroFishingPro.setTag(weighed, "Weighed", 123.0, PersistentDataType.DOUBLE));
		// The special fish carries its own price in its Price tag.
		double specialPrice = PyroFishingPro.getTag(fay.getInventory().getItem(1), "Price", PersistentDataType.DOUBLE);
		// Raw slots 81 to 86 are hotbar slots 0 to 5, the slots filled above.
		run("cmd Fay fish shop", "click Fay 81 shift", "click Fay 82 shift", "click Fay 83 shift", "click Fay 84 shift",
				"click Fay 85 shift", "click Fay 86 shift");
		// Closing twice must not pay twice; only one "selling" line may appear.
		List<String> sold = run("close Fay", "close Fay");
		// Seven fish are sold: two plus one Ayanami, the special fish and three cod.
		assertEquals(1, sold.stream().filter(l -> l.contains("from selling 7 Fish!")).count(), sold.toString());
		// The bonus is printed with the default locale's number format, so the expected text is
		// formatted the same way.
		assertTrue(has(sold, "bonus " + NumberFormat.getInstance().format(specialPrice) + "$ from selling special fish"), sold.toString());
		// Two fish at 500, the special fish paid twice (its price plus the equal bonus), the
		// weighed fish at its tag of 123 and three cod at 2 each. With a special price of 40 this
		// is 1000 + 80 + 123 + 6 = 1209.
		assertEquals(2 * 500 + 2 * specialPrice + 123 + 3 * 2, balance("Fay"), 0.001);
		// Items that are not fish come back and fill the first free slots: dirt in 0, the panes in
		// 1.
		assertEquals("DIRT", fay.getInventory().getItem(0).getType().name());
		assertEquals("BLACK_STAINED_GLASS_PANE", fay.getInventory().getItem(1).getType().name());
		assertEquals(2, Arrays.stream(fay.getInventory().getContents()).filter(i -> i != null).count());
	}

	@Test
	void moneyLimitStopsThePayAtTheLimit() throws Exception {
		// The balance starts at 10 so that pay and limit can be told apart.
		run("join Gil", "tick 1", "money Gil 10");
		// The limit counts money earned within the window, not the balance.
		setConfig("Settings.Other.MoneyLimit.Enabled", true, "Settings.Other.MoneyLimit.Limit", 600.0);
		try {
			run("cmd Admin fish give Gil Ayanami_Fish 1", "cmd Gil fish shop", "click Gil 81 shift", "close Gil");
			// One fish at 500 on top of 10 gives 510.
			assertEquals(510, balance("Gil"), 0.001);
			// The next sale pays the room left, and the message gives the time left of the window.
			run("cmd Admin fish give Gil Ayanami_Fish 2", "cmd Gil fish shop", "click Gil 81 shift");
			assertTrue(has(run("close Gil"), "You can earn more money in 23 hours, 59 minutes"));
			assertEquals(610, balance("Gil"), 0.001);
			// Once the limit is reached the sale pays nothing and the fish is handed back.
			run("cmd Admin fish give Gil Ayanami_Fish 1", "cmd Gil fish shop", "click Gil 81 shift");
			assertTrue(has(run("close Gil"), "You have earned the maximum moeny"));
			assertEquals(610, balance("Gil"), 0.001);
			assertEquals(1, host.server.getPlayer("Gil").getInventory().getItem(0).getAmount());
		} finally {
			// Turned off again so later tests on the shared server are not capped.
			setConfig("Settings.Other.MoneyLimit.Enabled", false);
		}
	}

	/** Sets paths of the data folder's config.yml and reloads the plug-in. */
	static void setConfig(Object... settings) throws Exception {
		// Settings come in path, value pairs; an odd count would fail when reading the missing
		// last value.
		File file = new File(data, "config.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		for (int i = 0; i < settings.length; i += 2)
			config.set((String) settings[i], settings[i + 1]);
		config.save(file);
		// The reload applies the saved file to the running plug-in.
		run("cmd Admin fish reload");
	}

	@Test
	void mainMenuOpensByCommandAndSneakingRodClickAndEachIconOpensItsMenuAndComesBack() throws Exception {
		run("join Hal", "tick 1", "hold Hal fishing_rod");
		// Using the rod without sneaking must not open the menu.
		assertFalse(has(run("use Hal"), "[Hal opens]"));
		assertEquals(List.of("[Hal opens] Fishing Menu"), run("sneak Hal on", "use Hal", "sneak Hal off"));
		// Icon slot, the menu's title, its back arrow's slot.
		Object[][] icons = { { 13, "Stats: Hal", 49 }, { 20, "Sell Fish", 45 }, { 21, "Scales", 45 }, { 22, "Gutting Station", 45 },
				{ 23, "Deliveries", 45 }, { 24, "Codex", 45 }, { 29, "Fishing Skills", 36 }, { 30, "Augmenter", 45 },
				{ 31, "Bait Shop", 45 }, { 32, "Fish Bag", 45 }, { 33, "Totem Structure", 45 } };
		for (Object[] icon : icons) {
			// Each round opens the main menu, clicks the icon and ticks once, then expects both
			// openings in that order.
			assertEquals(List.of("[Hal opens] Fishing Menu", "[Hal opens] " + icon[1]), run("cmd Hal fish menu", "click Hal " + icon[0], "tick 1"));
			// The back arrow of each menu returns to the main menu; the arrow's slot differs
			// between menus.
			assertEquals(List.of("[Hal opens] Fishing Menu"), run("click Hal " + icon[2]), (String) icon[1]);
		}
		// Another player sees Hal's stats as they are now.
		run("close Hal", "fish Hal", "cmd Admin fish stats Hal");
		String lore = String.join("|", host.server.getPlayer("Admin").getOpenInventory().getTopInventory().getItem(20).getItemMeta().getLore());
		assertTrue(ChatColor.stripColor(lore).contains("Total Fish Caught: 1"), lore);
		run("close Admin");
		// Names the override permission and gives the Scales back arrow a command, so the check
		// below can show that this command does not run from another menu.
		setConfig("DisableFishingInCreative.override-permission", "fish.creative", "BackArrows.Scales.enabled", true,
				"BackArrows.Scales.commands", List.of("say %player%"));
		try {
			// In creative mode, with the override permission that the config names.
			run("gamemode Hal CREATIVE", "perm Hal fish.creative");
			assertTrue(has(run("cmd Hal fish menu"), "[Hal opens] Fishing Menu"));
			// The scales menu's back commands are not the totem structure's.
			run("click Hal 33", "tick 1");
			assertEquals(List.of("[Hal opens] Fishing Menu"), run("click Hal 45"));
		} finally {
			// Runs even if an assertion fails, so the settings changed above do not reach later
			// tests.
			setConfig("DisableFishingInCreative.override-permission", "DisableFishingInCreative.override-permission",
					"BackArrows.Scales.enabled", false);
		}
	}

	@Test
	void scalesWeighTheFishOnceARiskIsChosenAndGiveThemBackOnClose() throws Exception {
		// A crab claw before the fish does not stop the fish from being weighed.
		run("join Ida", "tick 1", "cmd Admin fish giveitem crabclaw Ida 1", "cmd Admin fish give Ida Ayanami_Fish 2", "cmd Ida fish scales",
				"click Ida 81 shift", "click Ida 82 shift");
		// 49 is the scale button, and it refuses to work until a risk is chosen; 17 chooses the
		// risk that Scales.LowRisk configures.
		assertTrue(has(run("click Ida 49"), "You need to select a risk before attempting to scale!"));
		assertTrue(has(run("click Ida 17", "click Ida 49"), "You have scaled the fish in the inventory!"));
		// After scaling, the fish sits in top slot 12 and carries a Weighed tag.
		ItemStack fish = host.server.getPlayer("Ida").getOpenInventory().getTopInventory().getItem(12);
		assertTrue(PyroFishingPro.hasTag(fish, "Weighed", PersistentDataType.DOUBLE));
		run("close Ida");
		// Closing drops what the scales held as an item entity in the world, and this entity keeps
		// the stack of two and its tag.
		assertTrue(host.server.getWorld("world").getEntities().stream().anyMatch(e -> e instanceof Item i
				&& i.getItemStack().getAmount() == 2 && PyroFishingPro.hasTag(i.getItemStack(), "Weighed", PersistentDataType.DOUBLE)));
		// Scales closed again at once still give back what they hold, glass panes too.
		run("hold Ida black_stained_glass_pane 3", "cmd Ida fish scales", "click Ida 81 shift", "close Ida");
		assertTrue(host.server.getWorld("world").getEntities().stream().anyMatch(e -> e instanceof Item i
				&& i.getItemStack().getType() == Material.BLACK_STAINED_GLASS_PANE && i.getItemStack().getAmount() == 3));
		// At a profit chance of 0 no fish gains; the back arrow stays when the main menu is refused.
		setConfig("Scales.LowRisk.ChanceToProfit", 0, "Permissions.MainMenu.enabled", true, "Permissions.MainMenu.permission-node", "fish.vip");
		try {
			run("cmd Ida fish scales", "click Ida 17");
			Inventory top = host.server.getPlayer("Ida").getOpenInventory().getTopInventory();
			ItemStack ayanami = ((PyroFishingPro) host.plugin).getDataManager().getFishByTier().get("Mythical").get(1).getItem();
			// Rows 1 to 4, columns 2 to 6 of the scales: 11-15, 20-24, 29-33 and 38-42, twenty
			// slots in all.
			int[] slots = IntStream.rangeClosed(11, 42).filter(slot -> slot % 9 >= 2 && slot % 9 <= 6).toArray();
			// Fifty rounds of twenty fish make 1000 weighings, and every weight must stay below
			// the fish's 500.
			for (int round = 0; round < 50; round++) {
				for (int slot : slots)
					top.setItem(slot, ayanami.clone());
				run("click Ida 49");
				for (int slot : slots)
					assertTrue((double) PyroFishingPro.getTag(top.getItem(slot), "Weighed", PersistentDataType.DOUBLE) < 500);
			}
			// The back arrow is refused without the permission.
			assertTrue(has(run("click Ida 45"), "You do not have permission"));
			// The refused click leaves nothing on the cursor.
			assertEquals(null, host.server.getPlayer("Ida").getOpenInventory().getCursor());
		} finally {
			setConfig("Scales.LowRisk.ChanceToProfit", 70, "Permissions.MainMenu.enabled", false, "Permissions.MainMenu.permission-node", "fish.menu");
		}
	}

	@Test
	void skillsShowEachLoreLineOnceSpendPointsAndRespecForEntropy() {
		run("join Jan", "tick 1", "cmd Jan fish skills");
		// The Points line must appear once in the skill's lore, not repeated.
		List<String> lore = host.server.getPlayer("Jan").getOpenInventory().getTopInventory().getItem(11).getItemMeta().getLore();
		assertEquals(1, lore.stream().filter(l -> l.contains("Points:")).count(), lore.toString());
		assertTrue(has(run("click Jan 11"), "You do not have enough points"));
		// 2000 XP matches the default experience needed for the first level and gives the point
		// that the upgrade needs.
		run("cmd Admin fish addxp Jan 2000");
		assertTrue(has(run("click Jan 11"), "You have upgraded the Skill Better Gutting to Level: 1."));
		assertTrue(has(run("click Jan 40"), "You do not have enough entropy to do this."));
		run("cmd Admin fish addentropy Jan 50005");
		// The respec costs 50000 entropy, so 50005 leaves 5.
		assertTrue(has(run("click Jan 40"), "Your skills have been reset"));
		assertTrue(has(run("cmd Jan fish entropy"), "You currently have 5 entropy."));
		// The skill shows level 0 again after the reset.
		assertTrue(ChatColor.stripColor(host.server.getPlayer("Jan").getOpenInventory().getTopInventory().getItem(11).getItemMeta().getDisplayName())
				.contains("Level: 0"));
	}
}
