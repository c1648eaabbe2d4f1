/*
 * Runs the plug-in inside Server and checks every line the server prints. Each test calls run,
 * which makes a fresh folder, writes config.yml when given text, enables the plug-in and feeds it
 * typed commands. A wait of n seconds runs 20n ticks, so the seconds left in each expected bar
 * follow from the waits summed since the throw.
 */
package en.ewrs728.EnderPearlCooldown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	private static final String ENABLED = "[Server] §aPearlCoolDown§f enabled!\n";
	private static final String SOUND = "A hears ENTITY_ENDERMEN_TELEPORT\n";
	/**
	 * Unit words follow each number: %cooldown% 22 becomes '22 two'.
	 */
	private static final String WORDS = "Message: '&a%cooldown%/%time%'\nOneSecod: ' one'\nTwoSecod: ' two'\nSixSecod: ' six'\n";
	private static final String LOST = "Mode:\n  Lost: true\n  Eternal: false\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File config;

	// In a new server folder: writes config.yml unless text is null, starts the server, feeds it the lines; answers what it printed.
	private String run(String text, String... lines) throws Exception {
		File root = folder.newFolder();
		config = new File(root, "plugins/EnderPearlCooldown/config.yml");
		if (text != null) {
			config.getParentFile().mkdirs();
			Files.write(config.toPath(), text.getBytes("UTF-8"));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server server = new Server(root, new PrintStream(out, true, "UTF-8"));
		for (String line : lines) {
			server.command(line);
		}
		return out.toString("UTF-8");
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	@Test
	public void startWritesTheBundledConfigOnlyWhenThereIsNone() throws Exception {
		assertEquals(ENABLED, run(null));
		// With no file present, the bundled config.yml was written unchanged.
		assertEquals(read(new File("src/main/resources/config.yml")), read(config));
		// An existing config.yml stays as written, and its Message shows as is.
		assertTrue(run("Message: kept\n", "join A", "throw A pearl", "wait 1").endsWith("A action bar: kept\n"));
		assertEquals("Message: kept\n", read(config));
	}

	/**
	 * The bundled cooldown still blocks at 14 seconds, survives a rejoin and is over by 15;
	 * snowballs are never held back.
	 */
	@Test
	public void pearlsWaitForTheCooldownAndOtherProjectilesNever() throws Exception {
		// EnableMessage false: Eternal mode shows no countdown, nor after a rejoin.
		assertEquals(ENABLED + "A's pearl flies\n" + SOUND + "A's pearl is cancelled\nA's snowball flies\n" + SOUND + "A's pearl is cancelled\nA's pearl flies\n",
				run("EnableMessage: false\n", "join A", "throw A pearl", "throw A pearl", "throw A snowball", "quit A", "join A", "wait 14", "throw A pearl", "wait 1", "throw A pearl"));
		assertTrue(run("CooldownTime: 0\n", "join A", "throw A pearl", "wait 1", "throw A pearl").endsWith("A's pearl flies\n"));
	}

	@Test
	public void theConfiguredPermissionBypassesTheCooldown() throws Exception {
		assertEquals(ENABLED + "A's pearl flies\nA's pearl flies\n", run("Permission: my.bypass\nEnableMessage: false\n", "join A", "grant A my.bypass", "throw A pearl", "throw A pearl"));
	}

	@Test
	public void eternalModeShowsEachSecondWithItsUnitWord() throws Exception {
		// Index 22 - left: 22 gives two, 21 one, 20 to 5 six, 4 to 2 two, 1 one; %time% 22 also
		// takes two.
		String[] words = "two one six six six six six six six six six six six six six six six six two two two one".split(" ");
		String expected = ENABLED + "A's pearl flies\n" + SOUND + "A's pearl is cancelled\n";
		for (int left = 22; left >= 1; left--) {
			expected += "A action bar: §a" + left + " " + words[22 - left] + "/22 two\n";
		}
		assertEquals(expected, run(WORDS + "CooldownTime: 22\n", "join A", "throw A pearl", "throw A pearl", "wait 23"));
	}

	@Test
	public void lostModeShowsOnlyABlockedThrow() throws Exception {
		// No bar appears in the 7 seconds before quitting; the only bar shows 31 - 8 = 23 left,
		// and the blocked throw plays the sound twice.
		assertEquals(ENABLED + "A's pearl flies\nA action bar: §a23 two/31 one\n" + SOUND + SOUND + "A's pearl is cancelled\n",
				run(WORDS + LOST + "CooldownTime: 31\n", "join A", "throw A pearl", "wait 7", "quit A", "join A", "wait 1", "throw A pearl"));
		// With messages off the sound plays once.
		assertEquals(ENABLED + "A's pearl flies\n" + SOUND + "A's pearl is cancelled\n",
				run(WORDS + LOST + "EnableMessage: false\n", "join A", "throw A pearl", "wait 1", "throw A pearl"));
	}

	@Test
	public void aRejoinedPlayerSeesTheCountdownAgain() throws Exception {
		// Quitting closes the connection, so nothing prints while away; after rejoining, 1 + 18 +
		// 1 = 20 seconds have passed, leaving 1 of 21.
		assertEquals(ENABLED + "A's pearl flies\nA action bar: §a21 one/21 one\nA action bar: §a1 one/21 one\n",
				run(WORDS + "CooldownTime: 21\n", "join A", "throw A pearl", "wait 1", "quit A", "wait 18", "join A", "wait 1"));
	}
}
