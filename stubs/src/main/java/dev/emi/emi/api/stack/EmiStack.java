// Stand-in for EMI's EmiStack.
package dev.emi.emi.api.stack;

import net.minecraft.world.item.ItemStack;

public record EmiStack(ItemStack itemStack) {
    public static EmiStack of(ItemStack stack) { return new EmiStack(stack.copy()); }

    /**
     * Returns the single stored copy on every call, so changes to it persist, whereas EMI builds a
     * fresh ItemStack each time.
     */
    public ItemStack getItemStack() { return itemStack; }
}
