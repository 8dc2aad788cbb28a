/*
 * Container menu for the advanced workbench. It adds twelve slots backed by the block entity's
 * item handler (a 3x3 grid, an output slot, and speed and range upgrade slots), then 27 inventory
 * slots and 9 hotbar slots. Menu indices 0-11 therefore belong to the workbench and 12-47 to the
 * player, and quickMoveStack relies on that layout. Four ContainerData values mirror the block
 * entity's progress, max time, active flag and can-craft flag to the client screen. Button id 0,
 * sent by the screen, toggles crafting on the server through clickMenuButton.
 */
package org.cynodor.content.menu;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;
import org.cynodor.content.blockentity.AdvancedWorkbenchBlockEntity;
import org.cynodor.content.items.RangeUpgradeItem;
import org.cynodor.content.items.SpeedUpgradeItem;
import org.cynodor.registry.ModBlocks;
import org.cynodor.registry.ModItems;
import org.cynodor.registry.ModMenus;

public class AdvancedWorkbenchMenu extends AbstractContainerMenu {
    private final ContainerLevelAccess access;
    private final AdvancedWorkbenchBlockEntity be;
    /**
     * This is never null once the constructor has run, because a null argument is replaced with
     * BlockPos.ZERO.
     */
    @Nullable
    private final BlockPos pos;
    /**
     * Public so the screen can read the synced values by index.
     */
    public final ContainerData data;

    /**
     * Returns null when no advanced workbench block entity was found at the menu's position.
     */
    public @Nullable AdvancedWorkbenchBlockEntity getBlockEntity() { return this.be; }

    public AdvancedWorkbenchMenu(int containerId, Inventory playerInventory, @Nullable FriendlyByteBuf buffer) {
        // Client factory: it reads the position the server wrote into the open-menu buffer. A
        // missing or empty buffer falls back to BlockPos.ZERO, so the block entity lookup then
        // happens at the origin.
        this(containerId, playerInventory, (buffer == null || !buffer.isReadable()) ? BlockPos.ZERO : buffer.readBlockPos());
    }

