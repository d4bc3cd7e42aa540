// Stand-in for Forge's PacketDistributor: every player of the server tracks every entity.
package net.minecraftforge.network;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class PacketDistributor {
	public static final PacketDistributor TRACKING_ENTITY_AND_SELF = new PacketDistributor();

	public List<ServerPlayer> with(Entity entity) { return entity.getServer().players; }
}
