/*
 * Drives the mod through Main's console: start builds the server, constructs Macequake and
 * registers commands once. Each test feeds lines such as smash, tick, frame and commands, and
 * checks what Main prints. Settings, slow motion and rings live in statics shared by all tests, so
 * each test resets what it checks.
 */
package com.example.macequake;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MaceItem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs the mod through the stand-in client console. */
class MacequakeTest {
	private static final Path FILE = Path.of("config", "macequake.properties");
	private static final String RING = "macequake_shockwave 360 quads";

	@BeforeAll
	static void start() throws Exception {
		Main.start(Macequake.class.getName());
	}

	private static List<String> run(String... lines) {
		List<String> output = new ArrayList<>();
		for (String line : lines) Main.run(line, output::add);
		return output;
	}

	@Test
	void impactCodecKeepsWireOrder() {
		MacequakeNetwork.Impact impact = new MacequakeNetwork.Impact(1.5, 64.0, -3.25, 0.4f, -7, 300);
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		MacequakeNetwork.Impact.CODEC.encode(buffer, impact);
		// Three doubles, a float, a negative seed in five bytes and id 300 in two.
		assertEquals(-3.25, buffer.getDouble(16));
		// 8 + 8 + 8 + 4 + 5 + 2 = 35 bytes. getDouble(16) reads z without moving the reader index,
		// so decode still starts at byte 0.
		assertEquals(35, buffer.readableBytes());
		assertEquals(impact, MacequakeNetwork.Impact.CODEC.decode(buffer));
	}

	@Test
	void settingsLoad() throws Exception {
		// With slowmo on, a missing file is expected to be rewritten from memory, an unknown value
		// to change nothing, and FALSE to count as false.
		run("/macequake slowmo on");
		Files.delete(FILE);
		MacequakeSettings.register();
		assertTrue(Files.readString(FILE).contains("slowmo=true"));
		Files.writeString(FILE, "slowmo=maybe");
		MacequakeSettings.register();
		assertTrue(MacequakeSettings.slowmoEnabled());
		Files.writeString(FILE, "slowmo=FALSE");
		MacequakeSettings.register();
		assertFalse(MacequakeSettings.slowmoEnabled());
	}

	@Test
	void anyoneSeesSlowmoOnlyOwnerSwitchesAndSavesIt() throws Exception {
		Files.writeString(FILE, "other=kept\nslowmo=true\n");
		// The guest can read the setting, but on and off are unknown words for it, so the setting
		// stays OFF.
		assertEquals(List.of("Macequake slowmo OFF (saved).", "Macequake slowmo: OFF",
						"Unknown or incomplete command: macequake slowmo on", "Macequake slowmo: OFF"),
				run("/macequake slowmo off", "guest /macequake slowmo", "guest /macequake slowmo on", "/macequake slowmo"));
		String saved = Files.readString(FILE);
		assertTrue(saved.contains("other=kept") && saved.contains("slowmo=false"));
		// A save fails to a folder in the file's place.
		Files.delete(FILE);
		Files.createDirectory(FILE);
		List<String> output = new ArrayList<>();
		int result = Main.run("/macequake slowmo on", output::add);
		// The folder is removed before the asserts, so a failed assert can't block later saves.
		Files.delete(FILE);
		assertEquals(0, result);
		assertEquals(List.of("Could not save Macequake settings. Check the server log."), output);
		assertFalse(MacequakeSettings.slowmoEnabled());
	}

	@Test
	void onlyMaceSmashReachesClientAndNextFrameDrawsRing() {
		ShockwaveRenderer.clear();
		assertEquals(List.of("Frame: [" + RING + "]"), run("smash 12", "frame 1"));
		ShockwaveRenderer.clear();
		Main.SERVER.owner.mainHand = new ItemStack(new Item());
		run("smash 12");
		Main.SERVER.owner.mainHand = new ItemStack(new MaceItem());
		// A 1.5-block fall is no smash, and the empty frame shows that the non-mace smash sent
		// nothing either.
		assertEquals(List.of("Frame: []"), run("smash 1.5", "frame 1"));
	}

	@Test
	void smashSlowsServerWhileSlowmoIsOn() {
		// Off then on leaves slowmo on whatever ran before. Smash: rate 6, 9 ticks left; 5 ticks
		// leave 4; the next smash resets to 9 and keeps 20; 8 ticks leave 1; the last tick
		// restores 20.
		run("/macequake slowmo off", "/macequake slowmo on");
		// A second smash restarts the count and keeps the rate to restore.
		assertEquals(List.of("Tick rate: 6.0", "Tick rate: 6.0", "Tick rate: 20.0"),
				run("smash 12", "tick 5", "smash 12", "tick 8", "tick 1"));
		// Switching off is expected to restore 20 at once, and a smash while off to leave the rate
		// alone.
		assertEquals(List.of("Macequake slowmo OFF (saved).", "Tick rate: 20.0", "Tick rate: 20.0"),
				run("smash 12", "/macequake slowmo off", "tick 0", "smash 12", "tick 0"));
	}

	@Test
	void rendererKeepsSixNearLiveWavesOfTheLevel() {
		ShockwaveRenderer.clear();
		// Impacts sit at x = 0 to 120 in steps of 20. Keeping six drops x = 0, and of the rest
		// only x = 20 to 80 lie within 96 blocks of the camera at 0, 64, 0.
		for (int i = 0; i < 7; i++) ShockwaveRenderer.addImpact(20 * i, 64, 0, 0.5f, i);
		Minecraft.getInstance().paused = true;
		List<String> paused = run("frame 30");
		Minecraft.getInstance().paused = false;
		// The oldest went; the four within 96 blocks are drawn, unaged (no glow).
		assertEquals("Frame: [" + String.join(", ", RING, RING, RING, RING) + "]", paused.get(29));
		// Every wave is expected to be gone by the 140th unpaused frame.
		assertEquals("Frame: []", run("frame 140").get(139));
		ShockwaveRenderer.addImpact(0, 64, 0, 0.5f, 0);
		// A new ClientLevel hides the impact added under the old one.
		Minecraft.getInstance().level = new ClientLevel();
		assertEquals(List.of("Frame: []"), run("frame 1"));
	}
}
