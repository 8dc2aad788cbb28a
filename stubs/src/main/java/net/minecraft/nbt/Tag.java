// Stand-in for Minecraft 1.21.1's Tag: a value that is saved with the world.
package net.minecraft.nbt;

public interface Tag {
}
