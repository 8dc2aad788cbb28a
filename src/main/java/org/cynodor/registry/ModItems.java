/*
 * Registers eight upgrade items in Main's shared item register: four speed upgrades and four range
 * upgrades. Each is limited to a stack of one and gets a level number from 1 to 4, with the
 * instant and infinite variants taking level 4. The holder fields are not final and stay null
 * until register() runs, so register() has to be called before the item register fires and before
 * anything reads these holders, such as the creative tab's contents.
 */
package org.cynodor.registry;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.cynodor.Main;
import org.cynodor.content.items.RangeUpgradeItem;
import org.cynodor.content.items.SpeedUpgradeItem;

public class ModItems {
    // Upgrade items
    public static DeferredHolder<Item, Item> SPEED_UPGRADE_1;
    /**
     * Holder fields are assigned once in register(); reading one before that call returns null.
     */
    public static DeferredHolder<Item, Item> SPEED_UPGRADE_2;
    public static DeferredHolder<Item, Item> SPEED_UPGRADE_3;
    public static DeferredHolder<Item, Item> SPEED_UPGRADE_INSTANT;
    
    public static DeferredHolder<Item, Item> RANGE_UPGRADE_1;
    public static DeferredHolder<Item, Item> RANGE_UPGRADE_2;
    public static DeferredHolder<Item, Item> RANGE_UPGRADE_3;
    public static DeferredHolder<Item, Item> RANGE_UPGRADE_INFINITE;

    /**
     * Each lambda creates a fresh Properties object, so every item gets its own stack limit
     * setting.
     */
    public static void register() {
        // Register speed upgrades
        SPEED_UPGRADE_1 = Main.ITEMS.register("speed_upgrade_1", 
                () -> new SpeedUpgradeItem(new Item.Properties().stacksTo(1), 1));
        SPEED_UPGRADE_2 = Main.ITEMS.register("speed_upgrade_2", 
                () -> new SpeedUpgradeItem(new Item.Properties().stacksTo(1), 2));
        SPEED_UPGRADE_3 = Main.ITEMS.register("speed_upgrade_3", 
                () -> new SpeedUpgradeItem(new Item.Properties().stacksTo(1), 3));
        // The instant speed upgrade is passed level 4, one step above level 3, so SpeedUpgradeItem
        // tells them apart by that number.
        SPEED_UPGRADE_INSTANT = Main.ITEMS.register("speed_upgrade_instant", 
                () -> new SpeedUpgradeItem(new Item.Properties().stacksTo(1), 4));
        
        // Register range upgrades
        RANGE_UPGRADE_1 = Main.ITEMS.register("range_upgrade_1", 
                () -> new RangeUpgradeItem(new Item.Properties().stacksTo(1), 1));
        RANGE_UPGRADE_2 = Main.ITEMS.register("range_upgrade_2", 
                () -> new RangeUpgradeItem(new Item.Properties().stacksTo(1), 2));
        RANGE_UPGRADE_3 = Main.ITEMS.register("range_upgrade_3", 
                () -> new RangeUpgradeItem(new Item.Properties().stacksTo(1), 3));
        // The infinite range upgrade likewise uses level 4.
        RANGE_UPGRADE_INFINITE = Main.ITEMS.register("range_upgrade_infinite", 
                () -> new RangeUpgradeItem(new Item.Properties().stacksTo(1), 4));
    }
}
