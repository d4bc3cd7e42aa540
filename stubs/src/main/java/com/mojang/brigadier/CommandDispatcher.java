// Stand-in for Brigadier's CommandDispatcher, LiteralArgumentBuilder (also the node it builds) and CommandContext.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

public final class CommandDispatcher<S> {
	private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

	public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

	public int execute(String input, S source) {
		LiteralArgumentBuilder<S> node = root;
		// Matches literal words only; Brigadier also parses argument nodes.
		for (String word : input.trim().split(" +")) {
			node = node == null ? null : node.children.get(word);
			if (node != null && !node.requirement.test(source)) node = null;
		}
		// Brigadier throws CommandSyntaxException here, not IllegalArgumentException.
		if (node == null || node.command == null) throw new IllegalArgumentException("Unknown or incomplete command: " + input);
		return node.command.applyAsInt(new CommandContext<>(source));
	}

	public static final class LiteralArgumentBuilder<S> {
		final String literal;
		final Map<String, LiteralArgumentBuilder<S>> children = new HashMap<>();
		Predicate<S> requirement = source -> true;
		ToIntFunction<CommandContext<S>> command;

		public LiteralArgumentBuilder(String literal) { this.literal = literal; }

		public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) { children.put(child.literal, child); return this; }
		public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
		public LiteralArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) { this.command = command; return this; }
	}

	public record CommandContext<S>(S getSource) {}
}
