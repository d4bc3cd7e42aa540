// Stand-in for Forge's network Channel.
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class Channel<T extends CustomPacketPayload> {
	final Map<CustomPacketPayload.Type<?>, BiConsumer<Object, ServerPlayer>> routes = new HashMap<>();
}
