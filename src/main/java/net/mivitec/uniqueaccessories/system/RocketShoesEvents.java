/*
 * Runs rocket-shoe flight on the server once per player tick, for players wearing the shoes in a
 * Curios slot. State lives in the player's persistent NBT under five keys: remaining fuel in
 * ticks, the count of consecutive thrust ticks, the accumulated bonus, the tick a hold stays
 * active until, and a seen-release flag. Landing refills fuel and requires one release before the
 * next thrust. Each held tick in the air then adds vertical speed, lowers fall distance, burns one
 * fuel tick and plays sound and jet particles.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RocketShoesEvents {

    // NBT 键
    private static final String TAG_REMAIN = "ua_rs_remain";
    private static final String TAG_CONT = "ua_rs_continuous";
    private static final String TAG_BONUS = "ua_rs_bonus";
    private static final String TAG_ACTIVE_UNTIL = "ua_rs_active_until";
    private static final String TAG_SEEN_RELEASE = "ua_rs_seen_release";

    // 动力设置
    private static final double BASE_UP = 0.17;     // 基础上升加速
    private static final double BONUS_STEP = 0.004;  // 持续按住时每tick增幅
    private static final double BONUS_MAX = 0.45;   // 上限
    private static final double VY_CAP = 0.75;   // 垂直速度上限

    /**
     * Searches the Curios inventory for any stack of the shoes; a player with no Curios inventory
     * counts as not wearing them.
     */
    private static boolean hasRocketShoes(Player p) {
        return CuriosApi.getCuriosInventory(p)
                .map(h -> !h.findCurios(st -> st.m_150930_(UAItems.ROCKET_SHOES.get())).isEmpty())
                .orElse(false);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        // Acts once per tick, in the END phase only.
        if (e.phase != TickEvent.Phase.END) return;
        Player p = e.player;
        if (p.m_9236_().f_46443_) return;

        // 需要饰品
        if (!hasRocketShoes(p)) {
            // Taking the shoes off clears streak and bonus but keeps remaining fuel, because full
            // is false.
            resetIfNeeded(p, false);
            return;
        }

        ServerLevel sl = (ServerLevel) p.m_9236_();
        long now = sl.m_46467_();

        // 配置：最大剩余量（ticks）
        int maxTicks = UAConfig.COMMON.rocketShoesMaxTicks.get();
        if (maxTicks < 1) maxTicks = 1;
        // Clamps the configured capacity to 1..400 ticks, e.g. a configured 0 gives 1 tick of
        // thrust and 1000 gives 400.
        if (maxTicks > 400) maxTicks = 400; // 上限 20 秒

        CompoundTag nbt = p.getPersistentData();
        int remain = nbt.m_128451_(TAG_REMAIN);
        int cont = nbt.m_128451_(TAG_CONT);
        double bonus = nbt.m_128459_(TAG_BONUS);
        long activeUntil = nbt.m_128454_(TAG_ACTIVE_UNTIL);
        // Missing keys read as zero or false, so a player has no fuel and no seen release until
        // the first landing; a hold counts while world time is at or before the stored
        // active-until tick, a key this class only reads.
        boolean seenRelease = nbt.m_128471_(TAG_SEEN_RELEASE);

        // 是否处于“按住空格”状态
        boolean pressed = now <= activeUntil;

        // 落地复位
        if (p.m_20096_()) {
            remain = maxTicks;       // 满格（以 tick 计）
            cont = 0;
            bonus = 0.0;
            seenRelease = false;   // 落地需要重新“松开后再按”的首发
            nbt.m_128405_(TAG_REMAIN, remain);
            nbt.m_128405_(TAG_CONT, cont);
            nbt.m_128347_(TAG_BONUS, bonus);
            nbt.m_128379_(TAG_SEEN_RELEASE, seenRelease);
            // Returns before any thrust, so holding the key on the ground burns no fuel.
            return;
        }

        // Any tick without a hold marks the release and ends the streak, so the bonus restarts
        // from zero on the next press.
        if (!pressed) {
            // 没按住空格：标记“见过松开”，并清连续/加成
            if (!seenRelease) {
                seenRelease = true;
                nbt.m_128379_(TAG_SEEN_RELEASE, true);
            }
            if (cont > 0 || bonus > 0.0) {
                cont = 0;
                bonus = 0.0;
                nbt.m_128405_(TAG_CONT, cont);
                nbt.m_128347_(TAG_BONUS, bonus);
            }
            return;
        }

        // 到这里表示：在按住空格的 Tick
        // 必须：先经历“见过松开”的首轮，才在此 Tick 放推进
        boolean canThrust = pressed && seenRelease && remain > 0
                && p.m_6084_() && !p.m_5833_()
                && !p.m_20072_() && !p.m_20077_() && !p.m_21255_() && !p.m_20159_();
        // A hold that began on the ground gives no thrust until it is released once in the air,
        // and flight stops when remain reaches 0.
        if (!canThrust) return;

        // —— 执行一次推进 ——
        // 连续与加成
        cont++;
        // Bonus grows 0.004 per thrust tick and reaches its 0.45 cap on the 113th consecutive tick
        // (0.45 / 0.004 = 112.5).
        bonus = Math.min(BONUS_MAX, bonus + BONUS_STEP);

        // 声音
        sl.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(),
                SoundEvents.f_11932_, SoundSource.PLAYERS, 0.4f, 1.1f);

        // 垂直速度推进（渐进+上限）
        Vec3 v = p.m_20184_();
        double targetVy = Math.min(v.f_82480_ + (BASE_UP + bonus), VY_CAP);
        // Moves 45% of the way toward the target: from rest with bonus 0.004 the target is min(0 +
        // 0.174, 0.75) = 0.174, giving a new speed of 0.0783.
        double newVy = Mth.m_14139_(0.45, v.f_82480_, targetVy);
        double addY = newVy - v.f_82480_;
        // Only upward changes apply; at or above VY_CAP the target lies below the current speed,
        // so thrust never slows an ascent.
        if (addY > 1.0E-6) p.m_20256_(v.m_82520_(0, addY, 0));
        // Both flags are set on every thrust tick, even when no velocity was added.
        p.f_19812_ = true;
        p.f_19864_ = true; // 同步速度到客户端

        // 降低摔落距离（连续达 20 tick 后，偶数 tick 减得更多）
        if (cont >= 20 && (now & 1L) == 0L) {
            // From a 20-tick streak on, even world ticks take 1.0 off fall distance and odd ticks
            // 0.2, about 0.6 per tick; shorter streaks take 0.2 each tick, never going below zero.
            p.f_19789_ = Math.max(0f, p.f_19789_ - 1.0f);
        } else {
            p.f_19789_ = Math.max(0f, p.f_19789_ - 0.2f);
        }

        // 消耗（每 Tick 消耗）
        remain -= 1;
        // Fuel is saved after the decrement, so a capacity of 400 allows 400 thrust ticks per
        // landing.
        nbt.m_128405_(TAG_REMAIN, remain);
        nbt.m_128405_(TAG_CONT, cont);
        nbt.m_128347_(TAG_BONUS, bonus);

        // —— 粒子：左右各一组，位于腿旁（下移 0.15） —— //
        double baseX = p.m_20185_();
        double baseY = p.m_20186_() - 0.15;    // 从脚底下移 0.15
        double baseZ = p.m_20189_();

