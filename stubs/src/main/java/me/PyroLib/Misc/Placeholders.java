// A small replacement of PyroLib: the placeholder helpers' class, named by the plug-in only through a reflective lookup.
package me.PyroLib.Misc;

public final class Placeholders {
	private Placeholders() {
	}
}
