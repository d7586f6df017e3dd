package me.calrovo.fishing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import me.PyroLib.Inventory.InventoryUtils;
import me.PyroLib.String.StringFormatter;
import me.calrovo.FishRegistry;
import me.calrovo.FishingSettings;
import me.calrovo.PyroFishingPro;
import me.calrovo.API.PyroFishCatchEvent;
import me.calrovo.augment.AugmentEffects;
import me.calrovo.augment.SnowGlobeZone;
import me.calrovo.bait.Bait;
import me.calrovo.bait.BaitUtils;
import me.calrovo.command.CrabListener;
import me.calrovo.delivery.DeliveryListener;
import me.calrovo.delivery.PlayerUpgrades;
import me.calrovo.fish2.Fish;
import me.calrovo.fish2.FishingStats;
import me.calrovo.fish2.FishingStats.StatType;
import me.calrovo.fish2.PlayerData;
import me.calrovo.skill.ComboTracker;
import me.calrovo.skill.FishingHelper;
import me.calrovo.skill.FishingZone;
import me.calrovo.skill.SkillType;
import me.calrovo.totem.PassiveType;
import me.calrovo.totem.Totem;
import me.calrovo.tournament.TournamentManager;
import me.calrovo.util.AugmentUtils;
import me.casperge.realisticseasons.api.SeasonsAPI;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerFishEvent.State;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

/*
 * The catch handler: a fish reeled in (PlayerFishEvent CAUGHT_FISH) becomes a custom fish, in this order: the guards,
 * the fish (pickFish, which bonus catches and killed fish share), the item with its messages and commands, the
 * player's gains, the catch-time hooks of skills, augments, totems, crabs, bait and deliveries, and last
 * PyroFishCatchEvent. A cast (FISHING) records how far its hook flew.
 */
public class CatchListener implements Listener {

	private static final String[] BANDED_TIERS = { "Bronze", "Silver", "Gold", "Diamond", "Platinum" };
	// The tiers of delivery that DeliveryListener's tables hold.
	private static final int[] DELIVERY_TIERS = { 1, 2, 3, 7 };
	// The Mythical and Platinum lures raise their tier's chance by 250% (their lore).
	private static final double LURE_FACTOR = 3.5;

	private final PyroFishingPro plugin = PyroFishingPro.getInstance();
	private final PartyFishingBuffs party = new PartyFishingBuffs();
	// The distance from each player to the hook of their last cast, taken at the cast.
	private final Map<String, Double> castDistances = new HashMap<>();

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerFish(PlayerFishEvent e) {
		if (e.isCancelled()) {
			return;
		}
		Player p = e.getPlayer();
		if (e.getState() == State.FISHING) {
			castDistances.put(p.getName(), e.getHook().getLocation().distance(p.getLocation()));
			return;
		}
		if (e.getState() != State.CAUGHT_FISH || !(e.getCaught() instanceof Item)) {
			return;
		}
		Item caught = (Item) e.getCaught();
		String guard = guard(p);
		if (guard != null) {
			if (!guard.isEmpty()) {
				p.sendMessage(plugin.getMessage(guard));
			}
			leaveVanilla(caught);
			return;
		}
		Location hook = e.getHook().getLocation();
		Biome biome = hook.getBlock().getBiome();
		if (plugin.getSettings().isBiomeCheckLogging()) {
			plugin.getLogger().info(p.getName() + " fished in the biome " + biome + ".");
		}
		Fish fish = pickFish(p, hook);
		if (fish == null) {
			leaveVanilla(caught);
			return;
		}
		PlayerData data = plugin.getDataManager().getPlayerData(p);
		// Divine Judgement's tsunami doubles every fish caught in it.
		boolean tsunami = FishingHelper.isNearFishingZone(hook);
		ItemStack item = land(p, fish, tsunami ? 2 : 1, caught);
		int baseEntropy = gain(p, e, data, fish.getTier());

		if (skillOn(data, SkillType.COMBO_CATCHER)) {
			plugin.getDataManager().getComboTrackers().computeIfAbsent(p.getName(), ComboTracker::new).recordCatch();
		}
		if (skillOn(data, SkillType.DIVINE_JUDGEMENT) && !plugin.getDataManager().getFishingZones().containsKey(p.getName())
				&& ThreadLocalRandom.current().nextDouble(100) < SkillType.DIVINE_JUDGEMENT.getChance(data.getLevel())) {
			new FishingZone(p, hook.clone()).start();
		}
		// Bonus catches do not stack with the tsunami.
		if (!tsunami) {
			AugmentEffects.callOfTheStorm(p);
			AugmentEffects.triggerHotSpot(p);
		}
		AugmentEffects.saturate(p);
		AugmentEffects.spawnSnowGlobe(p, hook.clone());
		CrabListener crabs = new CrabListener();
		if (AugmentUtils.canUseTotemPassives(p) && Totem.getByOwner(p).getActivePassives().containsKey(PassiveType.TREASURE_HUNTER)
				&& ThreadLocalRandom.current().nextDouble(100) < PassiveType.TREASURE_HUNTER.getValue()) {
			crabs.giveOrDropItem(p, p.getLocation(), crabs.randomLoot());
		}
		crabs.spawnCrab(p, hook, e.getHook());
		useBait(p);
		offerDelivery(p, data);

		// Last, the catch is handed on with what a tournament scores: the fish, its base entropy, the biome and the cast.
		double castDistance = castDistances.getOrDefault(p.getName(), 0.0);
		fire(p, fish, item, false, baseEntropy, biome, castDistance);
	}

