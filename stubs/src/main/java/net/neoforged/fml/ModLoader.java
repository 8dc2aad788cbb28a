// Stand-in for FML's mod loading (NeoForge 21.1): scan, construct, subscribers, registry events, configs.
package net.neoforged.fml;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final List<ModContainer> MODS = new ArrayList<>();
    private static final List<Class<?>> SCANNED = new ArrayList<>();

    private ModLoader() {}

    public static List<ModContainer> getMods() { return MODS; }

    /**
     * The classes found beside each META-INF/neoforge.mods.toml that carry the given annotation.
     */
    public static List<Class<?>> annotated(Class<? extends Annotation> annotation) {
        return SCANNED.stream().filter(type -> type.isAnnotationPresent(annotation)).toList();
    }

    public static void postEvent(Event event) { MODS.forEach(mod -> mod.getEventBus().post(event)); }

    public static synchronized void load(Dist dist) {
        if (!MODS.isEmpty()) return;
        try {
            ClassLoader loader = ModLoader.class.getClassLoader();
            for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
                Path root = Path.of(url.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                        String name = root.relativize(file).toString().replace('/', '.');
                        SCANNED.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                    }
                }
            }
            for (Class<?> type : annotated(Mod.class)) {
                IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
                ModContainer container = new ModContainer(type.getAnnotation(Mod.class).value(), modBus);
                Constructor<?> constructor = type.getConstructors()[0];
                Object[] args = Stream.of(constructor.getParameterTypes())
                        .map(p -> p == IEventBus.class ? modBus : p == ModContainer.class ? container : dist).toArray();
                constructor.newInstance(args);
                MODS.add(container);
                registerSubscribers(container, dist);
            }
            // Fires RegisterEvent only for these five registries, in this order, unlike NeoForge,
            // which fires it for every registry.
            List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.MENU, Registries.CREATIVE_MODE_TAB)
                    .forEach(key -> postEvent(new RegisterEvent(key, BuiltInRegistries.REGISTRY.get(key.location()))));
            // Only flags each spec as loaded, unlike FML, which reads each config file before its
            // values are used.
            MODS.forEach(mod -> mod.getConfigs().stream().map(ModConfig::spec).forEach(ModConfigSpec::load));
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static void registerSubscribers(ModContainer container, Dist dist) {
        for (Class<?> type : annotated(EventBusSubscriber.class)) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (!List.of(subscriber.value()).contains(dist)) continue;
            if (!subscriber.modid().isEmpty() && !subscriber.modid().equals(container.getModId())) continue;
            boolean modBusEvents = Stream.of(type.getMethods()).filter(m -> m.isAnnotationPresent(SubscribeEvent.class))
                    .map(Method::getParameterTypes).anyMatch(params -> IModBusEvent.class.isAssignableFrom(params[0]));
            (modBusEvents ? container.getEventBus() : NeoForge.EVENT_BUS).register(type);
        }
    }
}
