// Stand-in for Brigadier's LiteralArgumentBuilder, which here is also the command tree node it builds.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

public final class LiteralArgumentBuilder<S> {
    public final String literal;
    public final Map<String, LiteralArgumentBuilder<S>> children = new HashMap<>();
    public Predicate<S> requirement = source -> true;
    public ToIntFunction<CommandContext<S>> command;

    private LiteralArgumentBuilder(String literal) { this.literal = literal; }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        children.put(child.literal, child);
        return this;
    }

    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public LiteralArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }
}
