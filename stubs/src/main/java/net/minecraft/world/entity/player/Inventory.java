// Stand-in for Minecraft 1.21.1's Inventory: the 36 slots, hotbar first.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player player;
    private final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);

    public Inventory(Player player) { this.player = player; }

    /**
     * 36 slots here; the game's inventory also counts armor and offhand slots, 41 in all.
     */
    @Override public int getContainerSize() { return items.size(); }
    @Override public ItemStack getItem(int slot) { return items.get(slot); }
    @Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }

    public Component getDisplayName() { return Component.translatable("container.inventory"); }
}
