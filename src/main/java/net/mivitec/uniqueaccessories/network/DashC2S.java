/*
 * Handles the basic tabi dash on the server. The client sends only a direction enum, and handle
 * does the rest on the server thread. It checks the worn Curios items, the player's state and a
 * per-player cooldown, then adds a horizontal push relative to where the player faces. The
 * cooldown tick lives in persistent data under its own key, and it is written only after a dash
 * succeeds, so a refused request never starts it.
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

public class DashC2S {
    public enum Dir { FORWARD, LEFT, BACK, RIGHT }

    private final Dir dir;

    // Persistent key for cooldown
    private static final String TAG_LAST_DASH_TICK = "ua_tabi_last_dash";

    // 1.5 seconds = 30 game ticks cooldown
    private static final int COOLDOWN_TICKS = 30;

    // Horizontal dash push strength
    private static final double STRENGTH = 1.7;

    public DashC2S(Dir dir) { this.dir = dir; }

    public static void encode(DashC2S msg, FriendlyByteBuf buf) {
        buf.m_130068_(msg.dir);
    }

    public static DashC2S decode(FriendlyByteBuf buf) {
        return new DashC2S(buf.m_130066_(Dir.class));
    }

    public static void handle(DashC2S msg, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        // Queued rather than run inline so the player and level are touched on the server thread,
        // while the packet is marked handled straight away.
        ctx.enqueueWork(() -> {
            Player player = ctx.getSender();
            if (player == null) return;

            // Master Ninja Tabi has its own dash packet
            boolean hasMaster = CuriosApi.getCuriosInventory(player)
                    .map(h -> !h.findCurios(is -> is.m_150930_(UAItems.MASTER_NINJA_TABI.get())).isEmpty())
                    .orElse(false);
            // A player wearing both tabi gets only the master dash, because this handler stops
            // here for them.
            if (hasMaster) return;

            boolean hasTabi = CuriosApi.getCuriosInventory(player)
                    .map(h -> !h.findCurios(is -> is.m_150930_(UAItems.TABI.get())).isEmpty())
                    .orElse(false);
            if (!hasTabi) return;

            if (player.m_36324_().m_38702_() < 7) return;
            // These are the master dash's refusals plus one more: this dash is also refused
            // whenever m_20096_ is false.
            if (!player.m_20096_() || player.m_5833_() || player.m_21255_()
                    || player.m_20159_() || player.m_20072_() || player.m_20077_()) {
                return;
            }

            ServerLevel level = (ServerLevel) player.m_9236_();
            long now = level.m_46467_();
            long last = player.getPersistentData().m_128454_(TAG_LAST_DASH_TICK);

            // Example: with the last dash at tick 1000, a request at 1020 gives 20 < 30 and is
            // dropped, and one at 1030 gives 30 and goes through.
            if (now - last < COOLDOWN_TICKS) {
                return; // silently ignore if still on cooldown
            }

            // Build facing-relative direction (horizontal only)
            Vec3 look = player.m_20252_(1.0F);
            Vec3 fwd = new Vec3(look.f_82479_, 0, look.f_82481_);
            // A flattened look near zero has no usable heading, so it falls back to (0, 0, 1)
            // before m_82541_ runs.
            if (fwd.m_82556_() < 1.0E-4) fwd = new Vec3(0, 0, 1);
            fwd = fwd.m_82541_();

            // Right vector
            Vec3 right = new Vec3(-fwd.f_82481_, 0, fwd.f_82479_); // + right, - left

            Vec3 dir = switch (msg.dir) {
                case FORWARD -> fwd;
                case LEFT -> new Vec3(right.f_82479_ * -1, 0, right.f_82481_ * -1);
                case BACK -> new Vec3(-fwd.f_82479_, 0, -fwd.f_82481_);
                case RIGHT -> right;
            };

            Vec3 cur = player.m_20184_();
            Vec3 add = dir.m_82490_(STRENGTH);

            // Vertical speed is never lowered and is at least 0.1, so a falling -0.3 becomes 0.1
            // and a rising 0.42 stays 0.42.
            double yBoost = Math.max(0.1, cur.f_82480_);
            player.m_20334_(cur.f_82479_ + add.f_82479_, yBoost, cur.f_82481_ + add.f_82481_);
            player.f_19812_ = true;
            player.f_19864_ = true;
            player.f_19789_ = 0; // Prevents fall damage

            // SFX + VFX
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12317_, SoundSource.PLAYERS, 0.8f, 1.3f);
            level.m_8767_(
                    ParticleTypes.f_123796_,
                    player.m_20185_(),
                    player.m_20186_() + 0.1,
                    player.m_20189_(),
                    12, 0.35, 0.05, 0.35, 0.02
            );

            // Hunger cost
            if (!player.m_7500_()) {
                player.m_36399_(1.0f);
            }

            // Start cooldown
            player.getPersistentData().m_128356_(TAG_LAST_DASH_TICK, now);
        });
        ctx.setPacketHandled(true);
    }
}
