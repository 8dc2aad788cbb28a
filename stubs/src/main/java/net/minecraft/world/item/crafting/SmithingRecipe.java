// Stand-in for Minecraft 1.21.1's SmithingRecipe: only named by the craft-time calculator.
package net.minecraft.world.item.crafting;

public interface SmithingRecipe extends Recipe<RecipeInput> {
}
