// Stand-in for Minecraft 1.21.1's dedicated server: loads the mod and a little vanilla data, then runs console lines.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public final class Main {
    private Main() {}

    public static void main(String[] args) throws IOException {
        ModLoader.load(Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer(vanillaData());
        System.out.println("Done! Type a command, or stop");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line = console.readLine(); line != null; line = console.readLine()) {
            line = line.trim();
            if (line.equals("stop") || line.equals("/stop")) break;
            if (!line.isEmpty()) server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line);
        }
    }

    /**
     * Binds the item tags the mod reads and returns the vanilla crafting recipes of this stand-in.
     */
    public static List<RecipeHolder<?>> vanillaData() {
        // Only iron is bound, and c:ores is left empty, whereas the game's common tags list many
        // more items.
        tag("c:ingots", Items.IRON_INGOT);
        tag("c:ores");
        tag("c:storage_blocks", Items.IRON_BLOCK);
        Ingredient p = Ingredient.of(Items.OAK_PLANKS), i = Ingredient.of(Items.IRON_INGOT), s = Ingredient.of(Items.STICK);
        Ingredient n = Ingredient.of(Items.IRON_NUGGET), o = Ingredient.EMPTY;
        // Seven recipes stand in for the game's many; the game's planks and stick recipes accept
        // item tags of logs and planks, not only the oak ones.
        return List.of(
                recipe("oak_planks", new ShapelessRecipe(new ItemStack(Items.OAK_PLANKS, 4), NonNullList.of(o, Ingredient.of(Items.OAK_LOG)))),
                recipe("stick", new ShapedRecipe(1, 2, NonNullList.of(o, p, p), new ItemStack(Items.STICK, 4))),
                recipe("crafting_table", new ShapedRecipe(2, 2, NonNullList.of(o, p, p, p, p), new ItemStack(Items.CRAFTING_TABLE))),
                recipe("iron_block", new ShapedRecipe(3, 3, NonNullList.of(o, i, i, i, i, i, i, i, i, i), new ItemStack(Items.IRON_BLOCK))),
                recipe("iron_ingot_from_iron_block", new ShapelessRecipe(new ItemStack(Items.IRON_INGOT, 9), NonNullList.of(o, Ingredient.of(Items.IRON_BLOCK)))),
                recipe("iron_ingot_from_nuggets", new ShapedRecipe(3, 3, NonNullList.of(o, n, n, n, n, n, n, n, n, n), new ItemStack(Items.IRON_INGOT))),
                recipe("iron_pickaxe", new ShapedRecipe(3, 3, NonNullList.of(o, i, i, i, o, s, o, o, s, o), new ItemStack(Items.IRON_PICKAXE))));
    }

    private static void tag(String id, Item... items) {
        BuiltInRegistries.ITEM.bindTag(TagKey.create(Registries.ITEM, ResourceLocation.parse(id)), List.of(items));
    }

    private static RecipeHolder<?> recipe(String name, Recipe<?> recipe) {
        return new RecipeHolder<>(ResourceLocation.withDefaultNamespace(name), recipe);
    }
}
