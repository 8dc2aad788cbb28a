// Stand-in for EMI's EmiRegistry: constructs each @EmiEntrypoint class and keeps the workstations and handlers it adds.
package dev.emi.emi.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.recipe.handler.StandardRecipeHandler;
import dev.emi.emi.api.stack.EmiStack;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.fml.ModLoader;

public class EmiRegistry {
    public final Map<EmiRecipeCategory, List<EmiStack>> workstations = new HashMap<>();
    public final Map<MenuType<?>, StandardRecipeHandler<?>> recipeHandlers = new HashMap<>();

    public static EmiRegistry load() throws ReflectiveOperationException {
        EmiRegistry registry = new EmiRegistry();
        for (Class<?> type : ModLoader.annotated(EmiEntrypoint.class)) {
            ((EmiPlugin) type.getConstructor().newInstance()).register(registry);
        }
        return registry;
    }

    public void addWorkstation(EmiRecipeCategory category, EmiStack workstation) {
        workstations.computeIfAbsent(category, c -> new ArrayList<>()).add(workstation);
    }

    public <T extends AbstractContainerMenu> void addRecipeHandler(MenuType<T> type, StandardRecipeHandler<T> handler) {
        recipeHandlers.put(type, handler);
    }
}
