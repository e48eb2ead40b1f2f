// Stand-in for Mojang's MapCodec: one named field of a JSON object, read with its codec.
package com.mojang.serialization;

import java.util.function.Function;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    MapCodec(String name, Codec<A> codec) { this.name = name; this.codec = codec; }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(json -> codec.parse(json.get(name)));
    }
}
