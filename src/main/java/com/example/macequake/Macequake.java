/*
 * Turns a server player's mace smash into shock effects. The constructor registers networking,
 * settings, the attack listener and slow motion, and the ring renderer only on a client. onAttack
 * goes on only for a server player holding a mace whose smash check passes. It then sends an
 * Impact to the attacker and the players tracking it, and starts slow motion when the setting is
 * on. The Impact carries the target's position, a strength, a random seed and the attacker's id.
 */
package com.example.macequake;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.MaceItem;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.PacketDistributor;

/** Registers every part on both sides, and the shock rings on clients only. */
@Mod("macequake")
public final class Macequake {
    public Macequake() {
        MacequakeNetwork.register();
        MacequakeSettings.register();
        AttackEntityEvent.BUS.addListener(Macequake::onAttack);
        CinematicSlowMotion.register();
        if (FMLEnvironment.dist.isClient()) ShockwaveRenderer.register();
    }

    /** A server player's mace smash sends an impact to the attacker and the players tracking it. */
    private static void onAttack(AttackEntityEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !(player.getMainHandItem().getItem() instanceof MaceItem)
                || !MaceItem.canSmashAttack(player)) return;
        Entity target = event.getTarget();
        // The strength grows with the fall: a 12-block fall gives (12 - 1.5) / 20 = 0.525.
        MacequakeNetwork.CHANNEL.send(new MacequakeNetwork.Impact(target.getX(), target.getY(), target.getZ(),
                        (float) ((player.fallDistance - 1.5) / 20), ThreadLocalRandom.current().nextInt(), player.getId()),
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(player));
        if (MacequakeSettings.slowmoEnabled()) CinematicSlowMotion.start(player.getServer());
    }
}
