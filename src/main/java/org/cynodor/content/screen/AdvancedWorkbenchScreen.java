/*
 * Client screen for the advanced workbench. It draws the vanilla crafting-table background, a
 * progress bar whose width comes from the block entity's progress, textures for the two upgrade
 * slots, and a ghost preview of the result while the output slot is empty. A single button sends
 * button id 0 to the server, where the menu's clickMenuButton toggles crafting. Each frame, render
 * enables the button from synced data index 3 and picks its label from the active flag and
 * progress. While the button is hovered and enabled, it also shows a time tooltip, converting
 * ticks to seconds at 20 per second.
 */
package org.cynodor.content.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundContainerButtonClickPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

import org.jetbrains.annotations.NotNull;
import org.cynodor.content.blockentity.AdvancedWorkbenchBlockEntity;
import org.cynodor.content.menu.AdvancedWorkbenchMenu;

public class AdvancedWorkbenchScreen extends AbstractContainerScreen<AdvancedWorkbenchMenu> {
    /**
     * Created in init and read in render and mouseClicked, which both rely on init having run
     * first.
     */
    private Button craftButton;

    private static final ResourceLocation VANILLA_BG = ResourceLocation.withDefaultNamespace("textures/gui/container/crafting_table.png");
    private static final ResourceLocation PROGRESS_BAR = ResourceLocation.parse("cynodor:textures/gui/progress_bar.png");
    private static final ResourceLocation UPD_SLOTS_TEXTURE = ResourceLocation.parse("cynodor:textures/gui/upd_slots.png");

    /**
     * The bar position is relative to the GUI's top-left corner, placing it between the grid and
     * the output slot at x = 124.
     */
    private static final int BAR_X = 89;
    private static final int BAR_Y = 35;
    private static final int BAR_WIDTH = 24;
    private static final int BAR_HEIGHT = 17;

    public AdvancedWorkbenchScreen(AdvancedWorkbenchMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // 176x166 is the size drawn from the vanilla crafting-table texture in renderBg.
        this.imageWidth = 176;
        this.imageHeight = 166;
    }

