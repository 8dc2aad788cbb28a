/*
 * Builds the server-side NeoForge config spec for the workbench and exposes its values through one
 * static Config instance. The static block runs the nested Config constructor against a fresh
 * builder. That constructor defines each value with its default and allowed range inside push/pop
 * sections. configure returns the filled Config together with the finished spec. SPEC holds the
 * spec itself, while game code reads current values through the handles in CONFIG, for example
 * CONFIG.maxDepth.get().
 */
package org.cynodor.config;

import java.util.Arrays;
import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class ServerConfig {

    /**
     * Each field is a handle whose get() returns the currently loaded value rather than a copy
     * taken at construction.
     */
    public static class Config {
        // General Crafting
        public final ModConfigSpec.IntValue baseCraftingTime;

        // Upgrades
        public final ModConfigSpec.ConfigValue<List<? extends Number>> speedUpgradeLevels;
        /**
         * Entry n-1 is the range in blocks for upgrade level n; the workbench falls back to 1
         * block when a level has no entry.
         */
        public final ModConfigSpec.ConfigValue<List<? extends Integer>> rangeUpgradeLevels;

        // Instant Crafting
        public final ModConfigSpec.BooleanValue instantCraftingEnabled;
        public final ModConfigSpec.IntValue instantCraftingMaxWidth;
        public final ModConfigSpec.IntValue instantCraftingMaxHeight;

        // Recipe Time Calculation
        public final ModConfigSpec.IntValue baseTimePerRecipe;
        public final ModConfigSpec.IntValue baseTimeForRawItem;
        public final ModConfigSpec.DoubleValue ingredientComplexityFactor;
        public final ModConfigSpec.IntValue maxDepth;
        public final ModConfigSpec.IntValue maxIngredientVariants;
        public final ModConfigSpec.IntValue maxRecursionDepth;

        /**
         * Every push is matched by a pop before the next section starts, otherwise later keys
         * would nest under the previous section.
         */
        public Config(ModConfigSpec.Builder builder) {
            builder.comment("General crafting settings").push("general");
            this.baseCraftingTime = builder
                    .comment("Base crafting time in ticks (20 ticks = 1 second). This value is a fallback and is not currently used by RecipeTimeCalculator.")
                    .defineInRange("baseCraftingTime", 100, 1, Integer.MAX_VALUE);
            builder.pop();

            builder.comment("Upgrade settings").push("upgrades");
            // Elements must be numbers above zero, since the block entity divides the base time by
            // the chosen multiplier; the fourth default of 2000.0 turns nearly any recipe into a
            // 1-tick craft.
            this.speedUpgradeLevels = builder
                    .comment("Speed multipliers for each upgrade level. The size of this list must match the number of speed upgrade items.")
                    .defineList("speedUpgradeLevels", Arrays.asList(1.5, 3.5, 12.0, 2000.0), o -> o instanceof Number n && n.doubleValue() > 0.0);
            // Integers only, with zero allowed; the fourth default of 2000 blocks is the reach of
            // the infinite upgrade.
            this.rangeUpgradeLevels = builder
                    .comment("Effective range for each upgrade level (in blocks). The size of this list must match the number of range upgrade items.")
                    .defineList("rangeUpgradeLevels", Arrays.asList(4, 8, 16, 2000), o -> o instanceof Integer i && i >= 0);
            builder.pop();

            builder.comment("Instant crafting settings").push("instantCrafting");
            this.instantCraftingEnabled = builder
                    .comment("Whether instant crafting is enabled for simple recipes.")
                    .define("enabled", true);
            // Capped at 3 because the grid is 3x3; with the 2x2 default, a recipe whose trimmed
            // ingredients fit two columns and two rows takes 1 tick before the speed multiplier.
            this.instantCraftingMaxWidth = builder
                    .comment("Maximum grid width for instant crafting (e.g., 2 for 2x2 recipes).")
                    .defineInRange("maxGridWidth", 2, 1, 3);
            this.instantCraftingMaxHeight = builder
                    .comment("Maximum grid height for instant crafting (e.g., 2 for 2x2 recipes).")
                    .defineInRange("maxGridHeight", 2, 1, 3);
            builder.pop();

            builder.comment("Settings for the recipe time calculation algorithm.").push("recipeTimeCalculation");
            this.baseTimePerRecipe = builder
                    .comment("Base time in ticks added for each step in a recipe's crafting chain.")
                    .defineInRange("baseTimePerRecipe", 4, 0, 1000);
            this.baseTimeForRawItem = builder
                    .comment("Base time in ticks for items that don't have a recipe (raw materials).")
                    .defineInRange("baseTimeForRawItem", 3, 0, 1000);
            this.ingredientComplexityFactor = builder
                    .comment("A multiplier that affects how much the number of ingredients influences the crafting time.")
                    .defineInRange("ingredientComplexityFactor", 0.3, 0.0, 10.0);
            this.maxDepth = builder
                    .comment("Maximum depth the calculator will traverse a recipe tree. Prevents infinite loops and performance issues.")
                    .defineInRange("maxDepth", 100, 5, 1000);
            this.maxIngredientVariants = builder
                    .comment("Maximum number of item variants (e.g., from tags like #c:ingots) to check for each ingredient. Higher values can impact performance.")
                    .defineInRange("maxIngredientVariants", 16, 1, 128);
            this.maxRecursionDepth = builder
                    .comment("Maximum recursion depth for a single crafting path to prevent stack overflows with complex recipes.")
                    .defineInRange("maxRecursionDepth", 50, 10, 500);
            builder.pop();
        }
    }

    public static final ModConfigSpec SPEC;
    public static final Config CONFIG;

    static {
        // configure passes the builder to Config's constructor and then builds the spec from that
        // same builder, so both halves come from one set of definitions.
        Pair<Config, ModConfigSpec> specPair = new ModConfigSpec.Builder().configure(Config::new);
        CONFIG = specPair.getLeft();
        SPEC = specPair.getRight();
    }
}