	// The message key of the rule that keeps this catch vanilla ("" for a rule without one), or null when none does.
	private String guard(Player p) {
		FishingSettings s = plugin.getSettings();
		if (s.isAllFishingDisabled()) {
			return "";
		}
		if (s.isTournamentFishingOnly() && !TournamentManager.getInstance().isRunning()) {
			return "Tournament.NoTournament";
		}
		if (!s.isOffHandFishing() && p.getInventory().getItemInMainHand().getType() != Material.FISHING_ROD) {
			return "NoOffHandFishing";
		}
		if (s.getDisabledWorlds().contains(p.getWorld().getName())) {
			return "DisabledInWorld";
		}
		if (plugin.getConfig().getBoolean("DisableFishingInCreative.enabled") && p.getGameMode() == GameMode.CREATIVE
				&& !p.hasPermission(plugin.getConfig().getString("DisableFishingInCreative.override-permission"))) {
			return "CreativeMode";
		}
		return null;
	}

	// A raw fish that a catch leaves vanilla is tagged as fished while RawFishNBT is on: the shop pays only for those.
	private void leaveVanilla(Item caught) {
		if (plugin.getSettings().isRawFishNbt() && FishRegistry.isPlainFish(caught.getItemStack())) {
			PyroFishingPro.setTag(caught.getItemStack(), "FishedRawFish", 1, PersistentDataType.INTEGER);
		}
	}

	// The rod a player fishes with: the main hand's, else the off hand's.
	public static ItemStack rod(Player p) {
		ItemStack main = p.getInventory().getItemInMainHand();
		return main != null && main.getType() == Material.FISHING_ROD ? main : p.getInventory().getItemInOffHand();
	}

