package me.calrovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Selling through configured commands, with no special fish chosen (special fish turned off). */
class CommandSellingTest extends ServerTest {
	@BeforeAll
	static void startServer() throws Exception {
		start("Settings.General.SpecialFish.Enabled", false, "Settings.Other.UseCommandSelling.Enabled", true,
				"Settings.Other.UseCommandSelling.Commands", List.of("eco give %player% $ %money%"));
	}

	@Test
	void shopRunsTheConfiguredCommandsAsWritten() {
		run("join Kim", "tick 1", "cmd Admin fish give Kim Ayanami_Fish 2", "cmd Kim fish shop", "click Kim 81 shift");
		assertTrue(run("close Kim").contains("[console runs] eco give Kim $ 1000"));
		assertEquals(List.of("[Kim balance] 0.0"), run("balance Kim"));
		assertTrue(Arrays.stream(host.server.getPlayer("Kim").getInventory().getContents()).allMatch(i -> i == null));
	}
}
