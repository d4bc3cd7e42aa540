// Stand-in for Minecraft's client: the loaded level and whether the game is paused.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public ClientLevel level;
	public boolean paused;

	public static Minecraft getInstance() { return INSTANCE; }
	public boolean isPaused() { return paused; }
}