	/*
	 * The fish a player gets at a place, for a catch, a bonus catch or a killed fish: a tier rolled with the player's
	 * bonuses, then one of that tier's fish that bite there (one the rod's bait names, where one does), raised to a
	 * Mythical fish by a totem's Mythical Waters; null when no fish of the tier bites there.
	 */
	public static Fish pickFish(Player p, Location at) {
		PyroFishingPro plugin = PyroFishingPro.getInstance();
		ThreadLocalRandom random = ThreadLocalRandom.current();
		String tier = rollTier(p, plugin.getDataManager().getPlayerData(p));
		boolean anyBiome = AugmentEffects.rollBiomeDisruption(p);
		List<Fish> fish = biting(p, tier, at, anyBiome);
		Bait bait = BaitUtils.getBait(rod(p)).orElse(null);
		if (bait != null && fish.stream().anyMatch(bait.getFish()::contains)) {
			fish.retainAll(bait.getFish());
		}
		if (fish.isEmpty()) {
			return null;
		}
		Fish picked = fish.get(random.nextInt(fish.size()));
		if (!tier.equals("Mythical") && AugmentUtils.canUseTotemPassives(p)
				&& Totem.getByOwner(p).getActivePassives().containsKey(PassiveType.MYTHICAL_WATERS)
				&& random.nextDouble(100) < PassiveType.MYTHICAL_WATERS.getValue()) {
			List<Fish> mythical = biting(p, "Mythical", at, anyBiome);
			if (!mythical.isEmpty()) {
				Fish turned = mythical.get(random.nextInt(mythical.size()));
				p.sendMessage(StringFormatter.format(plugin.getMessage("Totems.MythicalWaters").replace("%fish%", picked.getName())
						.replace("%newfish%", turned.getName())));
				picked = turned;
			}
		}
		return picked;
	}

	/*
	 * Mythical by its own chance (Settings.General.MythicalChance, raised by the Mythical lure), else by the bands of
	 * the special-fish roll, Silver to Diamond widened by the combo and Master Fisherman, Platinum by the Platinum lure.
	 */
	private static String rollTier(Player p, PlayerData data) {
		ThreadLocalRandom random = ThreadLocalRandom.current();
		double mythical = PyroFishingPro.getInstance().getConfig().getDouble("Settings.General.MythicalChance")
				* (data.hasBooster(Booster.BoosterType.MYTHICAL) ? LURE_FACTOR : 1);
		if (random.nextDouble(100) < mythical) {
			return "Mythical";
		}
		double[] bands = { 42, AugmentEffects.getMasterFishermanBonus(p, 23 + FishingHelper.getRarityBonus("silver", p), "silver"),
				AugmentEffects.getMasterFishermanBonus(p, 20 + FishingHelper.getRarityBonus("gold", p), "gold"),
				AugmentEffects.getMasterFishermanBonus(p, 10 + FishingHelper.getRarityBonus("diamond", p), "diamond"),
				5 * (data.hasBooster(Booster.BoosterType.PLATINUM) ? LURE_FACTOR : 1) };
		double roll = random.nextDouble(42 + bands[1] + bands[2] + bands[3] + bands[4]);
		for (int i = 0; i < bands.length - 1; i++) {
			roll -= bands[i];
			if (roll < 0) {
				return BANDED_TIERS[i];
			}
		}
		return "Platinum";
	}

	// The enabled fish of the tier whose conditions hold for the player there; anyBiome (Biome Disruption) lifts the
	// biome condition of the fish that have no other one.
	private static List<Fish> biting(Player p, String tier, Location at, boolean anyBiome) {
		World world = at.getWorld();
		Biome biome = at.getBlock().getBiome();
		boolean day = world.getTime() < 12000;
		int y = at.getBlockY();
		List<Fish> list = new ArrayList<>();
		for (Fish f : PyroFishingPro.getInstance().getDataManager().getFishByTier().get(tier).values()) {
			boolean otherConditions = f.isWorldsEnabled() || f.isWeatherCycleEnabled() || f.isTimeCycleEnabled()
					|| f.isYLevelEnabled() || f.getSeason() != null;
			if (f.isEnabled() && (!f.hasCatchPermission() || p.hasPermission(f.getCatchPermission()))
					&& (!f.isWorldsEnabled() || f.getWorlds().contains(world.getName()))
					&& (f.isAllBiomes() || f.getBiomes().contains(biome) || anyBiome && !otherConditions)
					&& (f.getSeason() == null || SeasonsAPI.getInstance().getSeason(world) == f.getSeason())
					&& (!f.isWeatherCycleEnabled() || world.hasStorm() == f.isSpawnDuringRain())
					&& (!f.isTimeCycleEnabled() || day == f.isSpawnDuringDay())
					&& (!f.isYLevelEnabled() || y >= f.getLowerYLevel() && y <= f.getUpperYLevel())) {
				list.add(f);
			}
		}
		return list;
	}

