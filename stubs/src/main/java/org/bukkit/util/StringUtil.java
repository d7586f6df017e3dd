// A stand-in of the Bukkit API: the tab-completion helper.
package org.bukkit.util;

import java.util.Collection;

public final class StringUtil {
	private StringUtil() {
	}

	/** Adds to the collection every string that starts with the token, whatever the case, and returns it. */
	public static <T extends Collection<? super String>> T copyPartialMatches(String token, Iterable<String> originals, T collection) {
		for (String s : originals)
			if (s.regionMatches(true, 0, token, 0, token.length()))
				collection.add(s);
		return collection;
	}
}
