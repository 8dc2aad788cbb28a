/*
 * Upgrade item that only stores a fixed level given at construction and returns it from getLevel.
 */
package org.cynodor.content.items;

import net.minecraft.world.item.Item;

public class SpeedUpgradeItem extends Item {
    private final int level;

    public SpeedUpgradeItem(Properties properties, int level) {
        super(properties);
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }
}
