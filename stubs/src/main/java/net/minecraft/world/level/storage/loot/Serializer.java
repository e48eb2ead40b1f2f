// Stand-in for Minecraft's loot Serializer: writes and reads one kind of loot object as JSON.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public interface Serializer<T> {
    void m_6170_(JsonObject json, T value, JsonSerializationContext ctx);

    T m_7561_(JsonObject json, JsonDeserializationContext ctx);
}
