/*
 * Handles start <key> [duration] for holders of fish.tournaments.admin. The key and the optional
 * duration are validated before the check for an already running tournament, and the tournament is
 * then started through TournamentManager.
 */
package me.calrovo.tournament.command.keys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.PyroLib.Commands.CommandKey;
import me.PyroLib.String.StringFormatter;
import me.calrovo.PyroFishingPro;
import me.calrovo.tournament.Tournament;
import me.calrovo.tournament.TournamentManager;

import org.bukkit.command.CommandSender;
import org.bukkit.util.StringUtil;

public class StartKey
extends CommandKey
{
	private PyroFishingPro plugin = PyroFishingPro.getInstance();

	public StartKey()
	{
		super("fish.tournaments.admin", Arrays.asList(new String[] {"start"}));
	}

	public void runCommand(CommandSender sender, String alias, String[] args)
	{
		if(args.length == 0)
		{
			sender.sendMessage(plugin.getMessage("Commands.StartTournament.InvalidArgs"));
			return;
		}

		String input = args[0];

		// The key must match a data manager entry exactly, including letter case.
		if(plugin.getDataManager().getTournaments().containsKey(input) == false)
		{
			sender.sendMessage(plugin.getMessage("Commands.StartTournament.InvalidType"));
			return;
		}

		Tournament tournament = plugin.getDataManager().getTournaments().get(input);
		// Stays -1 when no duration is given, and also with three or more arguments, because the
		// duration is read only when there are exactly two.
		int duration = -1;

		if(args.length == 2)
		{
			try
			{
				// Text such as 10m, or a number beyond int range, lands in the catch. Zero or a
				// negative number parses but is rejected as too short.
				duration = Integer.parseInt(args[1]);

				if(duration < 1)
				{
					sender.sendMessage(plugin.getMessage("Commands.StartTournament.TooShort").replaceAll("%value%", args[1]));
					return;
				}
			}
			catch(Exception e)
			{
				sender.sendMessage(plugin.getMessage("Commands.StartTournament.InvalidDuration").replaceAll("%value%", args[1]));
				return;
			}
		}

		if(TournamentManager.getInstance().isRunning())
		{
			sender.sendMessage(plugin.getMessage("Tournaments.AlreadyActive"));
			return;
		}

		TournamentManager.getInstance().start(tournament, duration, true);
		sender.sendMessage(StringFormatter.format(plugin.getMessage("Commands.StartTournament.Started").replaceAll("%type%", tournament.getDisplayName())));
	}

	public List<String> tabComplete(CommandSender sender, String alias, String[] args)
	{
		List<String> possibleTournaments = new ArrayList<>();
		List<String> output = new ArrayList<>();

		if((args.length == 0) || (sender.hasPermission("fish.tournaments.admin") == false))
		{
			return null;
		}

		// Suggests tournament keys that begin with the typed text. From the second argument on,
		// the list is empty.
		if(args.length == 1)
		{
			plugin.getDataManager().getTournaments().keySet().stream().forEach(name -> possibleTournaments.add(name));
			StringUtil.copyPartialMatches(args[0], possibleTournaments, output);
		}

		return output;
	}
}
