// Stand-in for Minecraft 1.21.1's GuiGraphics: there is no renderer, so drawing does nothing.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {}
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {}
    public void fill(int minX, int minY, int maxX, int maxY, int color) {}
    public void renderItem(ItemStack stack, int x, int y) {}
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {}
    /**
     * Returns x unchanged, where Minecraft returns the x just past the drawn text.
     */
    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) { return x; }
    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {}
}
