/*
 * Runs the plug-in against a live SQL database and checks what a player's first join writes there.
 * Before the server starts, the test clears the four prefixed tables and writes database.yml to
 * turn the database on with the pf_ prefix. A first join reports a new player record; a second
 * join does not. Each table then holds exactly one row for that UUID, with the default values read
 * back through count.
 */
package me.calrovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Against the MariaDB server that .ci/run starts: database pyrofishing_test, user pyro, password pyro. */
class DatabaseTest extends ServerTest {
	/**
	 * The same URL and the credentials pyro/pyro are used both to clear the tables and to read
	 * them back.
	 */
	static final String URL = "jdbc:mariadb://localhost:3306/pyrofishing_test";

	@BeforeAll
	static void startWithTheDatabase() throws Exception {
		try (Connection c = DriverManager.getConnection(URL, "pyro", "pyro"); Statement s = c.createStatement()) {
			// Drops the tables left by an earlier run, so the join below is a new player again and
			// the plug-in has to create the tables when it starts.
			s.executeUpdate("DROP TABLE IF EXISTS pf_stats, pf_rpg, pf_skills, pf_effects");
		}
		// This is written before start so the plug-in starts with the database already on; start
		// itself writes only config.yml.
		File file = new File(dir.toFile(), "plugins/PyroFishingPro/database.yml");
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), "MySQL:\n  Enabled: true\n  Host: localhost\n  Port: 3306\n  Database: pyrofishing_test\n"
				+ "  Username: pyro\n  Password: pyro\n  TablePrefix: pf_\n  Debug: true\n");
		start();
	}

	@Test
	void aJoiningPlayerGetsOneRowInEachTable() throws Exception {
		// The tick after the join lets the player data load, and the tick after the quit lets its
		// save run.
		List<String> first = run("join Steve", "tick 1", "quit Steve", "tick 1");
		assertTrue(has(first, "had default record set. (new player creation)"));
		List<String> second = run("join Steve", "tick 1");
		assertFalse(has(second, "new player creation"));
		String id = host.server.player("Steve").getUniqueId().toString();
		try (Connection c = DriverManager.getConnection(URL, "pyro", "pyro")) {
			for (String table : new String[] { "pf_stats", "pf_rpg", "pf_skills", "pf_effects" })
				assertEquals(1, count(c, "SELECT COUNT(*) FROM " + table + " WHERE UUID = ?", id), table);
			// Default row values are 2000 experience needed, 0 entropy and -1 for the lucky charm.
			assertEquals(2000, count(c, "SELECT EXPERIENCE_NEEDED FROM pf_rpg WHERE UUID = ?", id));
			assertEquals(0, count(c, "SELECT ENTROPY FROM pf_rpg WHERE UUID = ?", id));
			assertEquals(-1, count(c, "SELECT LUCKY_CHARM FROM pf_effects WHERE UUID = ?", id));
		}
	}

	/**
	 * Binds the single ? parameter to the UUID and returns the first column of the first row. It
	 * serves both the COUNT queries and single-column reads, and expects the query to return a
	 * row.
	 */
	static int count(Connection c, String sql, String id) throws Exception {
		try (PreparedStatement s = c.prepareStatement(sql)) {
			s.setString(1, id);
			try (ResultSet r = s.executeQuery()) {
				r.next();
				return r.getInt(1);
			}
		}
	}
}
