// Stand-in for Minecraft 1.21.1's CreativeModeTab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private Component displayName = Component.literal("");
    private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {};
    private List<ItemStack> displayItems = List.of();

    public static Builder builder() { return new Builder(new CreativeModeTab()); }

    public Component getDisplayName() { return displayName; }
    public List<ItemStack> getDisplayItems() { return displayItems; }

    public void buildContents(ItemDisplayParameters parameters) {
        List<ItemStack> items = new ArrayList<>();
        // Minecraft rejects a stack already added to the tab, which this plain list accepts.
        displayItemsGenerator.accept(parameters, items::add);
        displayItems = items;
    }

    public record ItemDisplayParameters(boolean hasPermissions) {
    }

    @FunctionalInterface
    public interface Output {
        void accept(ItemStack stack);

        default void accept(ItemLike item) { accept(new ItemStack(item)); }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public record Builder(CreativeModeTab tab) {
        public Builder title(Component displayName) {
            tab.displayName = displayName;
            return this;
        }

        /**
         * The icon supplier is ignored here; Minecraft stores it and builds the tab icon from it.
         */
        public Builder icon(Supplier<ItemStack> iconGenerator) { return this; }

        public Builder displayItems(DisplayItemsGenerator displayItemsGenerator) {
            tab.displayItemsGenerator = displayItemsGenerator;
            return this;
        }

        public CreativeModeTab build() { return tab; }
    }
}
