package com.example.macequake;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.TickEvent;

/** Smash slow motion: 6 ticks per second for 9 ticks, about 1.5 s, then the tick rate it found. */
public final class CinematicSlowMotion {
    private static final float SLOW_TICK_RATE = 6.0f;
    private static final int DURATION_TICKS = 9;

    private static float restoreTickRate;
    /** Zero when not running. */
    private static int ticksLeft;

    private CinematicSlowMotion() {}

    public static void register() {
        TickEvent.ServerTickEvent.Post.BUS.addListener(event -> {
            if (ticksLeft > 1) ticksLeft--;
            else finish(event.server());
        });
    }

    /** Restarts the count when running, keeping the rate to restore. */
    public static void start(MinecraftServer server) {
        if (ticksLeft == 0) restoreTickRate = server.tickRateManager().tickrate();
        ticksLeft = DURATION_TICKS;
        server.tickRateManager().setTickRate(SLOW_TICK_RATE);
    }

    /** Restores the rate at once when running. */
    public static void finish(MinecraftServer server) {
        if (ticksLeft == 0) return;
        ticksLeft = 0;
        server.tickRateManager().setTickRate(restoreTickRate);
    }
}
