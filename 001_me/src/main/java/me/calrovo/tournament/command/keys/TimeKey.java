/*
 * Handles the time key for any sender. It reports the time left in the running tournament or, when
 * none is running, the time until the next scheduled start, both formatted by formatTime.
 */
package me.calrovo.tournament.command.keys;

import java.util.Arrays;
import java.util.List;

import me.PyroLib.Commands.CommandKey;
import me.calrovo.PyroFishingPro;
import me.calrovo.tournament.TournamentManager;

import org.bukkit.command.CommandSender;

public class TimeKey
extends CommandKey
{
	private PyroFishingPro plugin = PyroFishingPro.getInstance();

	public TimeKey()
	{
		super("", Arrays.asList(new String[] {"time"}));
	}

	public void runCommand(CommandSender sender, String alias, String[] args)
	{
		TournamentManager tournamentManager = TournamentManager.getInstance();

		// Checked first, so with auto-start off this message is sent even while a manually started
		// tournament is running.
		if(tournamentManager.getSettings().getAutoStart() == false)
		{
			sender.sendMessage(plugin.getMessage("Tournaments.Time.Disabled"));
			return;
		}

		if(tournamentManager.isRunning() == true)
		{
			sender.sendMessage(plugin.getMessage("Tournaments.Time.TimeLeft").replaceAll("%time%", PyroFishingPro.formatTime(tournamentManager.getTimeLeft())));
			return;
		}

		sender.sendMessage(plugin.getMessage("Tournaments.Time.Time").replaceAll("%time%", PyroFishingPro.formatTime(tournamentManager.getSecondsUntilNext())));
	}

	public List<String> tabComplete(CommandSender sender, String alias, String[] args)
	{
		return null;
	}
}
