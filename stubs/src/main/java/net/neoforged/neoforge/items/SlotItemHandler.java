// Stand-in for NeoForge 21.1's SlotItemHandler.
package net.neoforged.neoforge.items;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final ItemStackHandler itemHandler;

    public SlotItemHandler(ItemStackHandler itemHandler, int index, int xPosition, int yPosition) {
        super(null, index, xPosition, yPosition);
        this.itemHandler = itemHandler;
    }

    @Override public ItemStack getItem() { return itemHandler.getStackInSlot(getContainerSlot()); }
    @Override public void set(ItemStack stack) { itemHandler.setStackInSlot(getContainerSlot(), stack); }
    @Override public void setChanged() {}
    @Override public boolean mayPlace(ItemStack stack) { return !stack.isEmpty() && itemHandler.isItemValid(getContainerSlot(), stack); }
    @Override public int getMaxStackSize() { return itemHandler.getSlotLimit(getContainerSlot()); }
}
