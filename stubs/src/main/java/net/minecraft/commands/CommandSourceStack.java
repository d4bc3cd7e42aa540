// Stand-in for Minecraft's CommandSourceStack; messages go to its output.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;

public record CommandSourceStack(ServerPlayer getPlayer, Permissions permissions, Consumer<String> output) {
	public MinecraftServer getServer() { return getPlayer.getServer(); }
	/**
	 * broadcastToOps is ignored; Minecraft can also notify operators.
	 */
	public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) { output.accept(message.get().getString()); }
	public void sendFailure(Component message) { output.accept(message.getString()); }
}
