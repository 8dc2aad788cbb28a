// Stand-in for Minecraft 1.21.1's Component: literal or translated text, without styles.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

@FunctionalInterface
public interface Component {
    String getString();

    static Component literal(String text) { return () -> text; }

    static Component translatable(String key, Object... args) { return () -> Language.getInstance().format(key, args); }
}
