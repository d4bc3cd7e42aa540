// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.phys.Vec3;

public class Entity {
	private static int nextId;
	/**
	 * Ids count from 0 here, while the game's Entity takes them from an atomic counter starting at
	 * 1.
	 */
	private final int id = nextId++;
	private final MinecraftServer server;
	public Vec3 position = new Vec3(0, 64, 0);
	public double fallDistance;

	public Entity(MinecraftServer server) { this.server = server; }

	public int getId() { return id; }
	public MinecraftServer getServer() { return server; }
	public double getX() { return position.x; }
	public double getY() { return position.y; }
	public double getZ() { return position.z; }
}
