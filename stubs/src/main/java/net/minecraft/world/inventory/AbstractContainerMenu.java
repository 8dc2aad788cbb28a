// Stand-in for Minecraft 1.21.1's AbstractContainerMenu; both menus share one block entity, so nothing is synced.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData data) {}

    public Slot getSlot(int index) { return slots.get(index); }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        // The reach test here is 8 blocks from the block's centre (64 squared); the game measures
        // from the player's eyes to the block's box against its block reach plus 4.
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block)
                && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0, true);
    }

    public boolean clickMenuButton(Player player, int id) { return false; }

    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        Slot slot = slots.get(slotId);
        // Only shift-clicks act here; the game also handles picking up, swapping, throwing and
        // other click types.
        if (clickType != ClickType.QUICK_MOVE || !slot.mayPickup(player)) return;
        ItemStack moved = quickMoveStack(player, slotId);
        while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) {
            moved = quickMoveStack(player, slotId);
        }
    }

    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int i = startIndex; i < endIndex && !stack.isEmpty(); i++) {
                Slot slot = slots.get(reverseDirection ? startIndex + endIndex - 1 - i : i);
                ItemStack target = slot.getItem();
                int max = slot.getMaxStackSize(target);
                if (!target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target) && target.getCount() < max) {
                    int taken = Math.min(stack.getCount(), max - target.getCount());
                    stack.shrink(taken);
                    target.grow(taken);
                    slot.setChanged();
                    moved = true;
                }
            }
        }
        for (int i = startIndex; i < endIndex && !stack.isEmpty(); i++) {
            Slot slot = slots.get(reverseDirection ? startIndex + endIndex - 1 - i : i);
            if (!slot.hasItem() && slot.mayPlace(stack)) {
                slot.setByPlayer(stack.split(slot.getMaxStackSize(stack)));
                slot.setChanged();
                return true;
            }
        }
        return moved;
    }
}
