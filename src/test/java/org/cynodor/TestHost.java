/*
 * Helpers shared by the tests. The static block loads the mod for the client side once, when the
 * class is first used. server() clears the RecipeTimeCalculator cache before starting each server,
 * so no time computed on an earlier recipe set leaks into the next one. shapeless() and id() build
 * the recipes and ids those servers and tests use.
 */
package org.cynodor;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.ItemLike;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.cynodor.util.RecipeTimeCalculator;

/**
 * Loads the mod once per JVM through the stand-in loader, as the client of a single-player game
 * does, and starts servers on given recipes with empty craft-time caches.
 */
public final class TestHost {
    static {
        // Loading for the client side lets the same JVM host both the server and the client
        // screens that the tests open.
        ModLoader.load(Dist.CLIENT);
    }

    private TestHost() {}

    public static MinecraftServer server(List<RecipeHolder<?>> recipes) {
        // Cleared first, so times cached from an earlier test's recipes are never returned.
        RecipeTimeCalculator.clearCache();
        return new MinecraftServer(recipes);
    }

    public static MinecraftServer vanillaServer() {
        return server(net.minecraft.server.Main.vanillaData());
    }

    public static RecipeHolder<?> shapeless(ItemLike result, int count, ItemLike... ingredients) {
        NonNullList<Ingredient> list = NonNullList.create();
        for (ItemLike ingredient : ingredients) list.add(Ingredient.of(ingredient));
        // Every recipe made here shares the id minecraft:test.
        return new RecipeHolder<>(ResourceLocation.withDefaultNamespace("test"), new ShapelessRecipe(new ItemStack(result, count), list));
    }

    public static ResourceLocation id(String path) {
        // Ids in the cynodor namespace, matching the mod's registrations.
        return ResourceLocation.fromNamespaceAndPath("cynodor", path);
    }
}
