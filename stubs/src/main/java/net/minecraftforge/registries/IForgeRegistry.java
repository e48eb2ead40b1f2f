// Stand-in for Forge's IForgeRegistry: a registry of values by ResourceLocation.
package net.minecraftforge.registries;

import java.util.Collection;
import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    void register(ResourceLocation key, V value);
    V getValue(ResourceLocation key);
    ResourceLocation getKey(V value);
    Collection<V> getValues();

    /** Reads a value by its id string. */
    default Codec<V> getCodec() { return json -> getValue(new ResourceLocation(json.getAsString())); }
}
