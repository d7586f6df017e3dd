// A small replacement of PyroLib: a sub-command, picked by one of its labels; an empty permission lets anyone run it.
package me.PyroLib.Commands;

import java.util.List;

import org.bukkit.command.CommandSender;

public abstract class CommandKey {
	final String permission;
	final List<String> labels;

	public CommandKey(String permission, List<String> labels) {
		this.permission = permission;
		this.labels = labels;
	}

	/** Runs it; args come without the sub-command's label. */
	public abstract void runCommand(CommandSender sender, String alias, String[] args);

	/** The completions, or null for none; args come without the sub-command's label. */
	public abstract List<String> tabComplete(CommandSender sender, String alias, String[] args);
}
