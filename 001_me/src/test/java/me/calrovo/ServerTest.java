package me.calrovo;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

/**
 * One stand-in server for each test class, as a plug-in is loaded once a server run (each class runs in a JVM of its
 * own, since the plug-in keeps static state); each test has its own player.
 */
abstract class ServerTest {
	@TempDir
	static Path dir;
	static final List<String> out = new ArrayList<>();
	/** What the plug-in printed while it started. */
	static final List<String> started = new ArrayList<>();
	static Host host;
	static File data;

	/** Writes the bundled config.yml with these paths set (path, value, path, value...), starts the plug-in, and joins an operator, Admin. */
	static void start(Object... settings) throws Exception {
		data = new File(dir.toFile(), "plugins/PyroFishingPro");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(
				new InputStreamReader(ServerTest.class.getResourceAsStream("/config.yml"), StandardCharsets.UTF_8));
		for (int i = 0; i < settings.length; i += 2)
			config.set((String) settings[i], settings[i + 1]);
		config.save(new File(data, "config.yml"));
		host = new Host(dir.toFile(), out::add);
		started.addAll(out);
		// Player data is loaded a tick after the join.
		run("join Admin", "op Admin", "tick 1");
	}

	/** Runs console lines and gives what they printed. */
	static List<String> run(String... lines) {
		out.clear();
		for (String line : lines)
			host.run(line);
		return new ArrayList<>(out);
	}

	static boolean has(List<String> lines, String text) {
		return lines.stream().anyMatch(l -> l.contains(text));
	}
}
