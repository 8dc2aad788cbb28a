package org.cynodor.compatibility;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.cynodor.content.menu.AdvancedWorkbenchMenu;
import org.cynodor.registry.ModMenus;

@mezz.jei.api.JeiPlugin
public class JeiPlugin implements IModPlugin {

    private static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("cynodor", "jei_plugin");

    @Override
    public @NotNull ResourceLocation getPluginUid() {
        return ID;
    }

    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        // Grid is slots 0 to 8, and ingredients come from the 36 player slots starting at 12
        // (slots 12 to 47). Slots 9 to 11 are in neither range, so transfers never touch them.
        registration.addRecipeTransferHandler(
                AdvancedWorkbenchMenu.class,
                ModMenus.ADVANCED_WORKBENCH.get(),
                RecipeTypes.CRAFTING,
                0,
                9,
                12,
                36
        );
    }
}
