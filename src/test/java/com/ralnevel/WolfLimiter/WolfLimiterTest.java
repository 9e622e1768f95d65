/*
 * Runs the plug-in inside StandInServer on a scripted world and checks the printed log. The tests
 * cover damage immunities and the config file that controls them, the heel and here commands with
 * their permission check, taming limits and release with paper for wolves and ocelots, and owner
 * lookup. Each test builds the same world through run, appends its own actions and compares the
 * filtered output.
 */
package com.ralnevel.WolfLimiter;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class WolfLimiterTest {
	/**
	 * JUnit gives each test a fresh folder, and every run inside one test shares it, so a config
	 * file written by the first run is read by the second.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// #1-#3 wolves, #4-#6 ocelots: Al's, offline Cy's, untamed. Lists leave out unchanged lines.
	private String run(String... actions) throws Exception {
		// Al stands at y 64.5 and holds the heel permission and limits of 2. Bo joins with no
		// permissions, so his limits read as 0. Cy never joins, so Cy's pets get an owner that is
		// only a name.
		String world = "join Al 0 64.5 0 wolflimiter.heel wolflimiter.maxwolves.2 wolflimiter.maxocelots.2\njoin Bo 0 0 0\nspawn wolf 0 0 0 Al\n"
				+ "spawn wolf 0 0 0 Cy\nspawn wolf 0 0 0\nspawn ocelot 0 0 0 Al\nspawn ocelot 0 0 0 Cy\nspawn ocelot 0 0 0\n";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Each run starts a new server, so entity numbers restart at #1, and the world lines come
		// first so that actions can refer to #1 to #6.
		new StandInServer(new PrintStream(out, true, "UTF-8")).run(folder.getRoot(), new Scanner(world + String.join("\n", actions)));
		// This drops colour codes and one-digit spawn echoes, then the default position suffix.
		// The suffix must go first, because the next patterns only match lines that no longer
		// carry it.
		return out.toString("UTF-8").replaceAll("\u00a7.|#\\d (wolf|ocelot)\n", "").replace(" at 0.0 0.0 0.0 fire 0", "")
				.replaceAll("#1 wolf Al sitting\n|#2 wolf Cy sitting\n|#3 wolf untamed standing\n|#4 ocelot Al sitting BLACK_CAT\n|#5 ocelot Cy sitting BLACK_CAT\n|#6 ocelot untamed standing WILD_OCELOT\n", "");
	}

	@Test
	public void startAndImmunities() throws Exception {
		String[] damage = {"damage 1 LAVA", "damage 1 CONTACT", "damage 1 FALL", "damage 1 FIRE", "damage 1 FIRE_TICK", "damage 3 FIRE", "list"};
		// #1 is missing from the list even though the server set its fire ticks to 160 on each
		// fire cause, so the plug-in has put them back to 0. Untamed #3 gets no immunity.
		assertEquals("#1 unhurt\n#1 unhurt\n#1 unhurt\n#1 unhurt\n#1 unhurt\n#3 hurt\n#3 wolf untamed standing at 0.0 0.0 0.0 fire 160\n", run(damage));
		File config = new File(folder.getRoot(), "WolfLimiter/config.yml");
		assertEquals("Immunities: {Lava: true, Cactus: true, Fall: true, Fire: true}\n", new String(Files.readAllBytes(config.toPath())));
		// With every immunity off, all five hits land and #1 stays burning.
		Files.write(config.toPath(), "Immunities: {Lava: false, Cactus: false, Fall: false, Fire: false}".getBytes());
		assertEquals("#1 hurt\n#1 hurt\n#1 hurt\n#1 hurt\n#1 hurt\n#3 hurt\n#1 wolf Al sitting at 0.0 0.0 0.0 fire 160\n#3 wolf untamed standing at 0.0 0.0 0.0 fire 160\n", run(damage));
	}

	@Test
	public void heelAndHere() throws Exception {
		// Bo is refused both commands under the same permission name. The console is sent the
		// usage line, which PluginCommand sends when the executor returns false. Only Al's sitting
		// pets #1 and #4 stand up and move.
		assertEquals("[Al] You call out to your wolves...\n[Al] 1 heeded your call.\n[Al] You call for your cats...\n[Al] 1 responded to your call.\n"
				+ "[Bo] You do not have permission: wolflimiter.heel\n[Bo] You do not have permission: wolflimiter.heel\n[CONSOLE] /heel\n"
				+ "#1 wolf Al standing at 0.0 66.0 0.0 fire 0\n#4 ocelot Al standing at 0.0 66.0 0.0 fire 0 BLACK_CAT\n",
				run("command Al heel", "command Al here", "command Bo heel", "command Bo here", "command console heel", "list"));
	}

	@Test
	public void wolves() throws Exception {
		// Al's second tame reaches his limit of 2, so #7 stays wild. Wolf #8, spawned already
		// owned by Al, is absent from the list, so it was removed from the world. Paper on #1
		// frees it and makes it stand.
		assertEquals("#3 tamed by Al\n[Al] You already own 2 (of max 2) wolves.\n[Bo] You already own 0 (of max 0) wolves.\n"
				+ "[Al] You release a wolf into the wild.\n#1 wolf untamed standing\n#3 wolf Al sitting\n#7 wolf untamed standing\n",
				run("hold Al BONE", "click Al 3", "spawn wolf 0 0 0", "click Al 7", "hold Bo BONE", "click Bo 7", "spawn wolf 0 0 0 Al", "hold Al PAPER", "click Al 1", "list"));
	}

	@Test
	public void ocelots() throws Exception {
		// Releasing the ocelot also turns it back into WILD_OCELOT.
		assertEquals("#6 tamed by Al\n[Al] You already own 2 (of max 2) ocelots.\n[Bo] You already own 0 (of max 0) ocelots.\n[Al] You release an ocelot into the wild.\n"
				+ "#4 ocelot untamed standing WILD_OCELOT\n#6 ocelot Al sitting BLACK_CAT\n#7 ocelot untamed standing WILD_OCELOT\n",
				run("hold Al RAW_FISH", "click Al 6", "spawn ocelot 0 0 0", "click Al 7", "hold Bo RAW_FISH", "click Bo 7", "spawn ocelot 0 0 0 Al", "hold Al PAPER", "click Al 4", "list"));
	}

	@Test
	public void othersPets() throws Exception {
		// Clicking another owner's pet with paper only reports that owner, even one who never
		// joined, and changes nothing.
		assertEquals("[Bo] This wolf belongs to Cy\n[Bo] This ocelot belongs to Al\n", run("hold Bo PAPER", "click Bo 2", "click Bo 4", "list"));
	}
}
