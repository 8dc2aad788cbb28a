// Stand-in for Minecraft 1.21.1's Button.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    public boolean active = true;
    private int x;
    private int y;
    private int width = 150;
    private int height = 20;
    private Component message;
    private final OnPress onPress;

    protected Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) { return new Builder(new Button(message, onPress)); }

    public void onPress() { onPress.onPress(this); }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return active && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    /**
     * Focus is ignored in this stub, unlike Minecraft's widgets, which keep it.
     */
    public void setFocused(boolean focused) {}

    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    public record Builder(Button button) {
        public Builder bounds(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        public Button build() { return button; }
    }
}
