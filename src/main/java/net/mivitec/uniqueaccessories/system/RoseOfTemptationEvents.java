/*
 * Lets a player who holds the rose in either hand, or wears it in a Curios slot, draw nearby
 * non-monster mobs and calm piglins toward them on the server. Each player tick first clears
 * expired lure marks within 32 blocks. With the rose, it lures mobs within 16 blocks; without it,
 * it releases mobs within 24 blocks that this player lured last. Luring sets the mob's ground
 * speed, and a bee's flying speed, to a fixed value by attribute modifier and writes a two-tick
 * expiry, the lurer's UUID and a cooldown to the mob's persistent NBT. The living-tick handler
 * ends expired lures on its own, so an unrefreshed mob regains its own speed within a few ticks.
 */
package net.mivitec.uniqueaccessories.system;

import java.util.List;
import java.util.UUID;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RoseOfTemptationEvents {

    // ===== 参数 =====
    private static final double LURE_RADIUS = 16.0;   // 吸引半径（格）
    private static final int    TICK_INTERVAL = 1;    // 更新间隔（tick）
    /**
     * Next allowed tick is now + 1, so a mob is skipped only for the rest of the current tick; a
     * second rose holder ticked in the same tick can neither steer it nor become its lurer.
     */
    private static final int    MOB_COOLDOWN = 1;    // 每个生物的最小刷新间隔（tick）

    private static final String TAG_CD = "ua_rose_tempt_cd";

    // —— 速度归一化：地面 0.22；青蛙 0.28；蜜蜂飞行 0.45 —— //
    private static final double BASE_GROUND_DEFAULT = 0.22;
    private static final double BASE_GROUND_FROG    = 0.28;
    private static final double BASE_FLY_BEE        = 0.45;

    /**
     * Fixed UUIDs let each refresh find and remove the previous modifier instead of stacking
     * another one.
     */
    private static final UUID UUID_SPEED_UNIFY = UUID.fromString("2a1a7b8c-01d2-4a73-9b37-5b1f98750001");
    private static final UUID UUID_FLYSPD_UNIFY = UUID.fromString("2a1a7b8c-01d2-4a73-9b37-5b1f98750002");

    // 只在“离开物品瞬间”的首个触碰周期里刹停一次（防追玩家）：生物 NBT 开关
    private static final String TAG_ROSE_DECEL_ONCE = "ua_rose_decel_once";

// TTL：服务端持续延长 2 ticks，一旦“没人续命”就过期还原
    private static final String TAG_ROSE_APPLIED_UNTIL = "ua_rose_applied_until";
    /**
     * The expiry is now + 2, so a mob last refreshed at tick 100 expires at tick 103, because
     * expiry checks use now > until.
     */
    private static final int    APPLY_TTL = 2;

    /** The player who last refreshed the mob's lure; only that player releases it. */
    private static final String TAG_ROSE_LURER = "ua_rose_lurer";


    /** 主循环：手持/饰品/离场/还原/吸引 */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Player p = e.player;
        Level lvl = p.m_9236_();
        if (lvl.f_46443_) return;
        if (!(lvl instanceof ServerLevel sl)) return;
        if (!p.m_6084_() || p.m_5833_()) return;

        // Runs before the interval check and whether or not the rose is held, so expired marks
        // near any living player get cleared.
        cleanupAroundPlayer(sl, p, 32.0);

        if (p.f_19797_ % TICK_INTERVAL != 0) return;

        boolean active = isHoldingOrEquipped(p);

        if (!active) {
            // 物品不在身：服务端对自己半径内的被影响生物集中还原，避免依赖“平原遇见”
            releaseInfluencedMobs(sl, p, LURE_RADIUS + 8.0);
            return;
        }

        // —— 下面是“吸引”逻辑 ——
        AABB box = p.m_20191_().m_82400_(LURE_RADIUS);
        // The search area is the player's bounding box grown by 16 on each axis, a cube rather
        // than a sphere.
        List<Mob> mobs = sl.m_6443_(Mob.class, box, (Mob m) -> isLurable(m, p));

        long now = sl.m_46467_();

        for (Mob m : mobs) {
            // 每体冷却：避免每 tick 重复下发 AI 指令
            long next = m.getPersistentData().m_128454_(TAG_CD);
            if (now < next) continue;
            m.getPersistentData().m_128356_(TAG_CD, now + MOB_COOLDOWN);

            // 坐下的已驯服狼不处理
            if (m instanceof Wolf w && w.m_21824_() && w.m_21825_()) continue;

            // 可引入的：先看玩家
            m.m_21563_().m_24960_(p, 25.0F, 25.0F);

            // —— 统一归一化：刚开始吸引时+延长TTL（本轮有效） —— //

            applyUniformSpeedWithTTL(m, now); // 写入临时倍率（带 TTL）
            // The last player to refresh the mob is recorded as lurer, and only that player may
            // release it in releaseInfluencedMobs.
            m.getPersistentData().m_128362_(TAG_ROSE_LURER, p.m_20148_());


            // —— 导航/停步逻辑（持续执行，不添加一次性本地计时） —— //
            if (m.m_21573_() != null) {
                double distSqr = m.m_20280_(p);
                // Compares squared distance with 2.25, i.e. 1.5 blocks, to avoid a square root:
                // further away the mob paths to the player at speed factor 1.1, closer in its path
                // is stopped.
                if (distSqr > 2.25) { // >1.5
                    m.m_21573_().m_5624_(p, 1.1);
                } else {
                    m.m_21573_().m_26573_();
                }
            }
        }
    }

    // ===== 离开物品瞬间：清除 + 一次刹停 =====
    @SubscribeEvent
    public static void onAnyLivingTick(LivingEvent.LivingTickEvent e) {
        // Runs for every mob on every tick, with no player involved, so lures end even when no
        // holder is nearby.
        if (!(e.getEntity() instanceof Mob m)) return;
        if (m.m_9236_().f_46443_) return;

        // 纯服务端 TTL 生效，没玩家也不会久滞
        long now = m.m_9236_().m_46467_();
        CompoundTag pd = m.getPersistentData();
        long until = pd.m_128454_(TAG_ROSE_APPLIED_UNTIL);
        // A zero or missing expiry means not lured; clearing the brake flag here means it lasts
        // only one tick after an expiry.
        if (until <= 0) {
            // 还没应用过：确保“单次刹停标记”是干净的，下次消失后才会刹停
            pd.m_128473_(TAG_ROSE_DECEL_ONCE);
            return;
        }

        // Strictly later than the expiry: a mark of 102 still holds at tick 102 and lapses at 103.
        if (now > until) {
            // 过期清除 + 返还基础值
            clearUniformSpeed(m); // 清除临时倍率
            pd.m_128473_(TAG_ROSE_APPLIED_UNTIL);

            // 只在“离开玩家瞬间”这一个周期做一次刹停
            if (!pd.m_128471_(TAG_ROSE_DECEL_ONCE)) {
                Vec3 dm = m.m_20184_();
                // Keeps 30% of horizontal velocity and all vertical velocity, e.g. (0.2, -0.08,
                // 0.1) becomes (0.06, -0.08, 0.03), so falling is unaffected.
                m.m_20334_(dm.f_82479_ * 0.30, dm.f_82480_, dm.f_82481_ * 0.30);
                m.m_6858_(false);
                if (m.m_21573_() != null && m.m_21573_().m_26572_()) {
                    m.m_21573_().m_26573_();
                }
                // 不再继续追人：AI 会因为没有“运行时速度倍率”而自然退出，此处不能更改原速
                pd.m_128379_(TAG_ROSE_DECEL_ONCE, true);
            }
        } else {
            // 过期前的“下一个周期”再次运行时，允许下次消失时再刹停一次
            pd.m_128473_(TAG_ROSE_DECEL_ONCE);
        }
    }


    // 释放：把半径内本玩家最后影响过的生物（有 TTL 标记的）全部“还原+清倍率+一次柔和刹停”
    private static void releaseInfluencedMobs(ServerLevel sl, Player p, double radius) {
        long now = sl.m_46467_();
        AABB box = p.m_20191_().m_82400_(radius);
        // Scans every mob in the box, not only those isLurable accepts, and acts only on ones
        // carrying an expiry mark.
        for (Mob m : sl.m_45976_(Mob.class, box)) {
            long until = m.getPersistentData().m_128454_(TAG_ROSE_APPLIED_UNTIL);
            if (until <= 0) continue; // 不是我们影响过的
            // A mob another holder lured last is left to that player's lure.
            if (!m.getPersistentData().m_128403_(TAG_ROSE_LURER)
                    || !p.m_20148_().equals(m.getPersistentData().m_128342_(TAG_ROSE_LURER))) continue;
            clearUniformSpeed(m);            // 清运行时 ADD
            m.getPersistentData().m_128473_(TAG_ROSE_APPLIED_UNTIL);
            m.getPersistentData().m_128473_(TAG_CD); // 允许下次重新吸引
            // 不改原速，只做一次“速度衰减+停止导航”
            if (m.m_21573_() != null && m.m_21573_().m_26572_()) {
                m.m_21573_().m_26573_();
            }
            Vec3 dm = m.m_20184_();
            // Same brake as the expiry path in onAnyLivingTick; since the expiry tag is already
            // removed, that path will not brake this mob again.
            m.m_20334_(dm.f_82479_ * 0.30, dm.f_82480_, dm.f_82481_ * 0.30);
            m.m_6858_(false);
        }
    }

    // ===== 工具 =====

    private static boolean isHoldingOrEquipped(Player p) {
        // Either hand or any Curios slot holding the rose turns luring on.
        boolean holding = p.m_21205_().m_150930_(UAItems.ROSE_OF_TEMPTATION.get())
                || p.m_21206_().m_150930_(UAItems.ROSE_OF_TEMPTATION.get());
        boolean equipped = CuriosApi.getCuriosInventory(p)
                .map(h -> !h.findCurios(st -> st.m_150930_(UAItems.ROSE_OF_TEMPTATION.get())).isEmpty())
                .orElse(false);
        return holding || equipped;
    }

    /**
     * 可被吸引的条件：
     * - 活着、未销毁
     * - 不是青蛙、猪灵蛮兵
     * - 猪灵/僵尸猪灵：无攻击目标，且不在愤怒等状态
     * - 其余敌对生物不吸引
     * - 狼：无愤怒、无目标；已驯服时需未坐下且属于该玩家
     * - 蜜蜂：无愤怒、无目标
     * - 其他：PathfinderMob 且无攻击目标
     */
    private static boolean isLurable(Mob m, Player owner) {
        // Frogs, brutes and both piglin kinds are decided before the monster-category check, so
        // that check never applies to piglins or zombified piglins.
        if (!m.m_6084_() || m.m_213877_()) return false;

        // 蛙特殊：不吸引（明确规则）
        if (m instanceof Frog) return false;

        // 猪灵蛮兵 / 猪灵 / 僵尸猪灵
        if (m instanceof PiglinBrute) return false;

        if (m instanceof Piglin piglin) {
            var brain = piglin.m_6274_();
            // A piglin is refused while it has a target or any of the five listed brain memories.
            if (m.m_5448_() != null) return false;
            if (brain.m_21874_(MemoryModuleType.f_26372_)) return false;
            if (brain.m_21874_(MemoryModuleType.f_26334_)) return false;
            if (brain.m_21874_(MemoryModuleType.f_148194_)) return false;
            if (brain.m_21874_(MemoryModuleType.IS_IN_MELEE_RANGE)) return false;
            if (brain.m_21874_(MemoryModuleType.f_217768_)) return false;
            return true;
        }

        if (m instanceof ZombifiedPiglin zp) {
            if (zp.m_5448_() != null) return false;
            var b = zp.m_6274_();
            if (b.m_21874_(MemoryModuleType.f_26334_)) return false;
            return true;
        }

        // 任意敌对：不吸引
        if (m.m_6095_().m_20674_() == MobCategory.MONSTER) return false;

        // 狼：野生且无敌意可吸引；已驯服时需未坐下且属于该玩家
        if (m instanceof Wolf w) {
            if (w.m_21660_() || w.m_5448_() != null) return false;
            if (w.m_21824_()) {
                if (w.m_21825_()) return false; // 坐下中
                // A tamed wolf that is standing is lured only by its owner; a wild wolf only needs
                // to be calm and without a target.
                return w.m_21830_(owner); // 只吸引自己的狼
            }
            return true; // 野生没事的可吸引
        }

        // 蜜蜂：无敌意且无目标时才吸引
        if (m instanceof Bee b) {
            if (b.m_21660_() || b.m_5448_() != null) return false;
            return true;
        }

        // 其他：非敌对的 PathfinderMob 且无攻击目标时吸引
        return m instanceof PathfinderMob && (m.m_5448_() == null);
    }

    /** 给当前生物写入/刷新“本轮有效”的临时倍率，并延长 TTL。 */
    private static void applyUniformSpeedWithTTL(Mob m, long now) {
        // Allays get no modifier and no expiry, so release, cleanup and expiry handling never
        // touch them.
        if (m instanceof Allay) return;

        AttributeInstance ms = m.m_21051_(Attributes.f_22279_);
        if (ms != null) {
            double target = (m instanceof Frog) ? BASE_GROUND_FROG : BASE_GROUND_DEFAULT;
            AttributeModifier old = ms.m_22111_(UUID_SPEED_UNIFY);
            // Removing the old modifier first keeps it out of the value read next, so the offset
            // is measured from the mob's own speed: 0.25 gives add = 0.22 - 0.25 = -0.03.
            if (old != null) ms.m_22130_(old);
            double add = target - ms.m_22135_();
            // Offsets within 1e-6 are skipped, so a mob already at the target speed carries no
            // modifier.
            if (Math.abs(add) > 1.0e-6) {
                ms.m_22118_(new AttributeModifier(
                        UUID_SPEED_UNIFY, "ua.rose.uniform_ground", add, AttributeModifier.Operation.ADDITION));
            }
        }

        if (m instanceof Bee) {
            AttributeInstance fs = m.m_21051_(Attributes.f_22280_);
            if (fs != null) {
                AttributeModifier oldF = fs.m_22111_(UUID_FLYSPD_UNIFY);
                if (oldF != null) fs.m_22130_(oldF);
                double addF = BASE_FLY_BEE - fs.m_22135_();
                if (Math.abs(addF) > 1.0e-6) {
                    fs.m_22118_(new AttributeModifier(
                            UUID_FLYSPD_UNIFY, "ua.rose.uniform_fly", addF, AttributeModifier.Operation.ADDITION));
                }
            }
        } else {
            // Mobs other than bees have any earlier flying modifier removed and get none added.
            AttributeInstance fs = m.m_21051_(Attributes.f_22280_);
            if (fs != null) {
                AttributeModifier oldF = fs.m_22111_(UUID_FLYSPD_UNIFY);
                if (oldF != null) fs.m_22130_(oldF);
            }
        }

        // 延长 TTL（纯服务端持续计时）
        m.getPersistentData().m_128356_(TAG_ROSE_APPLIED_UNTIL, now + APPLY_TTL);
    }

    /** 清除这只生物上的本模组临时倍率（地面/飞行） */
    private static void clearUniformSpeed(Mob m) {
        // Removes only the two modifiers with this class's UUIDs, leaving any other modifiers in
        // place; mobs that lack an attribute are skipped.
        AttributeInstance ms = m.m_21051_(Attributes.f_22279_);
        if (ms != null) {
            AttributeModifier old = ms.m_22111_(UUID_SPEED_UNIFY);
            if (old != null) ms.m_22130_(old);
        }
        AttributeInstance fs = m.m_21051_(Attributes.f_22280_);
        if (fs != null) {
            AttributeModifier oldF = fs.m_22111_(UUID_FLYSPD_UNIFY);
            if (oldF != null) fs.m_22130_(oldF);
        }
    }

    /**
     * 清理玩家周围已经 TTL 过期、但未正常清除的标记。
     */
    private static void cleanupAroundPlayer(ServerLevel sl, Player p, double radius) {
        long now = sl.m_46467_();
        AABB box = p.m_20191_().m_82400_(radius);

        for (Mob m : sl.m_45976_(Mob.class, box)) {
            long until = m.getPersistentData().m_128454_(TAG_ROSE_APPLIED_UNTIL);
            // Clears lapsed marks without the velocity brake that onAnyLivingTick applies on
            // expiry.
            if (until > 0 && now > until) {
                // 清理不再续命的过期标记
                clearUniformSpeed(m);
                m.getPersistentData().m_128473_(TAG_ROSE_APPLIED_UNTIL);
            }
            // （单次刹停的标记已在 onAnyLivingTick 里在“刚过期瞬间”处理过，这里不再处理速度）
        }
    }
}
