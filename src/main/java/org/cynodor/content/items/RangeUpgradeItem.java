/*
 * Upgrade item holding a fixed level; getRangeBonus converts it to extra range at three blocks per
 * level, so level 2 gives 6.
 */
package org.cynodor.content.items;

import net.minecraft.world.item.Item;

public class RangeUpgradeItem extends Item {
    private final int level;

    public RangeUpgradeItem(Properties props, int level) {
        super(props);
        this.level = level;
    }

    // Метод для получения бонуса дальности
    public int getRangeBonus() {
        // Уровень * 3 блока
        return this.level * 3;
    }
}
