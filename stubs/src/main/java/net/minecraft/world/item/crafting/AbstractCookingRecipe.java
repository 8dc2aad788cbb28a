// Stand-in for Minecraft 1.21.1's AbstractCookingRecipe: only named by the craft-time calculator.
package net.minecraft.world.item.crafting;

public abstract class AbstractCookingRecipe implements Recipe<RecipeInput> {
}
