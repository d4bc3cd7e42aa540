// Stand-in for Minecraft's integrated server: the owner, a mob, players, commands and the tick rate.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.NameAndId;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
	public final ServerPlayer owner = new ServerPlayer(this, "Owner");
	public final Entity mob = new Entity(this);
	public final List<ServerPlayer> players = List.of(owner);
	public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
	private final TickRateManager tickRateManager = new TickRateManager();

	public TickRateManager tickRateManager() { return tickRateManager; }

	public boolean isSingleplayerOwner(NameAndId player) {
		return player.equals(new NameAndId(owner.getUUID(), owner.getName().getString()));
	}

	/**
	 * Only posts the post-tick event; a real tick runs the world first.
	 */
	public void tickServer() { TickEvent.ServerTickEvent.Post.BUS.post(new TickEvent.ServerTickEvent.Post(this)); }

	public static final class TickRateManager {
		private float tickrate = 20.0f;

		public float tickrate() { return tickrate; }
		/**
		 * Only stores the rate; Minecraft also tells clients.
		 */
		public void setTickRate(float tickrate) { this.tickrate = tickrate; }
	}
}