    public AdvancedWorkbenchMenu(int containerId, Inventory playerInv, @Nullable BlockPos pos) {
        super(ModMenus.ADVANCED_WORKBENCH.get(), containerId);
        this.pos = pos == null ? BlockPos.ZERO : pos;
        this.access = ContainerLevelAccess.create(playerInv.player.level(), this.pos);
        // This looks up the block entity in the player's own level, so on the client it finds the
        // client copy of the block entity.
        BlockEntity blockEntity = playerInv.player.level().getBlockEntity(this.pos);
        this.be = blockEntity instanceof AdvancedWorkbenchBlockEntity ? (AdvancedWorkbenchBlockEntity) blockEntity : null;

        // Without a block entity, a fresh 12-slot handler keeps indices 0-11 valid so the menu can
        // still be built, but its contents belong to no block.
        var handler = this.be != null ? this.be.getItems() : new ItemStackHandler(12);

        // --- Слоты крафта (0-8) ---
        int gridX = 30; int gridY = 17;
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 3; ++j) {
                // Handler indices run row by row: row 1, column 2 gets index 1*3+2 = 5 and sits at
                // (30+36, 17+18) = (66, 35).
                this.addSlot(new SlotItemHandler(handler, j + i * 3, gridX + j * 18, gridY + i * 18));
            }
        }

        // --- Слот результата (Индекс 9) ---
        this.addSlot(new SlotItemHandler(handler, 9, 124, 35) {

            // The output slot rejects every insert, so items can only be taken out of it.
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) { return false; }

            @Override
            public @NotNull ItemStack getItem() {
                ItemStack out = handler.getStackInSlot(9);
                return out.isEmpty() ? ItemStack.EMPTY : out;
            }
            // Можно брать всегда
            @Override public boolean mayPickup(@NotNull Player p) { return true; }
        });

        // --- Слот Скорости (Индекс 10) ---
        this.addSlot(new SlotItemHandler(handler, 10, 8, 24) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                // Only these four items are accepted. Because the shift-click code checks the
                // SpeedUpgradeItem class instead, this filter still decides what actually lands
                // here.
                return stack.is(ModItems.SPEED_UPGRADE_1.get()) ||
                        stack.is(ModItems.SPEED_UPGRADE_2.get()) ||
                        stack.is(ModItems.SPEED_UPGRADE_3.get()) ||
                        stack.is(ModItems.SPEED_UPGRADE_INSTANT.get());
            }
        });

        // --- Слот Дальности (Индекс 11) ---
        this.addSlot(new SlotItemHandler(handler, 11, 8, 45) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                // The range slot accepts only these four items, mirroring the speed slot.
                return stack.is(ModItems.RANGE_UPGRADE_1.get()) ||
                        stack.is(ModItems.RANGE_UPGRADE_2.get()) ||
                        stack.is(ModItems.RANGE_UPGRADE_3.get()) ||
                        stack.is(ModItems.RANGE_UPGRADE_INFINITE.get());
            }
        });

        // These slots must come after the twelve workbench slots: inventory takes menu indices
        // 12-38 and the hotbar 39-47.
        this.addPlayerInventory(playerInv);
        this.addPlayerHotbar(playerInv);

        this.data = new ContainerData() {
            @Override
            public int get(int i) {
                // Without a block entity every value reads as 0, so the screen shows an idle,
                // disabled state.
                if (be == null) return 0;
                return switch (i) {
                    case 0 -> be.getProgress();
                    case 1 -> be.getMaxTime();
                    case 2 -> be.isActive() ? 1 : 0;
                    // Index 3 is read-only for syncing purposes; set below ignores it, and the
                    // screen uses it to enable the button.
                    case 3 -> be.canCraftFullRecipe() ? 1 : 0;
                    default -> 0;
                };
            }
            @Override
            public void set(int i, int value) {
                if (be == null) return;
                switch (i) {
                    case 0 -> be.setProgress(value);
                    case 1 -> be.setMaxTime(value);
                    case 2 -> be.setActive(value != 0);
                }
            }
            // This count must match the indices handled in get, otherwise values beyond it would
            // not be synced.
            @Override public int getCount() { return 4; }
        };
        // Registering the data makes the server broadcast changes. On the client the updates
        // arrive through set, which writes them into the client's block entity.
        this.addDataSlots(this.data);
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                // The offset of 9 skips the hotbar indices 0-8; for example, row 2, column 0 maps
                // to inventory index 27 at y = 84 + 36 = 120.
                this.addSlot(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < 9; ++i) {
            // Hotbar inventory indices 0-8 map to one row at y = 142, below the inventory grid.
            this.addSlot(new Slot(playerInventory, i, 8 + i * 18, 142));
        }
    }


    @Override public boolean stillValid(@NotNull Player player) {
        // The menu stays open only while the block at pos is the advanced workbench and the player
        // is still close enough to it.
        return stillValid(this.access, player, ModBlocks.ADVANCED_WORKBENCH.get());
    }

    @Override
    public @NotNull ItemStack quickMoveStack(@NotNull Player player, int index) {
        ItemStack itemstack = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot.hasItem()) {
            ItemStack stackInSlot = slot.getItem();
            // The copy of the original stack is what gets returned; returning ItemStack.EMPTY
            // tells the caller that nothing more can move, which ends repeated shift-click
            // transfers.
            itemstack = stackInSlot.copy();

            // Индексы слотов
            int craftingSlotsStart = 0;
            int craftingSlotsEnd = 9; // 0-8
            int outputSlot = 9;
            int upgradeSlotsStart = 10; // 10, 11
            int upgradeSlotsEnd = 12;
            int playerInvStart = 12;
            int totalSize = this.slots.size();

            // Проверка на апгрейд (SpeedUpgradeItem или RangeUpgradeItem)
            boolean isUpgrade = stackInSlot.getItem() instanceof SpeedUpgradeItem ||
                    stackInSlot.getItem() instanceof RangeUpgradeItem;

            if (index == outputSlot) {
                // Shift+Click с результата -> в инвентарь игрока
                if (!this.moveItemStackTo(stackInSlot, upgradeSlotsEnd, totalSize, true)) {
                    return ItemStack.EMPTY;
                }
                // This passes the original and remaining stacks so the slot can react to the
                // amount actually taken from the output.
                slot.onQuickCraft(stackInSlot, itemstack);
            }
            else if (index < craftingSlotsEnd) {
                // Shift+Click из сетки крафта -> в инвентарь игрока
                if (!this.moveItemStackTo(stackInSlot, upgradeSlotsEnd, totalSize, true)) {
                    return ItemStack.EMPTY;
                }
            }
            else if (index >= playerInvStart) {
                // Upgrades leaving the player inventory only try slots 10 and 11. Each slot's
                // mayPlace still filters them, so a range upgrade skips slot 10 and lands in slot
                // 11.
                if (isUpgrade) {
                    // ЛОГИКА ДЛЯ АПГРЕЙДОВ:
                    // Переносим только в слоты апгрейда (slots 10 и 11), по порядку от первого.
                    if (!this.moveItemStackTo(stackInSlot, upgradeSlotsStart, upgradeSlotsEnd, false)) {
                        return ItemStack.EMPTY;
                    }
                } else {
                    // ДЛЯ ВСЕХ ОСТАЛЬНЫХ ПРЕДМЕТОВ (включая BlockItem ингредиенты):
                    // Переносим ТОЛЬКО в слоты крафта (0-8). Слоты 10 и 11 они пропускают.
                    if (!this.moveItemStackTo(stackInSlot, craftingSlotsStart, craftingSlotsEnd, false)) {
                        return ItemStack.EMPTY;
                    }
                }
            }
            // Из слотов апгрейда (10, 11) -> обратно в инвентарь игрока
            else if (!this.moveItemStackTo(stackInSlot, playerInvStart, totalSize, true)) {
                return ItemStack.EMPTY;
            }

            // An emptied slot is cleared explicitly; a partially moved stack only marks the slot
            // changed so the handler saves the new count.
            if (stackInSlot.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }
        return itemstack;
    }


    // Метод для получения состояния работы
    public boolean isActiveClientSide() {
        // This reads synced index 2 rather than the block entity, so it reflects what the server
        // last broadcast.
        return this.data.get(2) == 1;
    }

    // Обработчик кнопки
    @Override
    public boolean clickMenuButton(@NotNull Player player, int id) {
        if (id == 0) { // ID кнопки "Старт/Отмена"
            if (!player.level().isClientSide) {
                assert pos != null;
                // The block entity is looked up again by position instead of using the field, so
                // the server acts on the block currently at pos.
                BlockEntity be = player.level().getBlockEntity(pos);
                if (be instanceof AdvancedWorkbenchBlockEntity workbench) {
                    // Проверка, что игрок находится рядом
                    if (player instanceof ServerPlayer && workbench.isPlayerNearby()) {
                        if (workbench.isActive()) {
                            workbench.stopAndReset();
                        } else {
                            workbench.startCrafting();
                        }
                    }
                }
            }
            // Id 0 is reported as handled on both sides, even when nothing was toggled.
            return true;
        }
        return super.clickMenuButton(player, id);
    }
}
