// A stand-in of the Bukkit API: a command declared in a plug-in's plugin.yml, run by its executor.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
	private final Plugin owner;
	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owner = owner;
		this.executor = (CommandExecutor) owner;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Bukkit first throws CommandException when the owning plug-in is disabled; this stub has
		// no such check.
		if (!testPermission(sender))
			return true;
		boolean done;
		try {
			done = executor.onCommand(sender, this, label, args);
		} catch (RuntimeException e) {
			System.err.println("Unhandled exception executing command '" + label + "' in plugin " + owner.getName());
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			return false;
		}
		if (!done && !getUsage().isEmpty())
			for (String line : getUsage().replace("<command>", label).split("\n"))
				sender.sendMessage(line);
		return done;
	}

	/** The completions of the tab completer, or null where there is none. */
	public List<String> tabComplete(CommandSender sender, String label, String[] args) {
		return completer == null ? null : completer.onTabComplete(sender, this, label, args);
	}

	public Plugin getPlugin() {
		return owner;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor == null ? (CommandExecutor) owner : executor;
	}

	public TabCompleter getTabCompleter() {
		return completer;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}
}
