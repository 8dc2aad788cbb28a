// Stand-in for Minecraft 1.21.1's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    /**
     * Null until a menu opens; the game's player always holds at least its inventory menu.
     */
    public AbstractContainerMenu containerMenu;
    private GameType gameMode = GameType.SURVIVAL;
    private int permissionLevel;

    protected Player(Level level) { super(level); }

    public Inventory getInventory() { return inventory; }

    public boolean setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
        return true;
    }

    public boolean isCreative() { return gameMode == GameType.CREATIVE; }

    public void setPermissionLevel(int permissionLevel) { this.permissionLevel = permissionLevel; }

    public int getPermissionLevel() { return permissionLevel; }

    public boolean hasPermissions(int level) { return permissionLevel >= level; }
}
