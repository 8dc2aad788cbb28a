// Stand-in for Minecraft 1.21.1's ItemArgument: an item id, namespace minecraft when left out.
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemArgument implements ArgumentType<ItemInput> {
    public static ItemArgument item(CommandBuildContext context) { return new ItemArgument(); }

    public static <S> ItemInput getItem(CommandContext<S> context, String name) { return context.getArgument(name, ItemInput.class); }

    @Override
    public ItemInput parse(String word) throws CommandSyntaxException {
        // The whole word is read as an id; unlike the game's item parser, no components in
        // brackets are read.
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(word));
        if (item == null) throw new CommandSyntaxException("Unknown item '" + word + "'");
        return new ItemInput(item);
    }
}
