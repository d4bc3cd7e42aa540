// Stand-in for Brigadier's CommandDispatcher: runs a typed command line through the registered literal trees.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public final class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** A literal whose requirement the source fails counts as missing. */
    public int execute(String input, S source) {
        LiteralArgumentBuilder<S> node = root;
        for (String word : input.trim().split(" +")) {
            node = node == null ? null : node.children.get(word);
            if (node != null && !node.requirement.test(source)) node = null;
        }
        if (node == null || node.command == null) {
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return node.command.applyAsInt(new CommandContext<>(source));
    }
}
