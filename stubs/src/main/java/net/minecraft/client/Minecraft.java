// Stand-in for Minecraft's client: the loaded level, the pause state and the camera.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel level;
    public Entity cameraEntity;
    public boolean paused;

    public static Minecraft getInstance() { return INSTANCE; }
    public boolean isPaused() { return paused; }

    /** Boots an integrated server and joins its level as the singleplayer owner. */
    public MinecraftServer startIntegratedServer() {
        MinecraftServer server = new MinecraftServer();
        level = new ClientLevel();
        cameraEntity = server.owner;
        return server;
    }
}
