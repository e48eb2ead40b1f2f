// Stand-in for DataFixerUpper's Products: groups of record codec fields, reduced to one and two fields.
package com.mojang.datafixers;

import java.util.function.BiFunction;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public interface Products {
    record P1<F extends K1, T1>(App<F, T1> t1) {
        public <T2> P2<F, T1, T2> and(App<F, T2> t2) { return new P2<>(t1, t2); }
    }

    record P2<F extends K1, T1, T2>(App<F, T1> t1, App<F, T2> t2) {
        /** Reads both fields from the same JSON object and builds the value from them. */
        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, BiFunction<T1, T2, R> function) {
            RecordCodecBuilder<?, T1> a = (RecordCodecBuilder<?, T1>) t1;
            RecordCodecBuilder<?, T2> b = (RecordCodecBuilder<?, T2>) t2;
            return (App<F, R>) (App<?, R>) new RecordCodecBuilder<>(json -> function.apply(a.read().apply(json), b.read().apply(json)));
        }
    }
}
