// Stand-in for Minecraft's LootParams: the level and luck of one loot roll (its builder keeps the parameters it is given).
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {
    final ServerLevel level;
    final float luck;

    private LootParams(Builder b) { level = b.level; luck = b.luck; }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();
        private float luck;

        public Builder(ServerLevel level) { this.level = level; }

        public <T> Builder m_287286_(LootContextParam<T> p, T value) { params.put(p, value); return this; }
        public Builder m_287239_(float luck) { this.luck = luck; return this; }
        /**
         * The set is ignored, so missing required parameters throw nothing as they do in
         * Minecraft, and the kept parameters are not passed on.
         */
        public LootParams m_287235_(LootContextParamSet set) { return new LootParams(this); }
    }
}
