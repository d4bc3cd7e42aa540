// Stand-in for Minecraft's permission set and the gamemaster permission.
package net.minecraft.server.permissions;

import java.util.Set;

public record Permissions(Set<String> granted) {
	public static final String COMMANDS_GAMEMASTER = "commands.gamemaster";

	public boolean hasPermission(String permission) { return granted.contains(permission); }
}
