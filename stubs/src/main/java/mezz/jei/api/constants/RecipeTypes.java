// Stand-in for JEI's RecipeTypes.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;

public final class RecipeTypes {
    private RecipeTypes() {}

    /**
     * JEI types this as RecipeHolder<CraftingRecipe>.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final RecipeType<RecipeHolder<?>> CRAFTING = new RecipeType(ResourceLocation.withDefaultNamespace("crafting"), RecipeHolder.class);
}
