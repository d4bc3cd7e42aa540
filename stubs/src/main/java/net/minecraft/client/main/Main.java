// Stand-in for Minecraft's client main: starts the server and the @Mod class named first; runs console lines.
package net.minecraft.client.main;

import java.util.Scanner;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraftforge.event.RegisterCommandsEvent;

public class Main {
	public static final MinecraftServer SERVER = new MinecraftServer();

	public static void main(String[] args) throws Exception {
		start(args[0]);
		for (Scanner input = new Scanner(System.in); input.hasNextLine(); ) run(input.nextLine(), System.out::println);
	}

	public static void start(String modClass) throws ReflectiveOperationException {
		Minecraft.getInstance().level = new ClientLevel();
		Class.forName(modClass).getConstructor().newInstance();
		RegisterCommandsEvent.BUS.post(new RegisterCommandsEvent(SERVER.commands));
	}

	public static int run(String line, Consumer<String> output) {
		String[] words = line.trim().split(" +", 2);
		try {
			switch (words[0]) {
				case "guest" -> { return command(new ServerPlayer(SERVER, "Guest"), words[1], output); }
				default -> { return command(SERVER.owner, line.trim(), output); }
			}
		} catch (RuntimeException exception) {
			output.accept(exception.getMessage());
		}
		return 0;
	}

	private static int command(ServerPlayer player, String command, Consumer<String> output) {
		return SERVER.commands.execute(command.replaceFirst("^/", ""), new CommandSourceStack(player, new Permissions(Set.of()), output));
	}
}
