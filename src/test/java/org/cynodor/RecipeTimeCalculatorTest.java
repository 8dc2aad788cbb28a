/*
 * Tests RecipeTimeCalculator.compute on hand-built items and recipes. made() creates a fresh item
 * and adds a shapeless recipe for it to a shared list. compute() starts a new server on that list,
 * which also empties the calculator cache, so each call prices the recipes added so far. Tags are
 * bound directly on the item registry to exercise the ingot, ore and storage-block rules. A local
 * Recipe record gives recipes of other types and classes than ShapelessRecipe.
 */
package org.cynodor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.cynodor.config.ServerConfig;
import org.cynodor.util.RecipeTimeCalculator;
import org.junit.jupiter.api.Test;

/**
 * With the default config: 4 ticks per recipe step, 3 per raw item, complexity factor 0.3.
 */
class RecipeTimeCalculatorTest {
    /**
     * Recipes gathered by made() and by the tests; each compute() builds a server from the list as
     * it stands at that moment.
     */
    private final List<RecipeHolder<?>> recipes = new ArrayList<>();

    private static Item item() {
        return new Item(new Item.Properties());
    }

    /**
     * Returns a new item that the added recipe makes count of from the given ingredients. A test
     * may add further recipes for it.
     */
    private Item made(int count, Item... ingredients) {
        Item result = item();
        recipes.add(TestHost.shapeless(result, count, ingredients));
        return result;
    }

    /**
     * A new server per call empties the cache through TestHost, so config changes made between
     * calls show in the result.
     */
    private int compute(Item item, int count) {
        return RecipeTimeCalculator.compute(TestHost.server(recipes).overworld(), item, count);
    }

    private static void tag(String id, Item... items) {
        // Binding on the item registry makes the tag lookups in the calculator see these items.
        BuiltInRegistries.ITEM.bindTag(TagKey.create(Registries.ITEM, ResourceLocation.parse(id)), List.of(items));
    }

    @Test
    void timeGrowsWithDepthAndIngredientCountAndRoundsCraftsUp() {
        Item raw = item();
        Item pair = made(1, raw, raw);
        Item fromPair = made(1, pair);
        Item four = made(4, raw);
        assertEquals(6, compute(raw, 1));
        assertEquals(25, compute(pair, 1)); // 4 * 1 * (1 + 2 * 0.3) * 2.0 = 13, plus 2 * 6
        assertEquals(46, compute(fromPair, 1)); // 4 * 2 * 1.3 * 2.0 = 21, plus 25
        assertEquals(15, compute(four, 4)); // one craft: 4 * (1 + 0.3 / 4) * 2.0 = 9, plus 6
        // Five items need two crafts of four, because the craft count rounds up, so the time is 2
        // * 15 = 30.
        assertEquals(30, compute(four, 5)); // two crafts
        // Zero and negative counts cost nothing.
        assertEquals(0, compute(raw, 0));
        assertEquals(0, compute(raw, -3));
    }

    @Test
    void rarityAndCategoryScaleTheTime() {
        Item.Properties plain = new Item.Properties();
        Item ingot = item();
        Item ore = item();
        BlockItem oreBlock = new BlockItem(new Block(BlockBehaviour.Properties.of()), plain);
        tag("c:ingots", ingot);
        tag("c:ores", ore, oreBlock);
        // Against the plain item's 6 ticks, these expect 1.5, 2 and 3 times that for uncommon,
        // rare and epic.
        assertEquals(9, compute(new Item(new Item.Properties().rarity(Rarity.UNCOMMON)), 1));
        assertEquals(12, compute(new Item(new Item.Properties().rarity(Rarity.RARE)), 1));
        assertEquals(18, compute(new Item(new Item.Properties().rarity(Rarity.EPIC)), 1));
        assertEquals(14, compute(new ArmorItem(plain), 1));
        assertEquals(15, compute(new TieredItem(plain), 1));
        // A block item in c:ores costs 5, while a plain item in the same tag costs 9, so the two
        // are priced apart.
        assertEquals(5, compute(oreBlock, 1));
        assertEquals(8, compute(ingot, 1));
        assertEquals(9, compute(ore, 1));
    }

