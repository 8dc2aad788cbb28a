// Stand-in for Minecraft 1.21.1's Blocks: the few vanilla blocks the host's data uses.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    private Blocks() {}

    public static final Block AIR = register("air");
    public static final Block OAK_LOG = register("oak_log");
    public static final Block OAK_PLANKS = register("oak_planks");
    public static final Block CRAFTING_TABLE = register("crafting_table");
    public static final Block CRAFTER = register("crafter");
    public static final Block IRON_BLOCK = register("iron_block");

    private static Block register(String name) {
        // Plain Blocks here; Minecraft's air, oak log, crafting table and crafter use their own
        // subclasses.
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), new Block(BlockBehaviour.Properties.of()));
    }
}
