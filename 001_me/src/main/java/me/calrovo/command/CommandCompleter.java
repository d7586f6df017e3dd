/*
 * Suggests completions for the plugin's command by building a candidate list for the argument
 * being typed and keeping the candidates that start with what has been typed so far. Player
 * commands are filled in first, by argument position and first word. Senders with pf.admin then
 * get admin-only candidates added to the same result. Candidates come from online players,
 * configured events, loaded fish and baits, and the Augment enum.
 */
package me.calrovo.command;

import java.util.ArrayList;
import java.util.List;

import me.PyroLib.String.StringFormatter;
import me.calrovo.PyroFishingPro;
import me.calrovo.FishingSettings;
import me.calrovo.event.EventManager;
import me.calrovo.augment.Augment;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;

public class CommandCompleter implements TabCompleter {
	
	/**
	 * The length of args tells which argument is being completed: a length of 1 means the first
	 * word is still being typed. Every branch filters its candidates into the same matches list,
	 * so later branches can only add to it.
	 */
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
		List<String> subcommands = new ArrayList<>();
		List<String> matches = new ArrayList<>();
		
		if(args.length == 1) {
			subcommands.add("help");
			subcommands.add("menu");
			subcommands.add("shop");
			subcommands.add("deliveries");
			subcommands.add("stats");
			subcommands.add("gut");
			subcommands.add("augment");
			subcommands.add("augments");
			subcommands.add("codex");
			subcommands.add("scales");
			subcommands.add("bag");
			subcommands.add("entropy");
			subcommands.add("boosters");
			subcommands.add("skills");
			subcommands.add("bait");
			subcommands.add("update");
			subcommands.add("removedelivery");
			subcommands.add("removebait");
			// The events subcommand is hidden while events are disabled, and the matching
			// second-argument branch below checks the same setting.
			if (!PyroFishingPro.getInstance().getSettings().isEventsDisabled())
				subcommands.add("events");
			
			// copyPartialMatches keeps the candidates that start with the typed text, ignoring
			// case. For example, "st" keeps "stats", and an empty argument keeps every candidate.
			StringUtil.copyPartialMatches(args[0], subcommands, matches);
		}
		
		if (args.length == 2 && args[0].equalsIgnoreCase("stats")) {
			// Offers the names of players online at this moment, for viewing another player's
			// stats.
			Bukkit.getOnlinePlayers().forEach(player -> subcommands.add(player.getName()));
			StringUtil.copyPartialMatches(args[1], subcommands, matches);
		}
		
		if (args.length == 2 && args[0].equalsIgnoreCase("codex")) {
			subcommands.add("bronze");
			subcommands.add("silver");
			subcommands.add("gold");
			subcommands.add("diamond");
			subcommands.add("platinum");
			subcommands.add("mythical");
			StringUtil.copyPartialMatches(args[1], subcommands, matches);
		}
		
		// Offers the names of registered events only when events are enabled, so a disabled setup
		// never suggests them.
		if (args.length == 2 && args[0].equalsIgnoreCase("events") && !PyroFishingPro.getInstance().getSettings().isEventsDisabled()) {
			EventManager.getInstance().getEvents().forEach(event -> subcommands.add(event.getName()));
			StringUtil.copyPartialMatches(args[1], subcommands, matches);
		}
		
		// Clearing subcommands throws away the player candidates built above, so they are not
		// filtered a second time. Matches already collected are kept, which means an admin sees
		// the player suggestions plus the admin ones.
		if(sender.hasPermission("pf.admin")) {
			subcommands.clear();
			if (args.length == 4) {
				if (args[0].equalsIgnoreCase("give") || args[0].equalsIgnoreCase("giveitem")) {
					// The amount argument of give and giveitem is offered as every count from 1 to
					// 64. For any other first word the list stays empty and nothing is added.
					for (int i = 1; i <= 64; i++) {
						subcommands.add(i + "");
					}
				}
				StringUtil.copyPartialMatches(args[3], subcommands, matches);
			}
			if(args.length == 3) {
				if(args[0].equalsIgnoreCase("give")) {
					for (String tier : FishingSettings.tierNames) {
						// Walks every tier's fish map and adds each fish's display name. Spaces
						// become underscores, then the name is formatted and stripped of color
						// codes, so each name is a single plain token, for example "Red Snapper"
						// becomes "Red_Snapper".
						PyroFishingPro
								.getInstance()
								.getDataManager()
								.getFishByTier()
								.get(tier)
								.keySet()
								.forEach(
										number -> subcommands.add(ChatColor.stripColor(StringFormatter.format(PyroFishingPro.getInstance().getDataManager().getFishByTier().get(tier).get(number).getName().replaceAll(" ", "_")))));
					}
				} else if(args[0].equalsIgnoreCase("giveitem")) {
					// For giveitem the third argument is the receiving player, so online names are
					// offered.
					Bukkit.getOnlinePlayers().forEach(player -> subcommands.add(player.getName()));
				}
				StringUtil.copyPartialMatches(args[2], subcommands, matches);
			} else if (args.length == 2) {
				if (args[0].equalsIgnoreCase("giveitem")) {
					// Each loaded bait key is offered with a "bait:" prefix, followed by the fixed
					// custom item identifiers.
					for (String bait : PyroFishingPro.getInstance().getDataManager().getBaits().keySet()) {
						subcommands.add("bait:" + bait);
					}
					subcommands.add("crabclaw");
					subcommands.add("crabscale");
					subcommands.add("dolphintail");
					subcommands.add("entropycrystal");
					subcommands.add("squidtentacle");
					subcommands.add("mythicallure");
					subcommands.add("platinumlure");
					subcommands.add("crablure");
					// This entry is offered as literal text, with the angle-bracket part left for
					// the sender to replace.
					subcommands.add("entropybooster:<boost>");
				} else if (args[0].equalsIgnoreCase("giveaugment")) {
					for (Augment augment : Augment.values()) {
						// All Augment constants except SNOW_GLOBE and CRAB_CRUSHER are offered, as
						// lowercase enum names.
						if (augment != Augment.SNOW_GLOBE && augment != Augment.CRAB_CRUSHER)
							subcommands.add(augment.toString().toLowerCase());
					}
				} else if (args[0].equalsIgnoreCase("addentropy") || args[0].equalsIgnoreCase("addxp")) {
					for (Player player : Bukkit.getOnlinePlayers()) {
						subcommands.add(player.getName());
					}
				} else if (args[0].equalsIgnoreCase("give")) {
					for (Player player : Bukkit.getOnlinePlayers()) {
						subcommands.add(player.getName());
					}
				}
				StringUtil.copyPartialMatches(args[1], subcommands, matches);
			} else if(args.length == 1) {
				subcommands.add("reload");
				subcommands.add("giveaugment");
				subcommands.add("addxp");
				subcommands.add("addentropy");
				subcommands.add("giveitem");
				subcommands.add("give");
				subcommands.add("version");
				StringUtil.copyPartialMatches(args[0], subcommands, matches);
			}
		}

		// An empty list is returned when nothing matched.
		return matches;
	}
	
}
