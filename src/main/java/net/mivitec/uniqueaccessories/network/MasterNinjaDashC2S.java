/*
 * Handles the master tabi dash on the server, a stronger variant that also works mid-air. On the
 * server thread it checks that the tabi is worn, that the player is in an allowed state and that
 * 20 ticks have passed, then adds a facing-relative horizontal push of 1.9. Its last-dash tick
 * uses a key separate from the basic dash, so the two cooldowns never block each other.
 */
package net.mivitec.uniqueaccessories.network;

import java.util.function.Supplier;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

import top.theillusivec4.curios.api.CuriosApi;

public class MasterNinjaDashC2S {
    public enum Dir { FORWARD, LEFT, BACK, RIGHT }
    private final Dir dir;

    // Player data: store last-dash time here
    private static final String TAG_LAST_DASH_TICK = "ua_mn_tabi_last_dash";
    // 1.0 second cooldown = 20 ticks
    private static final int COOLDOWN_TICKS = 20;

    // Dash push strength
    private static final double STRENGTH = 1.9;

    public MasterNinjaDashC2S(Dir dir) { this.dir = dir; }

    public static void encode(MasterNinjaDashC2S msg, FriendlyByteBuf buf) {
        buf.m_130068_(msg.dir);
    }

    public static MasterNinjaDashC2S decode(FriendlyByteBuf buf) {
        return new MasterNinjaDashC2S(buf.m_130066_(Dir.class));
    }

    public static void handle(MasterNinjaDashC2S msg, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        // Runs on the server thread, and every early return below leaves motion, hunger and the
        // cooldown untouched.
        ctx.enqueueWork(() -> {
            Player player = ctx.getSender();
            if (player == null) return;

            // Gate: must be wearing Master Ninja Tabi in Curios
            boolean has = CuriosApi.getCuriosInventory(player)
                    .map(h -> !h.findCurios(is -> is.m_150930_(UAItems.MASTER_NINJA_TABI.get())).isEmpty())
                    .orElse(false);
            if (!has) return;

            // Works in the air, but not while spectating, riding, gliding or in water/lava
            if (player.m_5833_() || player.m_20159_() || player.m_21255_()
                    || player.m_20072_() || player.m_20077_()) {
                return;
            }

            ServerLevel level = (ServerLevel) player.m_9236_();
            long now = level.m_46467_();

            // Silent cooldown
            long last = player.getPersistentData().m_128454_(TAG_LAST_DASH_TICK);
            // Same arithmetic as the basic dash but with 20: a dash at tick 1000 blocks requests
            // through 1019 and allows one at 1020.
            if (now - last < COOLDOWN_TICKS) return;

            // Build facing-relative direction (horizontal only)
            Vec3 look = player.m_20252_(1.0F);
            Vec3 fwd = new Vec3(look.f_82479_, 0, look.f_82481_);
            // Falls back to heading (0, 0, 1) when the flattened look is near zero, as when
            // looking almost straight up or down.
            if (fwd.m_82556_() < 1.0E-4) fwd = new Vec3(0, 0, 1);
            fwd = fwd.m_82541_();

            // Right vector
            Vec3 right = new Vec3(-fwd.f_82481_, 0, fwd.f_82479_); // +right

            // The cases are in a different order from the enum but cover all four, and LEFT is the
            // negated right vector, so heading (1, 0, 0) gives right (0, 0, 1) and left (0, 0,
            // -1).
            Vec3 dir = switch (msg.dir) {
                case FORWARD -> fwd;
                case BACK -> new Vec3(-fwd.f_82479_, 0, -fwd.f_82481_);
                case RIGHT -> right;
                case LEFT -> new Vec3(right.f_82479_ * -1, 0, right.f_82481_ * -1);
            };

            Vec3 cur = player.m_20184_();
            Vec3 add = dir.m_82490_(STRENGTH);

            // Preserve upward motion if jumping, otherwise force a small hop
            double yBoost = Math.max(0.12, cur.f_82480_);
            // The push adds to existing motion instead of replacing it, so moving (0.5, y, 0) with
            // heading (1, 0, 0) ends at (2.4, y, 0); the 0.12 floor is a little above the basic
            // dash's 0.1.
            player.m_20334_(cur.f_82479_ + add.f_82479_, yBoost, cur.f_82481_ + add.f_82481_);
            player.f_19812_ = true;
            player.f_19864_ = true;
            player.f_19789_ = 0; // no fall damage after dash

            // Hunger cost, like the regular dash
            if (!player.m_7500_()) {
                player.m_36399_(0.8f);
            }

            // Sound
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12334_, SoundSource.PLAYERS, 1.7f, 1.0f);

            // Visual: a bigger particle cloud
            level.m_8767_(
                    ParticleTypes.f_123796_,
                    player.m_20185_(),
                    player.m_20186_() + 0.1,
                    player.m_20189_(),
                    16, 0.4, 0.08, 0.4, 0.03
            );

            // Mark last-dash time
            player.getPersistentData().m_128356_(TAG_LAST_DASH_TICK, now);
        });
        ctx.setPacketHandled(true);
    }
}
