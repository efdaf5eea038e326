// Stand-in for Brigadier's LiteralArgumentBuilder, also serving as its command node: a literal,
// what it runs, and the literals under it.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.LinkedHashMap;
import java.util.Map;

public class LiteralArgumentBuilder<S> {
    private final String literal;
    private final Map<String, LiteralArgumentBuilder<S>> children = new LinkedHashMap<>();
    private Command<S> command;

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    /** A literal already present under the same name takes the new one's command and children. */
    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> argument) {
        LiteralArgumentBuilder<S> existing = children.putIfAbsent(argument.literal, argument);
        if (existing != null) {
            if (argument.command != null) {
                existing.command = argument.command;
            }
            argument.children.values().forEach(existing::then);
        }
        return this;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public Command<S> getCommand() {
        return command;
    }

    public LiteralArgumentBuilder<S> getChild(String name) {
        return children.get(name);
    }
}
