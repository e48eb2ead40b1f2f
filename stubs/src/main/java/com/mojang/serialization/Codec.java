// Stand-in for Mojang's Codec: reduced to reading a value from JSON (parse is the host's reader).
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
    A parse(JsonElement json);

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }
}
