// Stand-in for Minecraft 1.21.1's HolderLookup: recipes take a Provider; nothing is looked up through it.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