    @Test
    void onlyCraftingTypeRecipesCountAndOtherRecipeClassesCostMore() {
        Item raw = item();
        Item smelted = item();
        Item custom = item();
        // A recipe of a non-crafting type is ignored, so smelted is priced like a raw item at 6.
        recipes.add(new RecipeHolder<>(TestHost.id("smelted"), new TestRecipe(RecipeType.simple(TestHost.id("smelting")), smelted, raw)));
        // Crafting type but not a ShapelessRecipe class: it expects 26, against 25 for the same
        // two ingredients in a shapeless recipe.
        recipes.add(new RecipeHolder<>(TestHost.id("custom"), new TestRecipe(RecipeType.CRAFTING, custom, raw, raw)));
        assertEquals(6, compute(smelted, 1));
        assertEquals(26, compute(custom, 1)); // 4 * 1.6 * 2.0 * 1.1 = 14, plus 2 * 6
    }

    @Test
    void theCheapestVariantOfASlotIsPriced() {
        Item raw = item();
        // deep has the same two-step tree as fromPair above, so it costs 46, and the raw variant's
        // 6 is the cheaper choice for the slot.
        Item deep = made(1, made(1, raw, raw));
        Item either = item();
        // A single slot that accepts either deep or raw.
        recipes.add(new RecipeHolder<>(TestHost.id("either"), new ShapelessRecipe(new ItemStack(either),
                NonNullList.of(Ingredient.EMPTY, Ingredient.of(deep, raw)))));
        assertEquals(16, compute(either, 1)); // 4 * 1.3 * 2.0 = 10, plus the raw variant's 6
    }

    @Test
    void ingotsPreferStorageBlocksAndOtherwiseTheFirstRecipeWins() {
        Item nugget = item();
        Item block = item();
        Item ingot = made(1, nugget, nugget, nugget);
        // A second recipe for the ingot, nine from one block. Because the ingot is tagged, this
        // storage-block recipe is priced even though it was added second.
        recipes.add(TestHost.shapeless(ingot, 9, block));
        Item twice = made(1, nugget);
        // twice is untagged and has two recipes, so the first one added, the one-nugget recipe, is
        // priced.
        recipes.add(TestHost.shapeless(twice, 1, nugget, nugget, nugget));
        tag("c:ingots", ingot);
        tag("c:storage_blocks", block);
        assertEquals(16, compute(ingot, 1)); // 4 * (1 + 0.3 / 9) * 2.5 = 10, plus the block at 6, not 19 plus 3 nuggets
        assertEquals(16, compute(twice, 1)); // the one-nugget recipe: 10, plus 6
    }

    @Test
    void cyclesAndOverDeepTreesEndWithoutError() {
        Item first = item();
        Item second = made(1, first);
        recipes.add(TestHost.shapeless(first, 1, second));
        assertEquals(31, compute(first, 1)); // 10 for the first step, 21 for the second, the cycle adds nothing

        Item chain = item();
        // Builds a chain of 12 recipes on one raw item, each step made from the one before.
        for (int i = 0; i < 12; i++) chain = made(1, chain);
        int full = compute(chain, 1);
        // A lower recursion limit cuts the tree short, giving a positive time below the full one.
        ServerConfig.CONFIG.maxRecursionDepth.set(10);
        int cut = compute(chain, 1);
        // Each limit is set back right after use, because ServerConfig.CONFIG is static and shared
        // with every other test.
        ServerConfig.CONFIG.maxRecursionDepth.set(50);
        // With maxDepth 11 and a 12-step chain, the top item is priced like a raw item at 6.
        ServerConfig.CONFIG.maxDepth.set(11);
        int raw = compute(chain, 1);
        ServerConfig.CONFIG.maxDepth.set(100);
        assertTrue(cut > 0 && cut < full, cut + " of " + full);
        assertEquals(6, raw);
    }

    /**
     * Lets a test choose the recipe type and class. It never matches a crafting input; the tests
     * use it only for its type, result and ingredients.
     */
    private record TestRecipe(RecipeType<?> type, Item result, Item... ingredients) implements Recipe<CraftingInput> {
        @Override public boolean matches(CraftingInput input, Level level) { return false; }
        @Override public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) { return new ItemStack(result); }
        @Override public ItemStack getResultItem(HolderLookup.Provider registries) { return new ItemStack(result); }
        @Override public RecipeType<?> getType() { return type; }

        @Override
        public NonNullList<Ingredient> getIngredients() {
            // Built anew on every call with one single-item ingredient per listed item, so a
            // repeated item gives repeated slots.
            NonNullList<Ingredient> list = NonNullList.create();
            for (Item ingredient : ingredients) list.add(Ingredient.of(ingredient));
            return list;
        }
    }
}
