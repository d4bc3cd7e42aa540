// Stand-in for Minecraft's Commands.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher.LiteralArgumentBuilder;

public final class Commands {
	public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return new LiteralArgumentBuilder<>(name); }
}
