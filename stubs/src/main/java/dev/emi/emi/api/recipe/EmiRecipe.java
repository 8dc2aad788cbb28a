// Stand-in for EMI's EmiRecipe.
package dev.emi.emi.api.recipe;

public interface EmiRecipe {
    EmiRecipeCategory getCategory();
}
