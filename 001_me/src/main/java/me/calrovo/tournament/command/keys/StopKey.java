/*
 * Handles the stop key for fish.tournaments.admin. It ends the running tournament, tells the
 * sender, and broadcasts Commands.StopTournament.Broadcast unless that message is empty.
 */
package me.calrovo.tournament.command.keys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.PyroLib.Commands.CommandKey;
import me.calrovo.PyroFishingPro;
import me.calrovo.tournament.TournamentManager;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.util.StringUtil;

public class StopKey
extends CommandKey
{
	private PyroFishingPro plugin = PyroFishingPro.getInstance();

	public StopKey()
	{
		super("fish.tournaments.admin", Arrays.asList(new String[] {"stop"}));
	}

	public void runCommand(CommandSender sender, String alias, String[] args)
	{
		TournamentManager tournamentManager = TournamentManager.getInstance();
		// Rewards are given unless the first argument is --norewards in any letter case, such as
		// --NoRewards. Any other first argument is ignored.
		boolean rewards = (args.length <= 0) || (args[0].equalsIgnoreCase("--norewards") == false);

		if(tournamentManager.isRunning() == false)
		{
			sender.sendMessage(plugin.getMessage("Commands.StopTournament.NoTournament"));
			return;
		}

		tournamentManager.stop(rewards);
		sender.sendMessage(plugin.getMessage("Commands.StopTournament.Stopped"));

		String message = plugin.getMessage("Commands.StopTournament.Broadcast");

		if(message.isEmpty() == false)
		{
			Bukkit.broadcastMessage(message);			
		}
	}

	public List<String> tabComplete(CommandSender sender, String alias, String[] args)
	{
		List<String> possibleSettings = new ArrayList<>();
		List<String> newList = new ArrayList<String>();

		if((args.length == 0) || (sender.hasPermission("fish.tournaments.admin") == false))
		{
			return null;
		}

		// Offers --norewards for the first argument only; later arguments get an empty list.
		if(args.length == 1)
		{
			possibleSettings.add("--norewards");
			StringUtil.copyPartialMatches(args[0], possibleSettings, newList);
		}

		return newList;
	}
}
