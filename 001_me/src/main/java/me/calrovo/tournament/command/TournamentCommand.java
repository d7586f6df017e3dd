/*
 * Registers the ft command, also reachable as fishingtournaments and fisht, and attaches the
 * start, stop, time and info keys in the constructor. commandList returns the tournyCmds message
 * list.
 */
package me.calrovo.tournament.command;

import java.util.List;

import me.PyroLib.Commands.Command;
import me.PyroLib.Commands.CommandKey;
import me.calrovo.PyroFishingPro;
import me.calrovo.tournament.command.keys.InfoKey;
import me.calrovo.tournament.command.keys.StartKey;
import me.calrovo.tournament.command.keys.StopKey;
import me.calrovo.tournament.command.keys.TimeKey;

public class TournamentCommand
extends Command
{
	public TournamentCommand()
	{
		super(PyroFishingPro.getInstance(), "ft", new String[]{"fishingtournaments", "fisht"});
		registerKeys();
	}

	public void registerKeys()
	{
		addKeys(new CommandKey[] {new StartKey(), new StopKey(), new TimeKey(), new InfoKey()});
	}

	public List<String> commandList()
	{
		return PyroFishingPro.getInstance().getMessageList("tournyCmds");
	}
}
