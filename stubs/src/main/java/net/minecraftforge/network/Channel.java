// Stand-in for Forge's network Channel: sends a payload through its route to each player of the target.
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class Channel<T extends CustomPacketPayload> {
	final Map<CustomPacketPayload.Type<?>, BiConsumer<Object, ServerPlayer>> routes = new HashMap<>();

	public void send(T payload, List<ServerPlayer> target) {
		target.forEach(player -> routes.get(payload.type()).accept(payload, player));
	}
}
