package com.example.macequake;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.TickEvent;

/** Server-wide slow motion after a smash: a lowered tick rate for a few ticks, then the rate it found. */
public final class CinematicSlowMotion {
    private static final float SLOW_TICK_RATE = 6.0f;
    /**
     * At 6 ticks per second, 9 ticks last about 1.5 s.
     */
    private static final int DURATION_TICKS = 9;

    private static float restoreTickRate;
    /**
     * Zero when slow motion is not running.
     */
    private static int ticksLeft;

    private CinematicSlowMotion() {}

    public static void register() {
        TickEvent.ServerTickEvent.Post.BUS.addListener(event -> {
            if (ticksLeft > 1) ticksLeft--;
            else finish(event.server());
        });
    }

    /** Lowers the tick rate; a start while running restarts the count and keeps the rate to restore. */
    public static void start(MinecraftServer server) {
        if (ticksLeft == 0) restoreTickRate = server.tickRateManager().tickrate();
        ticksLeft = DURATION_TICKS;
        server.tickRateManager().setTickRate(SLOW_TICK_RATE);
    }

    /** Restores the tick rate at once when running; otherwise does nothing. */
    public static void finish(MinecraftServer server) {
        if (ticksLeft == 0) return;
        ticksLeft = 0;
        server.tickRateManager().setTickRate(restoreTickRate);
    }
}
