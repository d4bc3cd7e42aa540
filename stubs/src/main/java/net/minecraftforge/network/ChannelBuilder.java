// Stand-in for Forge's ChannelBuilder, all steps in one builder.
package net.minecraftforge.network;

import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * Name, version and direction calls are ignored, and a payload is encoded, decoded and handled at
 * once on the server, whereas Forge sends it to clients.
 */
public final class ChannelBuilder {
	private final Channel<CustomPacketPayload> channel = new Channel<>();

	public static ChannelBuilder named(String name) { return new ChannelBuilder(); }
	public ChannelBuilder networkProtocolVersion(int version) { return this; }
	public ChannelBuilder payloadChannel() { return this; }
	public ChannelBuilder play() { return this; }
	public ChannelBuilder clientbound() { return this; }
	public Channel<CustomPacketPayload> build() { return channel; }

	@SuppressWarnings("unchecked")
	public <P extends CustomPacketPayload> ChannelBuilder addMain(
			CustomPacketPayload.Type<P> type, StreamCodec<RegistryFriendlyByteBuf, P> codec, BiConsumer<P, ServerPlayer> handler) {
		channel.routes.put(type, (payload, player) -> {
			RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
			codec.encode(buffer, (P) payload);
			handler.accept(codec.decode(buffer), player);
		});
		return this;
	}
}
