// A small replacement of PyroLib: a command with sub-commands (keys), registered with the server under its name and aliases.
package me.PyroLib.Commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.plugin.Plugin;

import me.PyroLib.String.StringFormatter;

public abstract class Command implements CommandExecutor, TabCompleter {
	private final List<CommandKey> keys = new ArrayList<>();

	/** Takes over the plugin.yml command of that name, or registers a new one with its aliases. */
	public Command(Plugin plugin, String name, String... aliases) {
		PluginCommand command = plugin.getServer().getPluginCommand(name);
		if (command == null) {
			command = new PluginCommand(name, plugin);
			plugin.getServer().registerCommand(name, command);
			for (String alias : aliases)
				plugin.getServer().registerCommand(alias, command);
		}
		command.setExecutor(this);
		command.setTabCompleter(this);
	}

	public void addKeys(CommandKey... added) {
		keys.addAll(Arrays.asList(added));
	}

	public abstract void registerKeys();

	/** The help lines, sent for no or an unknown sub-command. */
	public abstract List<String> commandList();

	private CommandKey key(String label) {
		for (CommandKey key : keys)
			for (String l : key.labels)
				if (l.equalsIgnoreCase(label))
					return key;
		return null;
	}

	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
		CommandKey key = args.length == 0 ? null : key(args[0]);
		if (key == null)
			for (String line : commandList())
				sender.sendMessage(StringFormatter.format(line));
		else if (!key.permission.isEmpty() && !sender.hasPermission(key.permission))
			sender.sendMessage(StringFormatter.format("&cYou do not have permission to do this."));
		else
			key.runCommand(sender, label, Arrays.copyOfRange(args, 1, args.length));
		return true;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
		if (args.length == 1) {
			List<String> labels = new ArrayList<>();
			for (CommandKey key : keys)
				for (String l : key.labels)
					if (l.toLowerCase().startsWith(args[0].toLowerCase()))
						labels.add(l);
			return labels;
		}
		CommandKey key = args.length == 0 ? null : key(args[0]);
		return key == null ? null : key.tabComplete(sender, label, Arrays.copyOfRange(args, 1, args.length));
	}
}
