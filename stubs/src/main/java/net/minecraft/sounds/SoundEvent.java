// Stand-in for Minecraft 1.21.1's SoundEvent: a plain constant, nothing is played.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {
}
