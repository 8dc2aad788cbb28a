// Stand-in for Minecraft 1.21.1's CompoundTag: values by name, read back as 0, false, "" or an empty tag when absent.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean isEmpty() { return values.isEmpty(); }

    public Tag put(String key, Tag value) { return values.put(key, value) instanceof Tag old ? old : null; }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }

    /**
     * Each getter here reads only what its own put stored; the game converts numbers, so
     * putBoolean(true) reads 1 by getInt.
     */
    public int getInt(String key) { return values.get(key) instanceof Integer value ? value : 0; }
    public boolean getBoolean(String key) { return values.get(key) instanceof Boolean value && value; }
    public String getString(String key) { return values.get(key) instanceof String value ? value : ""; }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag value ? value : new CompoundTag(); }
}
