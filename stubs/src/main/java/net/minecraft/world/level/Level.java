// Stand-in for Minecraft's Level: keeps an entity list, a block map (unset positions are air), game time, day time and a random.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public final boolean f_46443_;
    /** Not final here, so a host may put in a seeded random. */
    public RandomSource f_46441_ = RandomSource.m_216327_();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected long gameTime, dayTime;
    private DamageSources damageSources;

    public Level(boolean clientSide) { f_46443_ = clientSide; }

    public boolean m_5776_() { return f_46443_; }
    public RandomSource m_213780_() { return f_46441_; }
    public long m_46467_() { return gameTime; }

    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources();
        return damageSources;
    }

    /** Day for the first half of each 24000-tick day (day time 0 is sunrise); no weather. */
    public boolean m_46461_() {
        return Math.floorMod(dayTime, 24000L) < 12000L;
    }

    // Blocks

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos.m_7949_(), state);
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /** Breaks the block to air (drops are not simulated); false when it was air already. */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        if (m_8055_(pos).m_60795_()) return false;
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    private AABB collisionBox(BlockPos pos, BlockState state) {
        VoxelShape s = state.m_60812_(this, pos);
        return s.m_83281_() ? null : s.m_83215_().m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    /** No block collision box intersects the given box, as the entity would stand. */
    public boolean m_45756_(Entity e, AABB box) {
        for (Map.Entry<BlockPos, BlockState> b : blocks.entrySet()) {
            AABB c = collisionBox(b.getKey(), b.getValue());
            if (c != null && c.m_82381_(box)) return false;
        }
        return true;
    }

    /** The nearest block collision box the segment enters, else a miss at its end. */
    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 best = null;
        BlockPos bestPos = null;
        AABB bestBox = null;
        for (Map.Entry<BlockPos, BlockState> b : blocks.entrySet()) {
            AABB c = collisionBox(b.getKey(), b.getValue());
            if (c == null) continue;
            Vec3 hit = c.m_82371_(ctx.from, ctx.to).orElse(null);
            if (hit != null && (best == null || hit.m_82557_(ctx.from) < best.m_82557_(ctx.from))) { best = hit; bestPos = b.getKey(); bestBox = c; }
        }
        Vec3 d = ctx.to.m_82546_(ctx.from);
        if (best == null) return BlockHitResult.m_82426_(ctx.to, face(-d.f_82479_, -d.f_82480_, -d.f_82481_), BlockPos.m_274561_(ctx.to.f_82479_, ctx.to.f_82480_, ctx.to.f_82481_));
        double e = 1.0E-7;
        Direction f = Math.abs(best.f_82479_ - bestBox.f_82288_) < e ? Direction.WEST : Math.abs(best.f_82479_ - bestBox.f_82291_) < e ? Direction.EAST
                : Math.abs(best.f_82480_ - bestBox.f_82289_) < e ? Direction.DOWN : Math.abs(best.f_82480_ - bestBox.f_82292_) < e ? Direction.UP
                : Math.abs(best.f_82481_ - bestBox.f_82290_) < e ? Direction.NORTH : Direction.SOUTH;
        return new BlockHitResult(best, f, bestPos, false);
    }

    private static Direction face(double x, double y, double z) {
        double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
        if (ax >= ay && ax >= az) return x > 0 ? Direction.EAST : Direction.WEST;
        if (ay >= az) return y > 0 ? Direction.UP : Direction.DOWN;
        return z > 0 ? Direction.SOUTH : Direction.NORTH;
    }

    // Entities

    /** Posts EntityJoinLevelEvent; when not cancelled the entity joins the list. */
    public boolean m_7967_(Entity e) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, this))) return false;
        entities.add(e);
        return true;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> test) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && test.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    // Sounds and particles do nothing.

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_7106_(ParticleOptions p, double x, double y, double z, double dx, double dy, double dz) {}
    public void m_7605_(Entity e, byte id) {}

    /** Host: one level tick: LevelTickEvent START, game and day time +1, each entity ticks (removed ones leave), LevelTickEvent END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        gameTime++;
        dayTime++;
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_()) e.m_8119_();
        entities.removeIf(Entity::m_213877_);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }
}