	/*
	 * Gives a caught fish (amount of it): on the caught item entity in place of the vanilla catch, or into the
	 * inventory when there is none or DropItemsIntoInventoryAlways or ForceInventory says so; then CaughtFish,
	 * FirstCaught, the broadcasts and catch commands, and the player's catch stats.
	 */
	public static ItemStack land(Player p, Fish fish, int amount, Item caught) {
		PyroFishingPro plugin = PyroFishingPro.getInstance();
		ItemStack item = fish.getItem();
		item.setAmount(amount);
		boolean intoInventory = caught == null || plugin.getSettings().isForceInventory()
				|| plugin.getConfig().getBoolean("Settings.Other.DropItemsIntoInventoryAlways");
		if (!fish.isDisableGivingItem() && !intoInventory) {
			caught.setItemStack(item);
		} else {
			if (caught != null) {
				caught.remove();
			}
			if (!fish.isDisableGivingItem()) {
				give(p, item);
			}
		}
		p.sendMessage(StringFormatter.format(plugin.getMessage("CaughtFish").replace("%fishname%", fish.getName())));
		if (fish.getFirstCaught().isEmpty()) {
			fish.setFirstCaught(p.getName());
			p.sendMessage(StringFormatter.format(plugin.getMessage("FirstCaught").replace("%fish%", fish.getName())));
		}
		fish.recordCatch();
		if (fish.getTier().equals("Platinum") || fish.getTier().equals("Mythical")) {
			String broadcast = StringFormatter.format(plugin.getMessage(fish.getTier() + "CatchBroadcast")
					.replace("%player%", p.getName()).replace("%fish%", fish.getName()));
			for (Player online : Bukkit.getOnlinePlayers()) {
				online.sendMessage(broadcast);
			}
		}
		fish.runCatchCommands(p);
		FishingStats stats = plugin.getDataManager().getPlayerData(p).getStats();
		stats.addStat(StatType.valueOf(fish.getTier() + "FishCaught"), amount);
		stats.addStat(StatType.TotalFishCaught, amount);
		return item;
	}

	// Into the player's inventory, or dropped at their feet when it is full.
	public static void give(Player p, ItemStack item) {
		if (InventoryUtils.hasSpace(p.getInventory(), item)) {
			p.getInventory().addItem(item);
		} else {
			p.getWorld().dropItemNaturally(p.getLocation(), item);
		}
	}

