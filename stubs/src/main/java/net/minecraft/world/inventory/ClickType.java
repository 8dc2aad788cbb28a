// Stand-in for Minecraft 1.21.1's ClickType: only the shift-click the host performs.
package net.minecraft.world.inventory;

public enum ClickType {
    QUICK_MOVE
}
