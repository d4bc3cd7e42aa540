// Stand-in for Minecraft's MaceItem: a smash needs a fall of more than 1.5 blocks.
package net.minecraft.world.item;

import net.minecraft.world.entity.Entity;

public class MaceItem extends Item {
	public static boolean canSmashAttack(Entity attacker) { return attacker.fallDistance > 1.5; }
}
