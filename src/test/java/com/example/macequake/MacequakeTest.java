package com.example.macequake;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.phys.Vec3;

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
		assertEquals(35, buffer.readableBytes());
		assertEquals(impact, MacequakeNetwork.Impact.CODEC.decode(buffer));
	}

	@Test
	void settingsLoad() throws Exception {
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
		Files.delete(FILE);
		assertEquals(0, result);
		assertEquals(List.of("Could not save Macequake settings. Check the server log."), output);
		assertFalse(MacequakeSettings.slowmoEnabled());
	}

	@Test
	void impactInLoadedLevelDrawsRingThroughInvokedRenderType() {
		ShockwaveRenderer.clear();
		ShockwaveRenderer.addImpact(0, 64, 0, 0.5f, 1);
		ShockwaveRenderer.extract();
		SubmitNodeStorage storage = new SubmitNodeStorage();
		LevelRenderState state = new LevelRenderState();
		state.cameraRenderState.pos = new Vec3(0, 64, 0);
		ShockwaveRenderer.submit(state, storage);
		assertEquals(List.of(RING), storage.submitted);
	}

	@Test
	void slowMotionLowersTickRateThenRestoresIt() {
		CinematicSlowMotion.start(Main.SERVER);
		assertEquals(6.0f, Main.SERVER.tickRateManager().tickrate());
		for (int tick = 0; tick < 8; tick++) Main.SERVER.tickServer();
		assertEquals(6.0f, Main.SERVER.tickRateManager().tickrate());
		Main.SERVER.tickServer();
		assertEquals(20.0f, Main.SERVER.tickRateManager().tickrate());
		CinematicSlowMotion.start(Main.SERVER);
		CinematicSlowMotion.finish(Main.SERVER);
		assertEquals(20.0f, Main.SERVER.tickRateManager().tickrate());
	}
}
