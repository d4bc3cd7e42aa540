/*
 * Keeps one persisted server-wide boolean, slowmo, in a properties file in the config directory,
 * and adds a /macequake slowmo command to query or change it. register() must run first: it loads
 * the file, or writes the default if the file is absent, and it hooks command registration.
 * Changes are written to disk before the in-memory value changes, so both stay in agreement.
 * Turning slow motion off also ends any running effect on the server.
 */
package com.example.macequake;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.server.players.NameAndId;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.LoggerFactory;

/** Persistent, server-wide settings. Slow motion is enabled by default. */
public final class MacequakeSettings {
    /**
     * Resolved once, when the class is initialised.
     */
    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("macequake.properties");
    /**
     * Read through slowmoEnabled(); this default of true is kept whenever loading fails.
     */
    private static boolean slowmo = true;

    private MacequakeSettings() {}

    public static boolean slowmoEnabled() {
        return slowmo;
    }

    /**
     * A missing key counts as "true". A value such as "yes" throws, is logged and leaves the
     * default in place, and registration of the command still goes ahead.
     */
    public static void register() {
        try {
            if (Files.exists(FILE)) {
                Properties properties = new Properties();
                try (Reader reader = Files.newBufferedReader(FILE)) {
                    properties.load(reader);
                }
                String value = properties.getProperty("slowmo", "true").trim();
                // Checked strictly because Boolean.parseBoolean treats any text other than "true"
                // as false, so a typo would otherwise turn slow motion off without any warning.
                if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
                    throw new IOException("slowmo must be true or false");
                }
                slowmo = Boolean.parseBoolean(value);
            } else {
                save(true);
            }
        } catch (IOException | IllegalArgumentException exception) {
            LoggerFactory.getLogger("macequake")
                    .warn("Could not load slowmo setting; using default enabled", exception);
        }
        // Bare "slowmo" only reports the state and has no permission check. The "on" and "off"
        // branches are shown only to sources that pass canChange.
        RegisterCommandsEvent.BUS.addListener(event -> {
            event.getDispatcher().register(Commands.literal("macequake")
                    .then(Commands.literal("slowmo")
                            .executes(context -> {
                                context.getSource().sendSuccess(
                                        () -> Component.literal("Macequake slowmo: " + (slowmo ? "ON" : "OFF")),
                                        false);
                                return 1;
                            })
                            .then(Commands.literal("on")
                                    .requires(MacequakeSettings::canChange)
                                    .executes(context -> set(context.getSource(), true)))
                            .then(Commands.literal("off")
                                    .requires(MacequakeSettings::canChange)
                                    .executes(context -> set(context.getSource(), false)))));
        });
    }

    /**
     * Gamemaster permission is enough, and so is being the player who owns a singleplayer world. A
     * non-player source such as the console passes only through the permission check.
     */
    private static boolean canChange(CommandSourceStack source) {
        return source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER)
                || source.getPlayer() != null
                        && source.getServer()
                                .isSingleplayerOwner(new NameAndId(
                                        source.getPlayer().getUUID(),
                                        source.getPlayer().getName().getString()));
    }

    /**
     * Returns 1 on success and 0 when saving fails. In that case the in-memory value is left
     * unchanged, because it is assigned only after save succeeds. The success message is sent with
     * broadcast set to true, so other eligible sources also see the change.
     */
    private static int set(CommandSourceStack source, boolean enabled) {
        try {
            save(enabled);
        } catch (IOException exception) {
            source.sendFailure(Component.literal("Could not save Macequake settings. Check the server log."));
            LoggerFactory.getLogger("macequake")
                    .warn("Could not save slowmo setting", exception);
            return 0;
        }
        slowmo = enabled;
        if (!enabled) {
            CinematicSlowMotion.finish(source.getServer());
        }
        source.sendSuccess(
                () -> Component.literal("Macequake slowmo " + (enabled ? "ON" : "OFF") + " (saved)."),
                true);
        return 1;
    }

    /**
     * Loads the existing file first so that any other keys in it survive the rewrite. It writes a
     * temp file in the same directory and then moves it over the target. The finally block removes
     * the temp file only if the move did not happen, since after a successful move it no longer
     * exists.
     */
    private static void save(boolean enabled) throws IOException {
        Files.createDirectories(FILE.getParent());
        Properties properties = new Properties();
        if (Files.exists(FILE)) {
            try (Reader reader = Files.newBufferedReader(FILE)) {
                properties.load(reader);
            }
        }
        properties.setProperty("slowmo", Boolean.toString(enabled));
        Path temporary = Files.createTempFile(FILE.getParent(), "macequake-", ".tmp");
        try {
            try (Writer writer = Files.newBufferedWriter(temporary)) {
                properties.store(writer, "Macequake: slowmo=true enables server-wide smash slow motion");
            }
            Files.move(temporary, FILE, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            Files.deleteIfExists(temporary);
        }
    }
}
