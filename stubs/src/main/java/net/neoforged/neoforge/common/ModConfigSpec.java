// Stand-in for NeoForge 21.1's ModConfigSpec: values start at their defaults once the spec is loaded, and can be set.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec {
    private boolean loaded;

    public void load() { loaded = true; }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder comment(String comment) { return this; }
        public Builder push(String path) { return this; }
        public Builder pop() { return this; }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T config = consumer.apply(this);
            ModConfigSpec spec = new ModConfigSpec();
            values.forEach(value -> value.spec = spec);
            return Pair.of(config, spec);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        /**
         * Both defineInRange overloads ignore path and bounds, unlike NeoForge, which checks a
         * loaded value against min and max.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return add(new IntValue(defaultValue)); }
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return add(new DoubleValue(defaultValue)); }
        public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(defaultValue)); }

        /**
         * The element validator is ignored; NeoForge uses it to reject bad list entries.
         */
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(defaultValue));
        }
    }

    public static class ConfigValue<T> {
        private ModConfigSpec spec;
        private T value;

        ConfigValue(T defaultValue) { this.value = defaultValue; }

        public T get() {
            if (spec == null || !spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value;
        }

        public void set(T value) { this.value = value; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue) { super(defaultValue); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double defaultValue) { super(defaultValue); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) { super(defaultValue); }
    }
}
