// Stand-in for Brigadier's CommandDispatcher: parses a typed line word by word.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        // Splitting on spaces means no argument can hold a space here, unlike Brigadier's quoted
        // or greedy strings.
        for (String word : input.trim().split(" +")) {
            CommandNode<S> next = null;
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.canUse(source)) continue;
                // A matching literal beats an argument node, as in Brigadier, but only the first
                // usable argument node is tried.
                if (child.getType() == null ? child.getName().equals(word) : next == null) next = child;
            }
            if (next == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            if (next.getType() != null) arguments.put(next.getName(), next.getType().parse(word));
            node = next;
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
