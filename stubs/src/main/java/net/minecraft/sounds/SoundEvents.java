// Stand-in for Minecraft 1.21.1's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private SoundEvents() {}

    public static final Holder<SoundEvent> UI_BUTTON_CLICK = Holder.direct(new SoundEvent(ResourceLocation.withDefaultNamespace("ui.button.click")));
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = new SoundEvent(ResourceLocation.withDefaultNamespace("entity.experience_orb.pickup"));
}