    @Override
    protected void init() {
        super.init();
        AdvancedWorkbenchBlockEntity be = this.menu.getBlockEntity();
        // Placeholder text only; render replaces the label with a translated one on every frame.
        String initialLabel = (be != null && be.isActive()) ? "" : " ";

        this.craftButton = this.addRenderableWidget(Button.builder(
                Component.literal(initialLabel),
                btn -> {
                    if (this.minecraft != null && this.minecraft.player != null) {
                        // The packet carries the menu id and button id 0, which the server routes
                        // to the menu's clickMenuButton.
                        this.minecraft.player.connection.send(
                                new ServerboundContainerButtonClickPacket(this.menu.containerId, 0)
                        );
                    }
                    btn.setFocused(false);
                }
        ).bounds(this.leftPos + 107, this.topPos + 60, 50, 20).build());
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Clicks over the button are handled here first by calling onPress directly and consuming
        // the click, before the container processes slot clicks.
        if (this.craftButton.isMouseOver(mouseX, mouseY)) {
            this.craftButton.onPress();
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        // 1. Рисуем фон верстака
        RenderSystem.setShaderTexture(0, VANILLA_BG);
        guiGraphics.blit(VANILLA_BG, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);

        AdvancedWorkbenchBlockEntity be = this.menu.getBlockEntity();
        // Without a block entity only the plain background is drawn.
        if (be == null) return;

        int progress = be.getProgress();
        int maxTime = be.getMaxTime();

        // 2. Отрисовка прогресса
        if (maxTime > 0 && progress > 0) {
            // Integer math gives the filled width: for example, progress 30 of maxTime 120 gives
            // 30 * 24 / 120 = 6 pixels.
            int filledWidth = progress * BAR_WIDTH / maxTime;
            RenderSystem.setShaderTexture(0, PROGRESS_BAR);
            // The full texture size is passed separately from the drawn width, so only the left
            // part of the bar is revealed.
            guiGraphics.blit(PROGRESS_BAR, this.leftPos + BAR_X, this.topPos + BAR_Y, 0, 0, filledWidth, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);
        }

        // 3. Отрисовка текстуры слотов апгрейда
        renderUpgradeSlots(guiGraphics);

        // ЛОГИКА ПРИЗРАЧНОГО СЛОТА РЕЗУЛЬТАТА
        Slot resultSlot = this.menu.getSlot(9);
        // The ghost result is drawn only while the real output slot is empty, so it never overlaps
        // an actual item.
        if (resultSlot.getItem().isEmpty()) {
            be.getVirtualResult().ifPresent(stack -> {
                int sx = this.leftPos + resultSlot.x;
                int sy = this.topPos + resultSlot.y;

                // Заливаем слот тёмным цветом, чтобы выделить предполагаемый результат.
                guiGraphics.fill(sx, sy, sx + 16, sy + 16, 0xff4a4a4a);

                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();
                guiGraphics.renderItem(stack, sx, sy);
                guiGraphics.renderItemDecorations(this.font, stack, sx, sy);
                RenderSystem.disableBlend();
            });
        }
    }

    private void renderUpgradeSlots(GuiGraphics guiGraphics) {
        RenderSystem.setShaderTexture(0, UPD_SLOTS_TEXTURE);

        int speedX = this.leftPos + 7;
        int speedY = this.topPos + 23;

        int rangeX = this.leftPos + 7;
        int rangeY = this.topPos + 44;

        // Рисуем два слота подряд
        guiGraphics.blit(UPD_SLOTS_TEXTURE, speedX, speedY, 0, 0, 18, 18, 36, 18);
        // The texture is 36x18 and holds two 18-pixel frames: the left one for speed, the right
        // one for range. Each is drawn one pixel up and left of its slot position (8,24 and 8,45).
        guiGraphics.blit(UPD_SLOTS_TEXTURE, rangeX, rangeY, 18, 0, 18, 18, 36, 18);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.drawString(this.font, Component.translatable("container.crafting"), 32, 6, 0x404040, false);
        // The inventory label sits at y = 166 - 96 + 2 = 72, just above the player inventory rows.
        guiGraphics.drawString(this.font, this.playerInventoryTitle, 8, this.imageHeight - 96 + 2, 0x404040, false);
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        // Обновление состояния кнопки
        if (this.craftButton != null) {
            // The button is enabled only when synced index 3 reports that the full recipe can be
            // crafted.
            this.craftButton.active = this.menu.data.get(3) == 1;
        }

        // обновление текста кнопки и тултипа
        AdvancedWorkbenchBlockEntity be = this.menu.getBlockEntity();
        if (be != null) {
            int progress = this.menu.data.get(0);
            boolean active = this.menu.isActiveClientSide();

            // --- ОБНОВЛЕНИЕ ТЕКСТА КНОПКИ ---
            Component buttonText;
            // The label shows cancel while active, resume when stopped with progress left, and
            // start otherwise.
            if (active) {
                buttonText = Component.translatable("gui.cynodor.button.cancel");
            } else if (progress > 0) {
                buttonText = Component.translatable("gui.cynodor.button.resume");
            } else {
                buttonText = Component.translatable("gui.cynodor.button.start");
            }
            this.craftButton.setMessage(buttonText);

            // --- ЛОГИКА ДИНАМИЧЕСКОГО ТЕКСТА ТУЛТИПА ---
            if (this.craftButton.isMouseOver(mouseX, mouseY) && this.craftButton.active) {
                int maxTime = this.menu.data.get(1);
                String display;

                if (progress > 0) {
                    // 1. Ресурсы есть и НАЧАТ: Оставшееся время
                    float remainingSeconds = (maxTime - progress) / 20.0F;
                    if (remainingSeconds <= 0.05F) {
                        display = Component.translatable("gui.cynodor.instant").getString();
                    } else {
                        display = Component.translatable("gui.cynodor.remaining", String.format("%.1f", remainingSeconds)).getString();
                    }
                } else {
                    // 2. Ресурсы есть, но НЕ НАЧАТ: Полное время
                    int predictedTime = be.getPredictedCraftTime();
                    // Speed upgrade level 4 is treated as instant crafting regardless of the
                    // predicted time.
                    boolean isInstantSpeed = be.getSpeedUpgradeLevel() == 4;

                    // A prediction of one tick or less also shows as instant; for example, 50
                    // ticks would show 2.5 seconds.
                    if (predictedTime <= 1 || isInstantSpeed) {
                        display = Component.translatable("gui.cynodor.instant").getString();
                    } else {
                        float totalSeconds = predictedTime / 20.0F;
                        display = Component.translatable("gui.cynodor.craft_time", String.format("%.1f", totalSeconds)).getString();
                    }
                }

                guiGraphics.renderTooltip(this.font, Component.literal(display), mouseX, mouseY);
            }
        }

        // Vanilla slot tooltips are drawn last, after the button tooltip.
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }
}
