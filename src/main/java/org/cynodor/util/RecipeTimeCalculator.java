/*
 * Estimates how long it takes to craft a number of items by walking the crafting recipe graph.
 * getOrBuildNode chooses one crafting recipe per item by a priority score. computeDepth finds the
 * longest chain down to raw materials. computeRecursive adds an assembly time, scaled by that
 * depth, to the time of the cheapest variant of each ingredient. Every time is scaled by config
 * values and by rarity, category and recipe-type coefficients. Three concurrent maps cache recipe
 * nodes, depths and totals, and all three are cleared together when datapacks sync.
 */
package org.cynodor.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmokingRecipe;
import net.minecraft.world.item.crafting.StonecutterRecipe;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.cynodor.config.ServerConfig;

/**
 * Advanced recipe time calculator with graph-based dependency resolution and caching.
 * Features: cycle detection, depth limiting, ingredient variants, smart priority scoring.
 */
@EventBusSubscriber(modid = "cynodor")
public final class RecipeTimeCalculator {
    private RecipeTimeCalculator() {}
    
    private static final Logger LOGGER = LoggerFactory.getLogger(RecipeTimeCalculator.class);

    // Category coefficients for tag matching
    private static final Map<String, Double> CATEGORY_COEFFICIENTS = Map.ofEntries(
        Map.entry("#ingots", 2.5),    // 2.5x slower for ingots
        Map.entry("#ores", 3.0),      // 3x slower for ores  
        Map.entry("#tools", 5.0),     // 5x slower for tools
        Map.entry("#armor", 4.5),     // 4.5x slower for armor
        Map.entry("#blocks", 1.8),    // 1.8x slower for blocks
        Map.entry("#default", 2.0)    // 2x for everything else
    );

    // Rarity coefficients
    private static final Map<String, Double> RARITY_COEFFICIENTS = Map.ofEntries(
        Map.entry("#common", 1.0),    // baseline for common
        Map.entry("#uncommon", 1.5),  // 1.5x slower for uncommon
        Map.entry("#rare", 2.0),      // 2x slower for rare
        Map.entry("#epic", 3.0)       // 3x slower for epic
    );

    // Item category tags
    private static final TagKey<Item> INGOT_TAG = TagKey.create(Registries.ITEM, ResourceLocation.parse("c:ingots"));
    private static final TagKey<Item> ORE_TAG = TagKey.create(Registries.ITEM, ResourceLocation.parse("c:ores"));
    private static final TagKey<Item> STORAGE_BLOCKS_TAG = TagKey.create(Registries.ITEM, ResourceLocation.parse("c:storage_blocks"));

    // Thread-safe caches
    private static final Map<Item, Integer> DEPTH_CACHE = new ConcurrentHashMap<>();
    private static final Map<Item, RecipeNode> GRAPH_CACHE = new ConcurrentHashMap<>();
    /**
     * Totals are keyed by item and count, so requests for 1 and for 4 of the same item are
     * computed and stored separately; none of the caches is keyed by level.
     */
    private static final Map<ItemRequest, Integer> TOTAL_TIME_CACHE = new ConcurrentHashMap<>();

    // ---------- Internal structures ----------

    private record RecipeNode(Item item, List<IngredientSlot> ingredients, int resultCount,
            RecipeNode.RecipeType recipeType, int recipePriority /* Higher is better */) {

        /**
         * Clamping resultCount to at least 1 keeps the ceiling division in computeRecursive from
         * dividing by zero, and a null type falls back to CRAFTING.
         */
        RecipeNode(Item item, List<IngredientSlot> ingredients, int resultCount, RecipeType recipeType, int recipePriority) {
            this.item = item;
            this.ingredients = ingredients;
            this.resultCount = Math.max(1, resultCount);
            this.recipeType = recipeType != null ? recipeType : RecipeType.CRAFTING;
            this.recipePriority = recipePriority;
        }

        /**
         * getOrBuildNode gives every slot a count of 1, so this equals the number of non-empty
         * ingredients; a recipe with eight filled cells returns 8.
         */
        int getTotalIngredientCount() {
            return ingredients.stream().mapToInt(pair -> pair.count).sum();
        }

        enum RecipeType { 
            CRAFTING, SMELTING, BLASTING, SMOKING, CAMPFIRE, STONECUTTING, SMITHING, UNKNOWN 
        }
    }

    private record IngredientSlot(List<Item> variants, int count) {

        /**
         * A count of zero or less is raised to 1, so a slot always needs at least one item per
         * craft.
         */
        IngredientSlot(List<Item> variants, int count) {
            this.variants = variants;
            this.count = Math.max(1, count);
        }
    }

