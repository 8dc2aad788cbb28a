// Stand-in for Minecraft 1.21.1's Ingredient: listed items or the items of a tag.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List::of);
    private final Supplier<List<Item>> items;

    private Ingredient(Supplier<List<Item>> items) { this.items = items; }

    public static Ingredient of(ItemLike... items) {
        List<Item> list = Stream.of(items).map(ItemLike::asItem).toList();
        return new Ingredient(() -> list);
    }

    public static Ingredient of(TagKey<Item> tag) { return new Ingredient(() -> BuiltInRegistries.ITEM.getTag(tag)); }

    public ItemStack[] getItems() { return items.get().stream().map(ItemStack::new).toArray(ItemStack[]::new); }

    /**
     * Only the EMPTY instance counts as empty here; Minecraft also counts an ingredient built with
     * no items as empty.
     */
    public boolean isEmpty() { return this == EMPTY; }

    @Override
    public boolean test(ItemStack stack) {
        return isEmpty() ? stack.isEmpty() : items.get().contains(stack.getItem());
    }
}
