/*
 * When a player wearing the Amplifier Stone curio right-clicks any InstrumentItem, plays a sound,
 * hits every other living entity within a configured radius for configured damage, and queues a
 * smoke ring. Rings live in a per-level map shared by both handlers: the click handler only
 * appends bursts, and the END level tick draws each ring one step larger and drops it when its age
 * reaches its lifetime. Each burst therefore shows on the tick after the click at the earliest.
 */
package net.mivitec.uniqueaccessories.system;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.InstrumentItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * After right-clicking (using) any InstrumentItem, emits an expanding smoke ring
 * at the PLAYER's feet for visual feedback, and deals AoE damage centered on the player.
 */
@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AmplifierStoneEvents {

    // Visual config
    private static final int BURST_LIFETIME_TICKS = 4;   // per ring lifetime
    /**
     * Radius grows linearly with age, so with a lifetime of 4 the rings are drawn at 0.8, 2.0, 3.2
     * and 4.4 blocks before the burst is removed.
     */
    private static final double R_START = 0.8;           // first ring start radius
    private static final double R_SPEED = 1.2;           // blocks/tick
    private static final int    RING_POINTS = 32;        // points per ring
    /**
     * Passed as the per-axis spread of each single particle, so points wander slightly off the
     * exact circle.
     */
    private static final double JITTER_XZ = 0.05;        // slight scatter
    private static final double JITTER_Y  = 0.02;
    private static final double BASE_Y_OFFSET = 0.10;    // lift off the ground a bit

    /**
     * Centre and lifetime are fixed when the burst is queued; only age changes, once per level
     * tick.
     */
    private static class SmokeBurst {
        final double x,y,z;
        final int life;
        int age = 0;
        SmokeBurst(double x, double y, double z, int life) {
            this.x=x; this.y=y; this.z=z; this.life=life;
        }
    }

    /**
     * Weak keys let a level's queued bursts be dropped once nothing else holds that level, without
     * any explicit cleanup.
     */
    private static final Map<ServerLevel, List<SmokeBurst>> BURSTS = new WeakHashMap<>();

    /**
     * The stored y is already lifted by BASE_Y_OFFSET, so the tick handler draws at burst.y
     * unchanged.
     */
    private static void addBurst(ServerLevel level, double x, double y, double z) {
        BURSTS.computeIfAbsent(level, k -> new ArrayList<>())
                .add(new SmokeBurst(x, y + BASE_Y_OFFSET, z, BURST_LIFETIME_TICKS));
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem e) {
        Level level = e.getLevel();
        if (level.f_46443_) return;

        Player p = e.getEntity();
        ItemStack used = e.getItemStack();
        if (!(used.m_41720_() instanceof InstrumentItem)) return;

        boolean equipped = CuriosApi.getCuriosInventory(p)
                .map(inv -> !inv.findCurios(st -> st.m_150930_(UAItems.AMPLIFIER_STONE.get())).isEmpty())
                .orElse(false);
        // The equipped check runs before the m_36335_() check and all effects.
        if (!equipped) return;

        // Returns without sound, ring or damage whenever m_36335_().m_41519_ reports true for the
        // used item.
        if (p.m_36335_().m_41519_(used.m_41720_())) return;

        double radius = UAConfig.COMMON.amplifierStoneRadius.get();
        double damage = UAConfig.COMMON.amplifierStoneDamage.get();

        // The cast assumes any Level reaching here is a ServerLevel; another Level type would
        // throw ClassCastException.
        ServerLevel serverLevel = (ServerLevel) level;

        serverLevel.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(),
                SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, 1.0F);
        addBurst(serverLevel, p.m_20185_(), p.m_20186_(), p.m_20189_());

        AABB area = p.m_20191_().m_82400_(radius);
        // The predicate keeps entities for which m_6084_ is true and m_20147_ is false, and always
        // excludes the user, so the player never hits themselves.
        List<LivingEntity> mobs = serverLevel.m_6443_(LivingEntity.class,
                area,
                entity -> entity.m_6084_() && !entity.m_20147_() && entity != p);
        for (LivingEntity mob : mobs) {
            // A new damage source from m_269075_(p) is built for each target, and the configured
            // double is narrowed to float.
            mob.m_6469_(serverLevel.m_269111_().m_269075_(p), (float) damage);
        }
    }

    // ---- Render soft smoke rings each level tick (server side)
    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent e) {
        // Running only in the END phase draws each ring at most once per level tick.
        if (e.phase != TickEvent.Phase.END) return;
        if (e.level.f_46443_) return;

        ServerLevel serverLevel = (ServerLevel) e.level;
        List<SmokeBurst> list = BURSTS.get(serverLevel);
        // Levels that never had a burst return here without touching the map.
        if (list == null || list.isEmpty()) return;

        Iterator<SmokeBurst> iterator = list.iterator();
        while (iterator.hasNext()) {
            SmokeBurst burst = iterator.next();

            double radius = R_START + R_SPEED * burst.age;  // grows outward
            for (int i = 0; i < RING_POINTS; i++) {
                // Points are evenly spaced, 2π/32 radians (11.25 degrees) apart, all at the same
                // height.
                double angle = 2 * Math.PI * i / RING_POINTS;
                double px = burst.x + Math.cos(angle) * radius;
                double pz = burst.z + Math.sin(angle) * radius;
                serverLevel.m_8767_(ParticleTypes.f_123796_,
                        px, burst.y, pz,
                        1,
                        JITTER_XZ, JITTER_Y, JITTER_XZ,
                        0.0);
            }

            // Age increases after drawing, so a burst created with life 4 is drawn at ages 0 to 3
            // and removed after the fourth draw.
            burst.age++;

            if (burst.age >= burst.life) {
                // Removal goes through the iterator because removing from the list inside this
                // loop would throw ConcurrentModificationException.
                iterator.remove();
            }
        }
    }
}
