/*
 * Handles the info key for any sender. If no tournament is running, it sends one message.
 * Otherwise it sends each Messages.InProgress line, with placeholders filled from the current
 * tournament's name, time left and scores. For player senders, some lines depend on the player's
 * own score and are skipped when they do not apply.
 */
package me.calrovo.tournament.command.keys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.PyroLib.Commands.CommandKey;
import me.PyroLib.String.StringFormatter;
import me.calrovo.PyroFishingPro;
import me.calrovo.tournament.TournamentManager;
import me.calrovo.tournament.TournamentText;
import me.calrovo.tournament.types.RandomCatchTournament;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class InfoKey
extends CommandKey
{
	private PyroFishingPro plugin = PyroFishingPro.getInstance();

	public InfoKey()
	{
		super("", Arrays.asList(new String[] {"info"}));
	}

	public void runCommand(CommandSender sender, String alias, String[] args)
	{
		TournamentManager tournamentManager = TournamentManager.getInstance();

		if(tournamentManager.isRunning() == false)
		{
			sender.sendMessage(plugin.getMessage("Commands.TournamentInfo.NoTournament"));
			return;
		}

		Map<String, Double> scores = tournamentManager.getCurrent().getScores();
		// First, second and third are the first three keys in the score map's iteration order. A
		// player's position is their index in that order plus one. When there are fewer than three
		// entries, the Tournaments.NA messages fill the empty places.
		List<String> scoreNames = new ArrayList<>(scores.keySet());

		for(String line: TournamentManager.configuration.getStringList("Messages.InProgress"))
		{
			String output = line.replaceAll("%type%", tournamentManager.getCurrent().getDisplayName())
					.replaceAll("%name%", tournamentManager.getCurrent().getDisplayName())
					.replaceAll("%time%", PyroFishingPro.formatTime(tournamentManager.getTimeLeft()))
					.replaceAll("%first%", scores.size() > 0 ? scoreNames.get(0) : plugin.getMessage("Tournaments.NA.Name"))
					.replaceAll("%second%", scores.size() > 1 ? scoreNames.get(1) : plugin.getMessage("Tournaments.NA.Name"))
					.replaceAll("%third%", scores.size() > 2 ? scoreNames.get(2) : plugin.getMessage("Tournaments.NA.Name"))
					.replaceAll("%firstscore%", scores.size() > 0 ? scores.get(scoreNames.get(0)) + "" : plugin.getMessage("Tournaments.NA.Score"))
					.replaceAll("%secondscore%", scores.size() > 1 ? scores.get(scoreNames.get(1)) + "" : plugin.getMessage("Tournaments.NA.Score"))
					.replaceAll("%thirdscore%", scores.size() > 2 ? scores.get(scoreNames.get(2)) + "" : plugin.getMessage("Tournaments.NA.Score"));

			// A line containing %info% is replaced entirely by Messages.Misc.<key> when that entry
			// exists. The key is built from the tournament key: lower-cased, underscores turned to
			// spaces, passed through captalise, then stripped of spaces. A result of RandomCatch
			// is looked up as RandomCatchFish. If the entry does not exist, the line is kept with
			// %info% removed.
			if(output.contains("%info%"))
			{
				output = output.replaceAll("%info%", "");
				String miscKey = StringFormatter.captalise(tournamentManager.getCurrent().getKey().toLowerCase().replaceAll("_", " ")).replaceAll(" ", "");

				if(miscKey.equals("RandomCatch"))
				{
					miscKey = "RandomCatchFish";
				}

				if(TournamentManager.configuration.contains("Messages.Misc." + miscKey))
				{
					output = TournamentManager.configuration.getString("Messages.Misc." + miscKey);

					if(tournamentManager.getCurrent() instanceof RandomCatchTournament)
					{
						output = output.replaceAll("%fish%", ((RandomCatchTournament)tournamentManager.getCurrent()).getFish().getName());
					}
				}
			}

			// Lines marked %invalidscore% reach only players who have no score yet, and %pos% or
			// %value% lines reach only players who have one. Console senders skip both checks and
			// receive these lines with %pos% and %value% left in.
			if((sender instanceof Player))
			{
				Player player = (Player)sender;

				if(output.contains("%invalidscore%"))
				{
					output = output.replaceAll("%invalidscore%", "");

					if(tournamentManager.getCurrent().getScores().containsKey(player.getName()))
					{
						continue;					
					}
				}
				if((output.contains("%pos%")) || (output.contains("%value%")))
				{
					if(tournamentManager.getCurrent().getScores().containsKey(player.getName()))
					{
						output = output.replaceAll("%value%", scores.get(player.getName()) + "")
								.replaceAll("%pos%", (scoreNames.indexOf(player.getName()) + 1) + "");
					}
					else
					{
						continue;
					}
				}
			}

			sender.sendMessage(StringFormatter.format(output.contains("%center%") ? TournamentText.center(output.replaceAll("%center%", "")) : output));
		}
	}

	public List<String> tabComplete(CommandSender sender, String alias, String[] args)
	{
		return null;
	}
}
