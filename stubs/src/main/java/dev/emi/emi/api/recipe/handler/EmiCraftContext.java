// Stand-in for EMI's EmiCraftContext.
package dev.emi.emi.api.recipe.handler;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class EmiCraftContext<T extends AbstractContainerMenu> {
}
