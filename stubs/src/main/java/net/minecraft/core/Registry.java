// Stand-in for Minecraft 1.21.1's Registry: entries by id, ids by entry, and tags bound by the host's data.
package net.minecraft.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> ids = new HashMap<>();
    private final Map<TagKey<T>, List<T>> tags = new HashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        if (registry.byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Adding duplicate key " + id);
        registry.ids.put(value, id);
        return value;
    }

    /**
     * An unknown id gives null, even for items, where the game's item registry gives air instead.
     */
    public T get(ResourceLocation id) { return byId.get(id); }
    public ResourceLocation getKey(T value) { return ids.get(value); }

    public void bindTag(TagKey<T> tag, List<T> values) { tags.put(tag, List.copyOf(values)); }
    public List<T> getTag(TagKey<T> tag) { return tags.getOrDefault(tag, List.of()); }
}
