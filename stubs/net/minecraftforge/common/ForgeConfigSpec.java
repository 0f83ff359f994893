// Stand-in for net.minecraftforge.common.ForgeConfigSpec (Minecraft 1.20.1 / Forge 47 / Brigadier): only what yourmod calls; values are read from (and corrected into) a night-config TOML config as Forge does.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Builder collects values with their path and pending comment, build freezes the list, and
 * setConfig loads each value into a cached field that get then returns.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    /** Takes each value from the config, putting its default (and comment) where it is missing or invalid, as Forge's correct() does; returns how many were put. */
    public int setConfig(CommentedConfig config) {
        int corrected = 0;
        for (ConfigValue<?> v : values) if (!v.load(config)) corrected++;
        return corrected;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }
        /**
         * Clears any pending comment, so a comment given before push is lost, while Forge attaches
         * it to the pushed category.
         */
        public Builder push(String name) { path.add(name); comment = ""; return this; }

        public Builder pop() { path.remove(path.size() - 1); return this; }

        private <V extends ConfigValue<?>> V add(V value) { values.add(value); comment = ""; return value; }
        private List<String> key(String name) { List<String> key = new ArrayList<>(path); key.add(name); return key; }

        public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(key(name), comment, defaultValue)); }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            String range = "Range: " + min + " ~ " + max;
            return add(new IntValue(key(name), comment.isEmpty() ? range : comment + "\n" + range, defaultValue, min, max));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private final Predicate<Object> valid;
        private T value;

        ConfigValue(List<String> path, String comment, T defaultValue, Predicate<Object> valid) {
            this.path = path; this.comment = comment; this.defaultValue = defaultValue; this.valid = valid;
            value = defaultValue;
        }
        @Override
        public T get() { return value; }

        /** Reads the value from the config, or puts the default there (false then). */
        @SuppressWarnings("unchecked")
        boolean load(CommentedConfig config) {
            Object read = config.get(path);
            if (valid.test(read)) {
                value = (T) read;
                return true;
            }
            config.set(path, defaultValue);
            if (!comment.isEmpty()) config.setComment(path, comment);
            value = defaultValue;
            return false;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String comment, boolean defaultValue) { super(path, comment, defaultValue, v -> v instanceof Boolean); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue, v -> v instanceof Integer i && i >= min && i <= max);
        }
    }
}
