// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Entity {
	private final String name;
	public ItemStack mainHand = new ItemStack(new Item());

	public ServerPlayer(MinecraftServer server, String name) {
		super(server);
		this.name = name;
	}

	/**
	 * A name-based UUID here; Minecraft takes it from the player's profile.
	 */
	public UUID getUUID() { return UUID.nameUUIDFromBytes(name.getBytes()); }
	public Component getName() { return Component.literal(name); }
	public ItemStack getMainHandItem() { return mainHand; }
}
