// A stand-in of the Bukkit API: registers listeners and hands each event to the handlers whose parameter matches it, by priority.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private record Handler(Listener listener, Method method, EventHandler annotation, Plugin plugin) {
	}

	private final List<Handler> handlers = new ArrayList<>();
	private final List<Plugin> plugins = new ArrayList<>();
	private final Map<String, String> permissionDefaults = new HashMap<>();

	public void addPlugin(Plugin plugin) {
		plugins.add(plugin);
		permissionDefaults.putAll(plugin.getDescription().getPermissionDefaults());
	}

	public Plugin getPlugin(String name) {
		for (Plugin p : plugins)
			if (p.getName().equalsIgnoreCase(name))
				return p;
		return null;
	}

	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	public boolean isPluginEnabled(String name) {
		Plugin p = getPlugin(name);
		return p != null && p.isEnabled();
	}

	/** The declared default of a permission; an undeclared one is for operators. */
	public String getPermissionDefault(String permission) {
		return permissionDefaults.getOrDefault(permission, "op");
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			EventHandler annotation = m.getAnnotation(EventHandler.class);
			// A method that carries the annotation but has the wrong signature is skipped without
			// a word, where Bukkit logs an error for it.
			if (annotation != null && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0]))
				handlers.add(new Handler(listener, m, annotation, plugin));
		}
		for (Method m : listener.getClass().getDeclaredMethods()) {
			EventHandler annotation = m.getAnnotation(EventHandler.class);
			if (annotation != null && !java.lang.reflect.Modifier.isPublic(m.getModifiers()) && m.getParameterCount() == 1) {
				m.setAccessible(true);
				handlers.add(new Handler(listener, m, annotation, plugin));
			}
		}
	}

	public void callEvent(Event event) {
		List<Handler> matching = new ArrayList<>();
		for (Handler h : handlers)
			if (h.method.getParameterTypes()[0].isInstance(event) && h.plugin.isEnabled())
				matching.add(h);
		matching.sort(Comparator.comparing(h -> h.annotation.priority()));
		for (Handler h : matching) {
			if (h.annotation.ignoreCancelled() && event instanceof Cancellable c && c.isCancelled())
				continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				System.err.println("Could not pass event " + event.getEventName() + " to " + h.plugin.getName());
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Only the enabled flag changes here, and that alone keeps the plugin's handlers from being
	 * called. Bukkit's disable also cancels the plugin's tasks and unregisters its listeners and
	 * services.
	 */
	public void disablePlugin(Plugin plugin) {
		if (plugin instanceof org.bukkit.plugin.java.JavaPlugin jp)
			jp.setEnabled(false);
	}
}
