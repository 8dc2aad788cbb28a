// Stand-in for EMI's VanillaEmiRecipeCategories.
package dev.emi.emi.api.recipe;

import net.minecraft.resources.ResourceLocation;

public final class VanillaEmiRecipeCategories {
    private VanillaEmiRecipeCategories() {}

    public static final EmiRecipeCategory CRAFTING = new EmiRecipeCategory(ResourceLocation.withDefaultNamespace("crafting"));
}
