// Stand-in for Minecraft 1.21.1's RecipeManager: the recipes of the loaded data, replaced on reload.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private List<RecipeHolder<?>> recipes = List.of();

    public void replaceRecipes(Iterable<RecipeHolder<?>> recipes) {
        List<RecipeHolder<?>> list = new ArrayList<>();
        recipes.forEach(list::add);
        this.recipes = list;
    }

    public Collection<RecipeHolder<?>> getRecipes() { return recipes; }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        if (input.isEmpty()) return Optional.empty();
        return recipes.stream().filter(holder -> holder.value().getType() == type)
                .map(holder -> (RecipeHolder<T>) holder)
                .filter(holder -> holder.value().matches(input, level)).findFirst();
    }

    public <I extends RecipeInput, T extends Recipe<I>> NonNullList<ItemStack> getRemainingItemsFor(RecipeType<T> type, I input, Level level) {
        Optional<RecipeHolder<T>> recipe = getRecipeFor(type, input, level);
        if (recipe.isPresent()) return recipe.get().value().getRemainingItems(input);
        NonNullList<ItemStack> items = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        for (int i = 0; i < input.size(); i++) items.set(i, input.getItem(i));
        return items;
    }
}