    /**
     * Cache key for totals; counts below 1 are stored as 1, although compute rejects them before
     * building a key.
     */
    public record ItemRequest(Item item, int count) {
        public ItemRequest(Item item, int count) {
            this.item = item;
            this.count = Math.max(1, count);
        }
        
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ItemRequest)) return false;
            ItemRequest that = (ItemRequest) o;
            return count == that.count && Objects.equals(item, that.item);
        }
        
        @Override
        public int hashCode() {
            return Objects.hash(item, count);
        }
    }

    // ---------- Public API ----------

    public static int compute(Level level, Item target) {
        // Convenience overload for a single item.
        return compute(level, target, 1);
    }

    public static int compute(Level level, Item target, int count) {
        // A null target or a non-positive count returns 0 at once and is not cached.
        if (count <= 0 || target == null) return 0;
        
        ItemRequest request = new ItemRequest(target, count);
        
        // Check cache first
        Integer cached = TOTAL_TIME_CACHE.get(request);
        // A hit returns only the total stored for this exact item and count.
        if (cached != null) {
            return cached;
        }
        
        try {
            // Each top-level call starts with an empty path set and recursion depth 0; only this
            // top-level result goes into TOTAL_TIME_CACHE, never the intermediate ingredient
            // totals.
            int totalTime = computeRecursive(level, target, count, new HashSet<>(), 0);
            TOTAL_TIME_CACHE.put(request, totalTime);
            return totalTime;
        } catch (Exception e) {
            // On any exception the fallback is the raw base time times count, without rarity or
            // category scaling; it is not cached, so the next call tries again.
            LOGGER.error("Error computing craft time for {} x{}: {}", target, count, e.getMessage(), e);
            // Fallback to the raw item time per unit
            return ServerConfig.CONFIG.baseTimeForRawItem.get() * count;
        }
    }

    // ---------- Core Logic ----------

    private static int computeRecursive(Level level, Item target, int count, Set<Item> visiting, int recursionDepth) {
        // A zero or negative ingredient count contributes no time.
        if (count <= 0) return 0;
        
        // Check recursion depth limit
        int maxRecursionDepth = ServerConfig.CONFIG.maxRecursionDepth.get();
        // Beyond the configured depth the whole subtree adds 0, not a raw-material time.
        if (recursionDepth > maxRecursionDepth) {
            LOGGER.warn("Max recursion depth {} reached for {}, treating as cycle", maxRecursionDepth, target);
            return 0; // Treat as base material
        }
        
        // Cycle detection
        if (visiting.contains(target)) {
            // The item is already on the current path, so it counts as free here, which ends the
            // loop.
            return 0; // Break cycle by treating as raw material
        }

        // Get or build recipe node
        RecipeNode node = getOrBuildNode(level, target);
        // Items without a recipe cost the raw time, base times rarity times category, once per
        // unit.
        if (node.ingredients.isEmpty()) {
            // Raw material
            return calculateBaseTime(target, 0, 0, 1, RecipeNode.RecipeType.CRAFTING) * count;
        }

        // visiting holds only the current path; the finally block removes the item again, so
        // sibling branches may still use it.
        visiting.add(target);
        // craftsNeeded is count over resultCount rounded up: 5 items from a recipe yielding 4 need
        // 2 crafts.
        try {
            // Calculate how many times we need to craft this recipe
            int craftsNeeded = (int) Math.ceil((double) count / node.resultCount);
            
            // Calculate base assembly time for this recipe
            int depth = computeDepth(level, target);
            // Depth 0 means computeDepth treated the item as raw, because all of its ingredients
            // were cyclic or the depth limit was passed, so its ingredients are ignored and it is
            // priced per unit.
            if (depth <= 0) {
                return calculateBaseTime(target, 0, 0, 1, node.recipeType) * count;
            }
            
            // Assembly is charged once per craft, not per item produced.
            int assemblyTime = calculateBaseTime(target, depth, node.getTotalIngredientCount(), 
                                                node.resultCount, node.recipeType) * craftsNeeded;
            
            // Calculate time for all ingredients (taking minimum among variants)
            int ingredientsTime = 0;
            // Each slot adds the time of its cheapest variant, and slot times are summed.
            for (IngredientSlot slot : node.ingredients) {
                int minTime = Integer.MAX_VALUE;
                boolean foundValidVariant = false;
                
                for (Item variant : slot.variants) {
                    // Variants already on the path are skipped; if every variant is skipped, the
                    // slot adds nothing.
                    if (visiting.contains(variant)) continue; // Skip cyclic variants
                    
                    // With 2 crafts and a slot count of 1, each variant is priced for 2 units.
                    int neededCount = slot.count * craftsNeeded;
                    // Each branch shares the same visiting set and goes one recursion level
                    // deeper.
                    int variantTime = computeRecursive(level, variant, neededCount, visiting, recursionDepth + 1);
                    minTime = Math.min(minTime, variantTime);
                    foundValidVariant = true;
                }
                
                if (foundValidVariant) {
                    ingredientsTime += minTime;
                }
            }

            return assemblyTime + ingredientsTime;
        } finally {
            visiting.remove(target);
        }
    }

    // ---------- Depth calculation ----------

    private static int computeDepth(Level level, Item target) {
        // Only the depth of the item asked for at the top level is written to DEPTH_CACHE;
        // intermediate depths stay in the per-call memo.
        Integer cached = DEPTH_CACHE.get(target);
        if (cached != null) return cached;

        // A fresh path set and memo per call keep results that depend on the path of one search
        // out of another.
        int depth = computeDepthDFS(level, target, new HashSet<>(), new HashMap<>());
        DEPTH_CACHE.put(target, depth);
        return depth;
    }

    /**
     * An item's depth is the largest, over its slots, of the smallest variant depth, plus one;
     * slots whose best depths are 1 and 2 give a depth of 3. Returns -1 when the item is already
     * on the path.
     */
    private static int computeDepthDFS(Level level, Item item, Set<Item> visiting, Map<Item, Integer> memo) {
        if (memo.containsKey(item)) {
            return memo.get(item);
        }

        // Check the shared depth cache
        if (DEPTH_CACHE.containsKey(item)) {
            // Results cached by earlier top-level calls are copied into the memo so later lookups
            // skip the shared map.
            int cached = DEPTH_CACHE.get(item);
            memo.put(item, cached);
            return cached;
        }

        // -1 is returned without memoizing, so the item can still be resolved normally once it
        // leaves the path.
        if (visiting.contains(item)) {
            // Cycle detected - report as invalid
            return -1;
        }

        RecipeNode node = getOrBuildNode(level, item);
        // An item with no recipe is a leaf at depth 0.
        if (node.ingredients.isEmpty()) {
            memo.put(item, 0);
            return 0;
        }

        visiting.add(item);
        try {
            int maxDepth = 0;
            boolean hasValidIngredients = false;
            
            for (IngredientSlot slot : node.ingredients) {
                // Taking the minimum means a slot with any shallow variant counts as shallow.
                int minVariantDepth = Integer.MAX_VALUE;
                
                for (Item variant : slot.variants) {
                    int variantDepth = computeDepthDFS(level, variant, visiting, memo);
                    if (variantDepth >= 0) { // Valid depth
                        minVariantDepth = Math.min(minVariantDepth, variantDepth);
                        hasValidIngredients = true;
                    }
                }
                
                // A slot whose variants are all cyclic is left out of the maximum.
                if (minVariantDepth != Integer.MAX_VALUE) {
                    maxDepth = Math.max(maxDepth, minVariantDepth);
                }
            }

            // Variants at depth 0 still count as valid, so this is reached only when every variant
            // of every slot returned -1.
            if (!hasValidIngredients) {
                // All ingredients are cyclic or unknown - treat as base material
                memo.put(item, 0);
                return 0;
            }

            int finalDepth = maxDepth + 1;
            
            // Enforce maximum depth limit
            int maxDepthConfig = ServerConfig.CONFIG.maxDepth.get();
            // An over-limit item is stored as 0, so its parents see it as raw and give themselves
            // depth 1.
            if (finalDepth > maxDepthConfig) {
                LOGGER.warn("Max depth ({}) exceeded for {}, treating as raw material", maxDepthConfig, item);
                finalDepth = 0; // Treat as raw material
            }
            
            memo.put(item, finalDepth);
            return finalDepth;
        } finally {
            visiting.remove(item);
        }
    }

    // ---------- Recipe graph building ----------

    private static RecipeNode getOrBuildNode(Level level, Item item) {
        // Nodes are cached per item, including the empty node built for raw items.
        if (GRAPH_CACHE.containsKey(item)) {
            return GRAPH_CACHE.get(item);
        }

        // Every call that misses the cache scans all recipes in the manager, so the cache matters
        // for speed.
        RecipeManager manager = level.getRecipeManager();
        RecipeNode bestNode = null;
        int bestPriority = Integer.MIN_VALUE;

        // Only crafting recipes are considered
        for (RecipeHolder<?> holder : manager.getRecipes()) {
            Recipe<?> recipe = holder.value();
            // Only recipes of the crafting type are considered; furnace, stonecutter and smithing
            // recipes never become nodes.
            if (recipe.getType() != net.minecraft.world.item.crafting.RecipeType.CRAFTING) continue;

            // Matching is by item only, so the result count and components play no part in
            // choosing a recipe.
            if (recipe.getResultItem(level.registryAccess()).getItem() != item) continue;

            List<IngredientSlot> ingredientSlots = new ArrayList<>();
            for (Ingredient ing : recipe.getIngredients()) {
                // Empty ingredients, such as blank grid cells in a shaped recipe, are skipped, so
                // they add neither a slot nor any time.
                if (ing.isEmpty()) continue;
                
                ItemStack[] variants = ing.getItems();
                if (variants.length == 0) continue;
                
                List<Item> items = new ArrayList<>();
                // Only the first maxIngredientVariants items that the ingredient lists are kept,
                // in the order it gives them.
                int limit = Math.min(variants.length, ServerConfig.CONFIG.maxIngredientVariants.get());
                for (int i = 0; i < limit; i++) {
                    items.add(variants[i].getItem());
                }
                
                // Repeated ingredients stay separate slots of count 1: three planks in a recipe
                // make three slots, not one slot of 3.
                ingredientSlots.add(new IngredientSlot(items, 1));
            }

            // Calculate recipe priority score
            int priority = calculateRecipePriority(item, ingredientSlots);
            
            // The comparison is strict, so on a tie the recipe seen first in getRecipes() is kept.
            if (bestNode == null || priority > bestPriority) {
                bestPriority = priority;
                bestNode = new RecipeNode(item, ingredientSlots, recipe.getResultItem(level.registryAccess()).getCount(), 
                                         determineRecipeType(recipe), priority);
            }
        }

        // No crafting recipe produces this item, so an empty node marks it as a raw material.
        if (bestNode == null) {
            // No recipe found - create raw material node
            bestNode = new RecipeNode(item, Collections.emptyList(), 1, RecipeNode.RecipeType.CRAFTING, 0);
        }

        GRAPH_CACHE.put(item, bestNode);
        return bestNode;
    }

    // ---------- Recipe priority calculation ----------

    private static int calculateRecipePriority(Item result, List<IngredientSlot> ingredientSlots) {
        // Scores start at 100. Storage block results drop to -400, and ingots made from a storage
        // block rise to 1000, so an ingot recipe that breaks a block down beats one built from
        // smaller pieces at 100.
        int priority = 100; // Base priority
        ItemStack resultStack = new ItemStack(result);

        // 1. Recipes producing storage blocks: very low priority
        if (resultStack.is(STORAGE_BLOCKS_TAG)) {
            priority -= 500;
        }

        // 2. Ingots made from storage blocks: very high priority
        if (resultStack.is(INGOT_TAG)) {
            boolean usesStorageBlock = ingredientSlots.stream()
                .anyMatch(slot -> slot.variants.stream()
                    .anyMatch(variant -> new ItemStack(variant).is(STORAGE_BLOCKS_TAG)));
            
            if (usesStorageBlock) {
                priority += 900;
            }
        }

        return priority;
    }

    private static RecipeNode.RecipeType determineRecipeType(Recipe<?> recipe) {
        // Pattern matching on the recipe's class; any class not listed maps to UNKNOWN.
        return switch (recipe) {
            case CraftingRecipe craftingRecipe -> RecipeNode.RecipeType.CRAFTING;
            case SmeltingRecipe smeltingRecipe -> RecipeNode.RecipeType.SMELTING;
            case BlastingRecipe blastingRecipe -> RecipeNode.RecipeType.BLASTING;
            case SmokingRecipe smokingRecipe -> RecipeNode.RecipeType.SMOKING;
            case CampfireCookingRecipe campfireCookingRecipe -> RecipeNode.RecipeType.CAMPFIRE;
            case StonecutterRecipe stonecutterRecipe -> RecipeNode.RecipeType.STONECUTTING;
            case SmithingRecipe smithingRecipe -> RecipeNode.RecipeType.SMITHING;
            default -> RecipeNode.RecipeType.UNKNOWN;
        };
    }

    // ---------- Time calculation ----------

    private static int calculateBaseTime(Item item, int depth, int totalIngredients, int resultCount, RecipeNode.RecipeType recipeType) {
        // For raw items the result is the raw base time times the rarity and category
        // coefficients; an uncommon armor item gets 1.5 × 4.5 = 6.75 times the base.
        if (depth <= 0) {
            return (int) Math.round(ServerConfig.CONFIG.baseTimeForRawItem.get() * getRarityCoefficient(item) * getCategoryCoefficient(item));
        }

        // Complexity factor: more ingredients or higher depth = more time
        double ingredientFactor = 1.0 + (double) totalIngredients / Math.max(1, resultCount) * ServerConfig.CONFIG.ingredientComplexityFactor.get();

        // The result is the per-recipe base × depth × (1 + ingredients / resultCount × complexity
        // factor) × rarity × category × type. With depth 2, 8 ingredients, a result count of 4 and
        // a factor of 0.5, ingredientFactor is 2.0 and the result is 4 times the base before the
        // other coefficients.
        return (int) Math.round(
            ServerConfig.CONFIG.baseTimePerRecipe.get() * depth * ingredientFactor * 
            getRarityCoefficient(item) * getCategoryCoefficient(item) * getRecipeTypeCoefficient(recipeType)
        );
    }

    private static double getRecipeTypeCoefficient(RecipeNode.RecipeType recipeType) {
        return switch (recipeType) {
            case CRAFTING -> 1.0;      // Fast crafting tables
            case SMELTING -> 1.8;      // Slower furnace smelting
            case BLASTING -> 1.4;      // Faster blast furnace
            case SMOKING -> 1.5;       // Medium smoking time
            case CAMPFIRE -> 2.0;      // Slow campfire cooking
            case STONECUTTING -> 0.6;  // Very fast stonecutting
            case SMITHING -> 2.5;      // Slowest smithing table
            case UNKNOWN -> 1.1;       // Default for unknown recipe types
        };
    }

    private static double getRarityCoefficient(Item item) {
        // A null item gets the common coefficient, 1.0.
        if (item == null) return RARITY_COEFFICIENTS.get("#common");
        
        try {
            ItemStack stack = new ItemStack(item);
            Rarity rarity = stack.getRarity();
            
            return switch (rarity) {
                case COMMON -> RARITY_COEFFICIENTS.get("#common");
                case UNCOMMON -> RARITY_COEFFICIENTS.get("#uncommon");
                case RARE -> RARITY_COEFFICIENTS.get("#rare");
                case EPIC -> RARITY_COEFFICIENTS.get("#epic");
            };
        } catch (Exception e) {
            // If reading the rarity fails, the common coefficient is used.
            LOGGER.warn("Error getting rarity for {}: {}", item, e.getMessage());
            return RARITY_COEFFICIENTS.get("#common");
        }
    }

    private static double getCategoryCoefficient(Item item) {
        if (item == null) return CATEGORY_COEFFICIENTS.get("#default");
        
        try {
            ItemStack stack = new ItemStack(item);
            
            // The class checks come before the tags and are tried in order: armor before tiered
            // items, and block items before the ingot and ore tags, so a block item in the ingot
            // tag still gets the block coefficient.
            if (item instanceof ArmorItem) {
                return CATEGORY_COEFFICIENTS.get("#armor");
            } else if (item instanceof TieredItem) { // Tools/weapons
                return CATEGORY_COEFFICIENTS.get("#tools");
            } else if (item instanceof BlockItem) { // Blocks
                return CATEGORY_COEFFICIENTS.get("#blocks");
            } else if (stack.is(INGOT_TAG)) {
                return CATEGORY_COEFFICIENTS.get("#ingots");
            } else if (stack.is(ORE_TAG)) {
                return CATEGORY_COEFFICIENTS.get("#ores");
            }
            
            return CATEGORY_COEFFICIENTS.get("#default");
        } catch (Exception e) {
            // If the check fails, the default coefficient of 2.0 is used.
            LOGGER.warn("Error getting category for {}: {}", item, e.getMessage());
            return CATEGORY_COEFFICIENTS.get("#default");
        }
    }

    // ---------- Cache management ----------

    @SubscribeEvent
    public static void onRecipesUpdated(OnDatapackSyncEvent event) {
        // Each datapack sync event clears all three caches.
        clearCache();
    }

    /**
     * Public so that other code can also reset the caches; afterwards nodes, depths and totals are
     * rebuilt lazily from whichever level next calls compute.
     */
    public static void clearCache() {
        DEPTH_CACHE.clear();
        GRAPH_CACHE.clear();
        TOTAL_TIME_CACHE.clear();
        LOGGER.info("RecipeTimeCalculator cache cleared due to datapack reload.");
    }
}
