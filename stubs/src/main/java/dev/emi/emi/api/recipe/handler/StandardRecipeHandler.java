// Stand-in for EMI's StandardRecipeHandler.
package dev.emi.emi.api.recipe.handler;

import java.util.List;

import dev.emi.emi.api.recipe.EmiRecipe;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public interface StandardRecipeHandler<T extends AbstractContainerMenu> {
    List<Slot> getInputSources(T handler);

    List<Slot> getCraftingSlots(T handler);

    boolean supportsRecipe(EmiRecipe recipe);

    /**
     * Always true in this stub, whereas EMI's default asks the craft context whether the inventory
     * can craft the recipe.
     */
    default boolean canCraft(EmiRecipe recipe, EmiCraftContext<T> context) { return true; }
}
