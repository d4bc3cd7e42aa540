// Stand-in for Forge's AttackEntityEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.bus.EventBus;

/**
 * Not cancelable, unlike Forge's event.
 */
public record AttackEntityEvent(Entity getEntity, Entity getTarget) {
	public static final EventBus<AttackEntityEvent> BUS = new EventBus<>();
}
