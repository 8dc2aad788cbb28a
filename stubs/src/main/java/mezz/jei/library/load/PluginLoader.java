// Stand-in for JEI's plugin loading: constructs each @JeiPlugin class and keeps the transfer handlers it registers.
package mezz.jei.library.load;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.fml.ModLoader;

public class PluginLoader implements IRecipeTransferRegistration {
    public final List<TransferHandler> transferHandlers = new ArrayList<>();

    public static PluginLoader load() throws ReflectiveOperationException {
        PluginLoader loader = new PluginLoader();
        // An exception from any plugin aborts the whole load here, whereas JEI logs a failing
        // plugin and carries on with the others.
        for (Class<?> type : ModLoader.annotated(JeiPlugin.class)) {
            ((IModPlugin) type.getConstructor().newInstance()).registerRecipeTransferHandlers(loader);
        }
        return loader;
    }

    @Override
    public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(Class<? extends C> containerClass, MenuType<C> menuType,
            RecipeType<R> recipeType, int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) {
        transferHandlers.add(new TransferHandler(containerClass, menuType, recipeType, recipeSlotStart, recipeSlotCount, inventorySlotStart, inventorySlotCount));
    }

    public record TransferHandler(Class<?> containerClass, MenuType<?> menuType, RecipeType<?> recipeType,
            int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) {
    }
}
