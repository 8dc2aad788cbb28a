/*
 * Connects the workbench to the EMI recipe viewer. Its item is listed as a workstation for vanilla
 * crafting recipes, and a recipe handler lets EMI fill the menu from those recipes. The handler
 * reads ingredients from every menu slot and fills only the first nine, which form the 3x3 grid.
 */
package org.cynodor.compatibility;

import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.VanillaEmiRecipeCategories;
import dev.emi.emi.api.recipe.handler.EmiCraftContext;
import dev.emi.emi.api.recipe.handler.StandardRecipeHandler;
import dev.emi.emi.api.stack.EmiStack;

import java.util.List;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.cynodor.content.menu.AdvancedWorkbenchMenu;
import org.cynodor.registry.ModBlocks;
import org.cynodor.registry.ModMenus;

@EmiEntrypoint
public class EmiPlugin implements dev.emi.emi.api.EmiPlugin {
    @Override
    public void register(EmiRegistry registry) {
        ItemStack workbenchStack = new ItemStack(ModBlocks.ADVANCED_WORKBENCH_ITEM.get());
        // The empty check skips registering a workstation when the registered item yields an empty
        // stack.
        if (!workbenchStack.isEmpty()) {
            registry.addWorkstation(VanillaEmiRecipeCategories.CRAFTING, EmiStack.of(workbenchStack));
        }
        registry.addRecipeHandler(ModMenus.ADVANCED_WORKBENCH.get(), new StandardRecipeHandler<AdvancedWorkbenchMenu>() {
            @Override
            public List<Slot> getInputSources(AdvancedWorkbenchMenu handler) {
                return handler.slots;
            }
            @Override
            public List<Slot> getCraftingSlots(AdvancedWorkbenchMenu handler) {
                // Slots 0 to 8 are the grid; subList's end index is exclusive, and it returns a
                // view of the menu's slot list.
                return handler.slots.subList(0, 9);
            }
            @Override
            public boolean canCraft(EmiRecipe recipe, EmiCraftContext<AdvancedWorkbenchMenu> context) {
                return true;
            }
            @Override
            public boolean supportsRecipe(EmiRecipe recipe) {
                return recipe.getCategory() == VanillaEmiRecipeCategories.CRAFTING;
            }
        });
    }
}
