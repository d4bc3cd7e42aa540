// Stand-in for Minecraft's Player: an entity with a name and an offline profile id.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

public class Player extends Entity {
    private final String name;

    public Player(MinecraftServer server, String name) {
        super(server);
        this.name = name;
    }

    public UUID getUUID() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }
    public Component getName() { return Component.literal(name); }
}
