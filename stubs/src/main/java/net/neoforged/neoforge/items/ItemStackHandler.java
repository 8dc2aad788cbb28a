// Stand-in for NeoForge 21.1's ItemStackHandler.
package net.neoforged.neoforge.items;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler {
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) { stacks = NonNullList.withSize(size, ItemStack.EMPTY); }

    public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    public int getSlotLimit(int slot) { return 99; }

    public boolean isItemValid(int slot, ItemStack stack) { return true; }

    protected void onContentsChanged(int slot) {}

    /**
     * Keys slots by index, unlike NeoForge, which saves a Size and an Items list of non-empty
     * stacks.
     */
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        for (int slot = 0; slot < stacks.size(); slot++) tag.put(String.valueOf(slot), stacks.get(slot).saveOptional(provider));
        return tag;
    }

    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        for (int slot = 0; slot < stacks.size(); slot++) stacks.set(slot, ItemStack.parseOptional(provider, tag.getCompound(String.valueOf(slot))));
    }
}
