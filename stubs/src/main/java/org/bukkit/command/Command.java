// A stand-in of the Bukkit API: a command with its name, usage and permission.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
	private final String name;
	private String description = "";
	private String usageMessage;
	private List<String> aliases = new ArrayList<>();
	private String permission;
	private String permissionMessage;

	protected Command(String name) {
		this(name, "", "/" + name, new ArrayList<>());
	}

	protected Command(String name, String description, String usageMessage, List<String> aliases) {
		this.name = name;
		this.description = description;
		this.usageMessage = usageMessage;
		this.aliases = aliases;
	}

	public abstract boolean execute(CommandSender sender, String label, String[] args);

	public String getName() {
		return name;
	}

	public String getLabel() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public Command setDescription(String description) {
		this.description = description;
		return this;
	}

	public String getUsage() {
		return usageMessage;
	}

	public Command setUsage(String usage) {
		this.usageMessage = usage;
		return this;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public Command setAliases(List<String> aliases) {
		this.aliases = aliases;
		return this;
	}

	public String getPermission() {
		return permission;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public String getPermissionMessage() {
		return permissionMessage;
	}

	public Command setPermissionMessage(String message) {
		this.permissionMessage = message;
		return this;
	}

	/** True when the sender may run it; otherwise the sender is told so. */
	public boolean testPermission(CommandSender target) {
		// Takes the whole string as one node, unlike Bukkit, which lets an empty one pass and
		// accepts any of several split by semicolons.
		if (permission == null || target.hasPermission(permission))
			return true;
		// Sends the message as set, even when empty; Bukkit sends nothing for an empty one and
		// replaces <permission> in it.
		target.sendMessage(permissionMessage != null ? permissionMessage
				: "I'm sorry, but you do not have permission to perform this command. Please contact the server administrators if you believe that this is in error.");
		return false;
	}
}
