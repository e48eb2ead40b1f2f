// Stand-in for Forge's ModLoadingContext: registration calls of the mod being loaded.
package net.minecraftforge.fml;

import java.util.function.Supplier;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    ModContainer active;

    public static ModLoadingContext get() { return INSTANCE; }
    public ModContainer getActiveContainer() { return active; }

    /**
     * A second config of the same type is appended here, where Forge replaces the first.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        active.configs.add(new ModConfig(type, spec, fileName));
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        active.extensions.put(point, extension);
    }
}