// 玩家水平朝向
        Vec3 look = p.m_20252_(1.0F);
        Vec3 fwd = new Vec3(look.f_82479_, 0.0, look.f_82481_);
        // Looking nearly straight up or down leaves no horizontal part to normalize, so a fixed +Z
        // direction is used instead.
        if (fwd.m_82556_() < 1.0e-6) fwd = new Vec3(0, 0, 1);
        fwd = fwd.m_82541_();

// 横向（右方向）= fwd 顺时针 90°
        Vec3 right = new Vec3(-fwd.f_82481_, 0.0, fwd.f_82479_);

// 两侧距离
        double width  = 0.20;  // 左右间距
        Vec3 leftPos  = new Vec3(baseX - right.f_82479_ * width, baseY, baseZ - right.f_82481_ * width);
        // Places the two points 0.20 to each side along right: facing +Z, right is (-1, 0, 0), so
        // the points sit at x+0.20 and x-0.20.
        Vec3 rightPos = new Vec3(baseX + right.f_82479_ * width, baseY, baseZ + right.f_82481_ * width);

// 竖直向下的轻微喷流（落到“腿旁”）
        double downSpeed = 0.07;
        double jitter    = 0.001;

// 每侧：FLAME + SMOKE，全部向下
        sl.m_8767_(ParticleTypes.f_123744_,
                leftPos.f_82479_,  leftPos.f_82480_,  leftPos.f_82481_,
                2, jitter, 0.01, jitter, -downSpeed);
        // Each side gets two flame and one smoke particle, the smoke at 0.6 of the flame's speed
        // value, with a spread of 0.001 horizontally and 0.01 vertically.
        sl.m_8767_(ParticleTypes.f_123762_,
                leftPos.f_82479_,  leftPos.f_82480_,  leftPos.f_82481_,
                1, jitter, 0.01, jitter, -downSpeed * 0.60);

        sl.m_8767_(ParticleTypes.f_123744_,
                rightPos.f_82479_, rightPos.f_82480_, rightPos.f_82481_,
                2, jitter, 0.01, jitter, -downSpeed);
        sl.m_8767_(ParticleTypes.f_123762_,
                rightPos.f_82479_, rightPos.f_82480_, rightPos.f_82481_,
                1, jitter, 0.01, jitter, -downSpeed * 0.60);
    }

    /**
     * Clears streak and bonus; fuel is refilled to the configured value as read only when full is
     * true.
     */
    private static void resetIfNeeded(Player p, boolean full) {
        CompoundTag nbt = p.getPersistentData();
        int maxTicks = UAConfig.COMMON.rocketShoesMaxTicks.get();
        if (full) nbt.m_128405_(TAG_REMAIN, maxTicks);
        nbt.m_128405_(TAG_CONT, 0);
        nbt.m_128347_(TAG_BONUS, 0.0);
    }
}
