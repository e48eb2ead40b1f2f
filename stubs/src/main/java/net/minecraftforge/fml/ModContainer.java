// Stand-in for Forge's ModContainer: one loaded mod with its instance, mod bus, configs and extension points.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class ModContainer {
    private final IEventBus eventBus = new EventBus();
    /**
     * Every registered config is kept here, whereas Forge keeps one per ModConfig.Type and a later
     * one replaces the earlier.
     */
    final List<ModConfig> configs = new ArrayList<>();
    final Map<Class<?>, Supplier<?>> extensions = new HashMap<>();
    Object mod;

    public Object getMod() { return mod; }
    public IEventBus getEventBus() { return eventBus; }
    public List<ModConfig> getConfigs() { return configs; }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(extensions.get(point)).map(s -> (T) s.get());
    }
}
