// A stand-in of the Bukkit API: an event type's handler list; the stand-in's PluginManager does the dispatch.
package org.bukkit.event;

public class HandlerList {
}
