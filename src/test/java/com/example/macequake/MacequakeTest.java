package com.example.macequake;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.macequake.MacequakeNetwork.Impact;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class MacequakeTest {
    private static final MinecraftServer SERVER = Minecraft.getInstance().startIntegratedServer();

    static {
        CinematicSlowMotion.register();
    }

    @Test
    void impactCodecWritesFieldsInWireOrderAndReadsThemBack() {
        Impact impact = new Impact(1.5, 64.0, -3.25, 0.4f, -7, 300);
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        Impact.CODEC.encode(buffer, impact);
        assertEquals(1.5, buffer.readDouble());
        assertEquals(64.0, buffer.readDouble());
        assertEquals(-3.25, buffer.readDouble());
        assertEquals(0.4f, buffer.readFloat());
        // A negative seed takes five bytes, attacker id 300 two.
        assertEquals(7, buffer.readableBytes());
        buffer.readerIndex(0);
        assertEquals(impact, Impact.CODEC.decode(buffer));
    }

    @Test
    void impactInLoadedLevelDrawsRingThroughInvokedRenderType() {
        ShockwaveRenderer.clear();
        ShockwaveRenderer.addImpact(0, 64, 0, 0.5f, 1);
        ShockwaveRenderer.extract();
        SubmitNodeStorage storage = new SubmitNodeStorage();
        ShockwaveRenderer.submit(new LevelRenderState(), storage);
        assertEquals(List.of("macequake_shockwave 360 quads"), storage.submitted);
    }

    @Test
    void slowMotionLowersTickRateThenRestoresIt() {
        CinematicSlowMotion.start(SERVER);
        assertEquals(6.0f, SERVER.tickRateManager().tickrate());
        for (int tick = 0; tick < 8; tick++) SERVER.tickServer();
        assertEquals(6.0f, SERVER.tickRateManager().tickrate());
        SERVER.tickServer();
        assertEquals(20.0f, SERVER.tickRateManager().tickrate());
        CinematicSlowMotion.start(SERVER);
        CinematicSlowMotion.finish(SERVER);
        assertEquals(20.0f, SERVER.tickRateManager().tickrate());
    }
}
