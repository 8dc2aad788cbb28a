// Stand-in for Minecraft 1.21.1's Items: the few vanilla items the host's data uses.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    private Items() {}

    /**
     * Air is a BlockItem here; in Minecraft it is an AirItem, which is not a BlockItem.
     */
    public static final Item AIR = register("air", new BlockItem(Blocks.AIR, new Item.Properties()));
    public static final Item OAK_LOG = block(Blocks.OAK_LOG);
    public static final Item OAK_PLANKS = block(Blocks.OAK_PLANKS);
    public static final Item CRAFTING_TABLE = block(Blocks.CRAFTING_TABLE);
    public static final Item CRAFTER = block(Blocks.CRAFTER);
    public static final Item IRON_BLOCK = block(Blocks.IRON_BLOCK);
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item IRON_NUGGET = register("iron_nugget", new Item(new Item.Properties()));
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
    /**
     * Minecraft makes this a PickaxeItem with the iron tier.
     */
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new TieredItem(new Item.Properties().stacksTo(1)));

    private static Item block(Block block) {
        return register(BuiltInRegistries.BLOCK.getKey(block).path(), new BlockItem(block, new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
