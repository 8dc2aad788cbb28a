// Stand-in for Minecraft 1.21.1's CampfireCookingRecipe: only named by the craft-time calculator.
package net.minecraft.world.item.crafting;

public abstract class CampfireCookingRecipe extends AbstractCookingRecipe {
}
