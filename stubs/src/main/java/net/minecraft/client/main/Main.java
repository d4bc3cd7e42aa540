// Stand-in for Minecraft's client main: starts the server and the @Mod class named first; runs console lines.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Scanner;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MaceItem;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

/**
 * Minecraft's client Main parses options and opens the game. This one only builds a server,
 * constructs the named mod class and runs console lines, each turned into an attack event, server
 * ticks, render frames or a command.
 */
public class Main {
	public static final MinecraftServer SERVER = new MinecraftServer();
	private static final LevelRenderer RENDERER = new LevelRenderer();

	public static void main(String[] args) throws Exception {
		start(args[0]);
		for (Scanner input = new Scanner(System.in); input.hasNextLine(); ) run(input.nextLine(), System.out::println);
	}

	public static void start(String modClass) throws ReflectiveOperationException {
		Minecraft.getInstance().level = new ClientLevel();
		Class.forName(modClass).getConstructor().newInstance();
		RegisterCommandsEvent.BUS.post(new RegisterCommandsEvent(SERVER.commands));
		SERVER.owner.mainHand = new ItemStack(new MaceItem());
	}

	public static int run(String line, Consumer<String> output) {
		String[] words = line.trim().split(" +", 2);
		try {
			switch (words[0]) {
				case "smash" -> {
					SERVER.owner.fallDistance = Double.parseDouble(words[1]);
					AttackEntityEvent.BUS.post(new AttackEntityEvent(SERVER.owner, SERVER.mob));
					SERVER.owner.fallDistance = 0;
				}
				case "tick" -> {
					for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) SERVER.tickServer();
					output.accept("Tick rate: " + SERVER.tickRateManager().tickrate());
				}
				case "frame" -> {
					for (int frame = Integer.parseInt(words[1]); frame > 0; frame--) {
						Thread.sleep(16);
						SubmitNodeStorage storage = new SubmitNodeStorage();
						RENDERER.extractLevel(SERVER.owner.position);
						RENDERER.submitBlockEntities(new PoseStack(), RENDERER.levelRenderState, storage);
						output.accept("Frame: " + storage.submitted);
					}
				}
				case "guest" -> { return command(new ServerPlayer(SERVER, "Guest"), words[1], output); }
				default -> { return command(SERVER.owner, line.trim(), output); }
			}
		} catch (RuntimeException | InterruptedException exception) {
			output.accept(exception.getMessage());
		}
		return 0;
	}

	private static int command(ServerPlayer player, String command, Consumer<String> output) {
		return SERVER.commands.execute(command.replaceFirst("^/", ""), new CommandSourceStack(player, new Permissions(Set.of()), output));
	}
}
