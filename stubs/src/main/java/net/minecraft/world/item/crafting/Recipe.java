// Stand-in for Minecraft 1.21.1's Recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
    boolean matches(T input, Level level);

    ItemStack assemble(T input, HolderLookup.Provider registries);

    ItemStack getResultItem(HolderLookup.Provider registries);

    RecipeType<?> getType();

    default NonNullList<Ingredient> getIngredients() { return NonNullList.create(); }

    default NonNullList<ItemStack> getRemainingItems(T input) {
        NonNullList<ItemStack> remainders = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        for (int i = 0; i < input.size(); i++) {
            Item item = input.getItem(i).getItem();
            if (item.hasCraftingRemainingItem()) remainders.set(i, new ItemStack(item.getCraftingRemainingItem()));
        }
        return remainders;
    }
}
