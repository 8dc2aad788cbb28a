/*
 * Registers a /tct command tree with two branches. The clearcache branch needs permission level 2
 * and empties the RecipeTimeCalculator cache. The calculate branch parses an item argument and
 * reports the calculator's tick count for that item, also converted to seconds. Both handlers send
 * a translatable message and return 1.
 */
package org.cynodor.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;

import org.cynodor.util.RecipeTimeCalculator;

public class Commands {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context) {
        // The fully qualified vanilla Commands class is needed because this class has the same
        // simple name.
        LiteralArgumentBuilder<CommandSourceStack> tctCommand = net.minecraft.commands.Commands.literal("tct");

        tctCommand.then(net.minecraft.commands.Commands.literal("clearcache")
                .requires(source -> source.hasPermission(2))
                .executes(ctx -> clearCache(ctx.getSource())));

        tctCommand.then(net.minecraft.commands.Commands.literal("calculate")
                .then(net.minecraft.commands.Commands.argument("item", ItemArgument.item(context))
                        .executes(ctx -> {
                            ItemInput itemInput = ItemArgument.getItem(ctx, "item");
                            Item item = itemInput.getItem();
                            return calculateCraftTime(ctx.getSource(), item);
                        })));

        dispatcher.register(tctCommand);
    }

    private static int calculateCraftTime(CommandSourceStack source, Item item) {
        ServerLevel level = source.getLevel();

        int ticks = RecipeTimeCalculator.compute(level, item);
        // Minecraft runs 20 ticks per second, so 150 ticks become 7.50 seconds in the message.
        float seconds = ticks / 20.0f;

        Component message = Component.translatable("commands.cynodor.calculate.success",
                item.getDescription(),
                String.format("%.2f", seconds),
                ticks);

        source.sendSuccess(() -> message, false);
        return 1;
    }

    private static int clearCache(CommandSourceStack source) {
        RecipeTimeCalculator.clearCache();
        // Passing true also announces the cache clear to other operators, while calculate passes
        // false and tells only the sender.
        source.sendSuccess(() -> Component.translatable("commands.cynodor.clearcache.success"), true);
        return 1;
    }
}
