/*
 * Teleports a server-side player who keeps looking at one living entity for FOCUS_TICKS ticks
 * while wearing the ender lens. Each end-phase tick reads and writes three keys in the player's
 * persistent data: the focused UUID, the tick the focus began and a cooldown deadline.
 * pickLivingEntity casts the view ray, and onPlayerTick compares its result with the stored UUID.
 * When the time is up, teleportToEntitySafe finds a spot with isSafeStandPos and moves the player,
 * with playEndermanFX at both ends. A failed precondition clears the focus, so timing restarts.
 */
package net.mivitec.uniqueaccessories.system;

import java.util.UUID;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EnderLensEvents {
    private static final int FOCUS_TICKS = 40;    // 2 sec
    private static final int COOLDOWN_TICKS = 1;   // 0.05s
    private static final double MAX_DIST = 320.0; // Максимальная дальность фокуса в блоках

    private static final String TAG_FOCUS_START = "ua_enderlens_focus_start";
    private static final String TAG_FOCUS_UUID = "ua_enderlens_focus_uuid";
    private static final String TAG_COOLDOWN_UNTIL = "ua_enderlens_cd_until";

    @SubscribeEvent
    @SuppressWarnings("ConstantConditions")
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        // Only the END phase is handled, so the focus logic runs once per tick instead of twice.
        if (e.phase != TickEvent.Phase.END) return;

        Player p = e.player;
        Level lvl = p.m_9236_();
        if (lvl.f_46443_) return;
        if (!(lvl instanceof ServerLevel sl)) return;

        if (!p.m_6084_() || p.m_5833_()) return;

        boolean equipped = CuriosApi.getCuriosInventory(p)
                .map(inv -> !inv.findCurios(s -> s.m_150930_(UAItems.ENDER_LENS.get())).isEmpty())
                .orElse(false);
        if (!equipped) {
            resetFocus(p);
            return;
        }

        long now = sl.m_46467_();
        // The cooldown is written only after a successful teleport, as now + COOLDOWN_TICKS.
        if (now < p.getPersistentData().m_128454_(TAG_COOLDOWN_UNTIL)) {
            resetFocus(p);
            return;
        }

        if (!p.m_150108_()) {
            resetFocus(p);
            return;
        }

        LivingEntity looking = pickLivingEntity(p, MAX_DIST);
        if (looking == null) {
            resetFocus(p);
            return;
        }

        CompoundTag pd = p.getPersistentData();
        UUID prev = pd.m_128403_(TAG_FOCUS_UUID) ? pd.m_128342_(TAG_FOCUS_UUID) : null;

        // A new or different target restarts the timer at the current tick and returns. The
        // teleport can only fire on a later tick while the same UUID stays in view.
        if (prev == null || !prev.equals(looking.m_20148_())) {
            pd.m_128362_(TAG_FOCUS_UUID, looking.m_20148_());
            pd.m_128356_(TAG_FOCUS_START, now);
            return;
        }

        long started = pd.m_128454_(TAG_FOCUS_START);
        // Example: a focus stored at tick 1000 fires at tick 1040 or later, and a successful
        // teleport then sets the deadline to 1041. The focus is cleared whether or not the
        // teleport succeeds, so another attempt needs a full FOCUS_TICKS again.
        if (now - started >= FOCUS_TICKS) {
            if (teleportToEntitySafe(sl, p, looking)) {
                pd.m_128356_(TAG_COOLDOWN_UNTIL, now + COOLDOWN_TICKS);
            }
            resetFocus(p);
        }
    }

    private static void resetFocus(Player p) {
        CompoundTag pd = p.getPersistentData();
        pd.m_128473_(TAG_FOCUS_START);
        if (pd.m_128441_(TAG_FOCUS_UUID)) {
            pd.m_128473_(TAG_FOCUS_UUID);
        }
    }

    /**
     * Gives the entity hit on the view ray, or null. The ray is first cut at the first collider
     * block it meets. The search box is the player's box stretched along the look vector to that
     * limit and grown by 1 block per side. The filter keeps only living, alive entities other than
     * the player that pass m_6087_.
     */
    private static LivingEntity pickLivingEntity(Player p, double maxDist) {
        Vec3 eyePos = p.m_20299_(1.0F);
        Vec3 look = p.m_20154_();
        Vec3 end = eyePos.m_82549_(look.m_82490_(maxDist));

        // Пересечение с блоком (если ближе — ограничим дистанцию взгляда)
        HitResult blockHit = p.m_9236_().m_45547_(new ClipContext(
                eyePos, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, p));
        double limit = maxDist;
        if (blockHit.m_6662_() != HitResult.Type.MISS) {
            limit = eyePos.m_82554_(blockHit.m_82450_());
        }

        AABB box = p.m_20191_().m_82369_(look.m_82490_(limit)).m_82400_(1.0D);
        EntityHitResult ehr = ProjectileUtil.m_37304_(
                p.m_9236_(), p, eyePos, eyePos.m_82549_(look.m_82490_(limit)), box,
                (Entity e) -> e instanceof LivingEntity && e.m_6087_() && e.m_6084_() && e != p);

        if (ehr == null) return null;
        double entDist = eyePos.m_82554_(ehr.m_82450_());
        if (entDist > limit) return null; // за стеной
        return (LivingEntity) ehr.m_82443_();
    }

    /**
     * Searches the target's own column first, then the eight neighbouring columns in the order of
     * offsets, using the same vertical pattern in each. The first position that isSafeStandPos
     * accepts wins. Returns true only when a spot is found and the player is a ServerPlayer.
     */
    private static boolean teleportToEntitySafe(ServerLevel sl, Player p, LivingEntity target) {
        Vec3 from = p.m_20182_();

        BlockPos base = target.m_20183_();
        BlockPos best = null;

        // ищем по узкому коридору вверх/вниз
        int range = 6;
        // The order in each column is +0, -0 (the same block twice), then +1, -1, up to +6, -6.
        // Nearer heights are tried first, and upward before downward at an equal distance.
        for (int dy = 0; dy <= range; dy++) {
            for (int sign = 0; sign <= 1; sign++) {
                int yOff = (sign == 0) ? dy : -dy;
                BlockPos pos = new BlockPos(base.m_123341_(), base.m_123342_() + yOff, base.m_123343_());
                if (isSafeStandPos(sl, pos, p)) {
                    best = pos;
                    break;
                }
            }
            if (best != null) break;
        }

        if (best == null) {
            int[][] offsets = new int[][]{
                    {1, 0}, {-1, 0}, {0, 1}, {0, -1},
                    {1, 1}, {-1, 1}, {1, -1}, {-1, -1}
            };
            outer:
            for (int[] off : offsets) {
                BlockPos side = base.m_7918_(off[0], 0, off[1]);
                for (int dy = 0; dy <= range; dy++) {
                    for (int sign = 0; sign <= 1; sign++) {
                        int yOff = (sign == 0) ? dy : -dy;
                        BlockPos pos = new BlockPos(side.m_123341_(), side.m_123342_() + yOff, side.m_123343_());
                        if (isSafeStandPos(sl, pos, p)) {
                            best = pos;
                            break outer;
                        }
                    }
                }
            }
        }

        if (best == null) return false;

        // The player lands at the block centre in x and z and on the block's lower face in y, the
        // same placement that isSafeStandPos tests.
        double px = best.m_123341_() + 0.5;
        double py = best.m_123342_();
        double pz = best.m_123343_() + 0.5;
        Vec3 to = new Vec3(px, py, pz);

        if (p instanceof ServerPlayer sp) {
            // Визуал на старте
            playEndermanFX(sl, from);

            sp.m_8999_(sl, px, py, pz, sp.m_146908_(), sp.m_146909_());

            // Визуал на новом
            playEndermanFX(sl, to);

            sp.f_19789_ = 0.0F;
            return true;
        }

        return false;
    }

    /**
     * Rejects a spot when m_60795_ holds for the block below the feet. Example: an entity at x
     * 10.3 tested against feet x 12 has its box shifted by 12 + 0.5 - 10.3 = 2.2 in x before
     * m_45756_ checks it.
     */
    private static boolean isSafeStandPos(ServerLevel sl, BlockPos feet, Entity ref) {
        if (sl.m_8055_(feet.m_7495_()).m_60795_()) return false;
        // The entity's box is moved to where the teleport would put it, centred on the block.
        return sl.m_45756_(ref, ref.m_20191_().m_82386_(feet.m_123341_() + 0.5 - ref.m_20185_(),
                feet.m_123342_() - ref.m_20186_(), feet.m_123343_() + 0.5 - ref.m_20189_()));
    }

    /**
     * Plays the sound at pos and spawns two particle bursts of 64 and 16 particles one block above
     * pos. It is called once at the departure point and once at the arrival point.
     */
    private static void playEndermanFX(ServerLevel level, Vec3 pos) {
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0f, 1.0f);
        level.m_8767_(ParticleTypes.f_123760_, pos.f_82479_, pos.f_82480_ + 1, pos.f_82481_, 64, 0.5, 0.5, 0.5, 0.0);
        level.m_8767_(ParticleTypes.f_123789_, pos.f_82479_, pos.f_82480_ + 1, pos.f_82481_, 16, 0.4, 0.3, 0.4, 0.0);
    }
}
