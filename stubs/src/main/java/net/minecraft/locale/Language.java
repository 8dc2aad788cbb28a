// Stand-in for Minecraft 1.21.1's Language: en_us from assets/<namespace>/lang for minecraft and every loaded mod.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.Gson;

import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;

public class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            Stream.concat(Stream.of("minecraft"), ModLoader.getMods().stream().map(ModContainer::getModId)).forEach(instance::load);
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    private void load(String namespace) {
        try {
            for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    entries.putAll(new Gson().fromJson(reader, Map.class));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String format(String key, Object... args) {
        String pattern = entries.getOrDefault(key, key);
        Object[] texts = Stream.of(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        // String.format is used, so a stray percent sign or too few arguments throws, where the
        // game's translated text does not throw.
        return String.format(pattern, texts);
    }
}
