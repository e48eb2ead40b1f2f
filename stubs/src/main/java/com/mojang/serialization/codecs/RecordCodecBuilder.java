// Stand-in for Mojang's RecordCodecBuilder: a codec that reads a JSON object's fields and builds a value from them.
package com.mojang.serialization.codecs;

import java.util.function.Function;
import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;

/** Host: read gives a field's (or the whole record's) value from the object. */
public record RecordCodecBuilder<O, F>(Function<JsonObject, F> read) implements App<RecordCodecBuilder.Mu<O>, F> {
    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        Function<JsonObject, O> r = ((RecordCodecBuilder<O, O>) builder.apply(new Instance<>())).read;
        return json -> r.apply(json.getAsJsonObject());
    }

    public static final class Instance<O> {
        public <T1> Products.P1<Mu<O>, T1> group(App<Mu<O>, T1> t1) { return new Products.P1<>(t1); }
    }

    public static final class Mu<O> implements K1 {}
}
