// Stand-in for Minecraft 1.21.1's SmeltingRecipe: only named by the craft-time calculator.
package net.minecraft.world.item.crafting;

public abstract class SmeltingRecipe extends AbstractCookingRecipe {
}
