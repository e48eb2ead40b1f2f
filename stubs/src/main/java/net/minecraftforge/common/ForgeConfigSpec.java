// Stand-in for Forge's ForgeConfigSpec: typed values with defaults and ranges, kept in a night-config TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(v -> v.spec = this);
    }

    /** Host: loads the file; a missing, mistyped or out-of-range value becomes its default; writes the file back. */
    public void setConfig(CommentedFileConfig file) {
        // Loads the file itself and always saves it back, where Forge's setConfig leaves loading
        // to its caller and saves only after correcting a value.
        file.load();
        for (ConfigValue<?> v : values) {
            Object raw = file.get(v.path), fixed = v.correct(raw);
            if (!Objects.equals(raw, fixed)) file.set(v.path, fixed);
            if (v.comment != null) file.setComment(v.path, v.comment);
        }
        config = file;
        save();
    }

    public void save() { config.save(); }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String text) { comment = text; return this; }
        public Builder push(String section) { path.add(section); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }

        public DoubleValue defineInRange(String name, double def, double min, double max) { return add(new DoubleValue(key(name), def, min, max)); }
        public IntValue defineInRange(String name, int def, int min, int max) { return add(new IntValue(key(name), def, min, max)); }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T o = consumer.apply(this);
            return Pair.of(o, new ForgeConfigSpec(values));
        }

        private List<String> key(String name) {
            List<String> p = new ArrayList<>(path);
            p.add(name);
            return p;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }
    }

    public abstract static class ConfigValue<T> {
        final List<String> path;
        private final T def;
        String comment;
        ForgeConfigSpec spec;

        ConfigValue(List<String> path, T def) { this.path = path; this.def = def; }
        /** The value to keep for what the file holds: itself (as T) when valid, else the default. */
        abstract T correct(Object raw);
        /** Before the file is loaded: the default. */
        public T get() { return spec.config == null ? def : spec.config.get(path); }
        public void set(T value) { spec.config.set(path, value); }
        public T getDefault() { return def; }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min, max;
        DoubleValue(List<String> path, double def, double min, double max) { super(path, def); this.min = min; this.max = max; }
        @Override Double correct(Object raw) {
            return raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : getDefault();
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;
        IntValue(List<String> path, int def, int min, int max) { super(path, def); this.min = min; this.max = max; }
        @Override Integer correct(Object raw) {
            return (raw instanceof Integer || raw instanceof Long) && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max
                    ? ((Number) raw).intValue() : getDefault();
        }
    }
}
