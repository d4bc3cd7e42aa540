/*
 * Defines the one clientbound play-phase packet, an impact position with strength, seed and
 * attacker id, and the channel that carries it. register() builds the channel. Decoded packets are
 * passed to whatever consumer clientReceiver holds when each packet arrives, so client code can
 * install its handler at any time.
 */
package com.example.macequake;

import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraftforge.network.Channel;
import net.minecraftforge.network.ChannelBuilder;

/**
 * The single server-to-client packet, carrying a mace impact. The client side
 * handles it through {@link #clientReceiver}, which does nothing until replaced.
 */
public final class MacequakeNetwork {
    /**
     * Stays null until register() runs.
     */
    public static Channel<CustomPacketPayload> CHANNEL;

    /**
     * A no-op by default, so impacts that arrive before a client handler is installed are dropped.
     */
    public static Consumer<Impact> clientReceiver = impact -> {};

    private MacequakeNetwork() {}

    public static void register() {
        // The handler reads clientReceiver on every packet rather than capturing it, so a later
        // replacement of the consumer takes effect without rebuilding the channel.
        CHANNEL = ChannelBuilder.named("macequake:effects")
                .networkProtocolVersion(1)
                .payloadChannel()
                .play()
                .clientbound()
                .addMain(Impact.TYPE, Impact.CODEC, (impact, context) -> clientReceiver.accept(impact))
                .build();
    }

    public record Impact(
            double x,
            double y,
            double z,
            float strength,
            int seed,
            int attackerId) implements CustomPacketPayload {
        public static final Type<Impact> TYPE =
                new Type<>(Identifier.fromNamespaceAndPath("macequake", "impact"));
        /**
         * Writes three doubles, a float and two varints in this order, and reads them back in the
         * same order into the record constructor; adding a field means keeping both sides in step.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Impact> CODEC = StreamCodec.composite(
                ByteBufCodecs.DOUBLE,
                Impact::x,
                ByteBufCodecs.DOUBLE,
                Impact::y,
                ByteBufCodecs.DOUBLE,
                Impact::z,
                ByteBufCodecs.FLOAT,
                Impact::strength,
                ByteBufCodecs.VAR_INT,
                Impact::seed,
                ByteBufCodecs.VAR_INT,
                Impact::attackerId,
                Impact::new);

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