	/*
	 * The fishing XP and entropy of a catch of the tier. The base entropy is the tier's, raised by Perception; the
	 * Entropy booster, Luck of the Catch, Entropy Horder and party fishing each add their share of the tier's entropy,
	 * Sage, Experienced Fisherman and party fishing raise the XP, a Snow Globe's zone both, Intellect the vanilla
	 * experience. Gives the base.
	 */
	private int gain(Player p, PlayerFishEvent e, PlayerData data, String tier) {
		int tierEntropy = plugin.getConfig().getInt("Settings.General.Entropy." + tier);
		int tierXp = plugin.getConfig().getInt("Settings.General.Experience." + tier);
		int baseEntropy = (int) Math.round(tierEntropy * AugmentEffects.getPerceptionBonus(p));
		double entropy = baseEntropy;
		double xp = tierXp * AugmentEffects.getSageBonus(p);
		Booster booster = data.getBooster(Booster.BoosterType.ENTROPY);
		if (booster != null) {
			entropy += tierEntropy * (booster.getMultiplier() - 1);
		}
		if (skillOn(data, SkillType.LUCK_OF_THE_CATCH)) {
			entropy += tierEntropy * SkillType.LUCK_OF_THE_CATCH.getValue(data.getSkills().get(SkillType.LUCK_OF_THE_CATCH)) / 100;
		}
		if (AugmentUtils.canUseTotemPassives(p)) {
			Map<PassiveType, Integer> passives = Totem.getByOwner(p).getActivePassives();
			if (passives.containsKey(PassiveType.ENTROPY_HORDER)) {
				entropy += tierEntropy * (PassiveType.ENTROPY_HORDER.getValue() - 1);
			}
			if (passives.containsKey(PassiveType.EXPERIENCED_FISHERMAN)) {
				xp += tierXp * (PassiveType.EXPERIENCED_FISHERMAN.getValue() - 1);
			}
		}
		SnowGlobeZone globe = SnowGlobeZone.findZoneAt(e.getHook().getLocation());
		if (globe != null) {
			double bonus = plugin.getConfig().getDouble("Augments.SnowGlobe.values." + globe.getAugmentLevel()) - 1;
			entropy += tierEntropy * bonus;
			xp += tierXp * bonus;
		}
		int members = party.countNearbyPartyMembers(p);
		party.recordFishing(p);
		if (party.isEnabled() && members > 0) {
			int partyEntropy = (int) Math.round(tierEntropy * party.getPrimaryBuff(members));
			int partyXp = (int) Math.round(tierXp * party.getSecondaryBuff(members));
			entropy += partyEntropy;
			xp += partyXp;
			p.sendMessage(StringFormatter.format(plugin.getMessage("PartyFishing.Boost").replace("%entropy%", partyEntropy + "")
					.replace("%xp%", partyXp + "")));
		}
		data.setEntropy(data.getEntropy() + (int) Math.round(entropy));
		if (!plugin.getSettings().isLevelingDisabled()) {
			data.setXp(data.getXp() + (int) Math.round(xp));
		}
		e.setExpToDrop((int) Math.round(e.getExpToDrop() * AugmentEffects.getIntellectBonus(p)));
		return baseEntropy;
	}

	// An enabled skill that the player has bought or upgraded.
	private boolean skillOn(PlayerData data, SkillType skill) {
		return plugin.getSettings().getEnabledSkills().contains(skill) && data.getSkills().get(skill) > 0;
	}

	// The bait on the rod loses a use (Bait.Ranout when it is used up).
	private void useBait(Player p) {
		ItemStack rod = rod(p);
		if (!BaitUtils.isBait(rod)) {
			return;
		}
		ItemStack used = BaitUtils.useBait(p, rod);
		if (rod == p.getInventory().getItemInMainHand()) {
			p.getInventory().setItemInMainHand(used);
		} else {
			p.getInventory().setItemInOffHand(used);
		}
	}

	// A delivery of a random tier every Deliveries.RequiredFish custom fish, 7 fewer for each Lucky Charm level.
	private void offerDelivery(Player p, PlayerData data) {
		FishingSettings s = plugin.getSettings();
		int interval = s.getRequiredFish() - 7 * data.getUpgradeLevels().get(PlayerUpgrades.Upgrade.LUCKY_CHARM);
		DeliveryListener deliveries = new DeliveryListener();
		if (s.isDeliveriesEnabled() && data.getStats().getTotalCustomCaught() % interval == 0 && deliveries.hasFreeDeliverySlot(p)) {
			deliveries.generateDelivery(p, DELIVERY_TIERS[ThreadLocalRandom.current().nextInt(DELIVERY_TIERS.length)]);
			p.sendMessage(plugin.getMessage("Deliveries.NewDelivery"));
		}
	}

	// Hands a catch (hotspot: a bonus catch) to PyroFishCatchEvent's listeners, and to the running tournament to score.
	public static void fire(Player p, Fish fish, ItemStack item, boolean hotspot, int baseEntropy, Biome biome, double castDistance) {
		Bukkit.getPluginManager().callEvent(new PyroFishCatchEvent(p, fish.getTier(), fish.getNumber(), hotspot, item));
		TournamentManager.getInstance().onCatch(p, fish, baseEntropy, biome, castDistance);
	}
}
