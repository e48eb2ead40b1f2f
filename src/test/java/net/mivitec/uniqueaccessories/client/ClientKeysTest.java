package net.mivitec.uniqueaccessories.client;

import static org.junit.jupiter.api.Assertions.*;

import net.mivitec.uniqueaccessories.TestHost;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Keys pressed on the client tick, packets over the channel, the server's handlers. */
class ClientKeysTest extends TestHost {
    final KeyMapping fwd = Minecraft.m_91087_().f_91066_.f_92085_, right = Minecraft.m_91087_().f_91066_.f_92088_,
            jump = Minecraft.m_91087_().f_91066_.f_92089_;

    /** Game ticks: the client tick with the keys as they are, then the level tick. */
    void step(int n) {
        for (int i = 0; i < n; i++) {
            Minecraft.m_91087_().m_91398_();
            tick(1);
        }
    }

    /** Key down for one tick, then up for `up` ticks. */
    void tap(KeyMapping k, int up) {
        k.m_7249_(true);
        step(1);
        k.m_7249_(false);
        step(up);
    }

    void assertMotion(double x, double y, double z) {
        assertEquals(0, player.m_20184_().m_82554_(new Vec3(x, y, z)), 1e-9, player.m_20184_().toString());
    }

    // J52
    @Test
    void tabiDashOnDoubleTap() {
        equip(player, "feet", UAItems.TABI);
        step(30); // game time 30: the first dash is past the cooldown
        tap(fwd, 4);
        tap(fwd, 3); // presses 5 ticks apart (30, 35): no packet
        assertMotion(0, 0, 0);
        player.m_6853_(false);
        tap(fwd, 3); // 4 ticks on (39): sent, but the wearer is in the air
        assertMotion(0, 0, 0);
        player.m_6853_(true);
        tap(fwd, 1); // 43: dash forward (yaw 0 looks along +z)
        assertMotion(0, 0.1, 1.7);
        assertEquals(43, player.getPersistentData().m_128454_("ua_tabi_last_dash"));
        assertEquals(1f, player.m_36324_().m_150380_());

        player.m_20334_(0, 0, 0);
        step(25);
        tap(fwd, 1);
        tap(fwd, 1); // 72: 29 ticks after the dash, still cooling down
        assertMotion(0, 0, 0);
        tap(fwd, 1); // 74: 31 ticks after
        assertMotion(0, 0.1, 1.7);
    }

    // J53
    @Test
    void masterNinjaDashInTheAir() {
        equip(player, "feet", UAItems.MASTER_NINJA_TABI);
        player.m_146922_(90F); // looking along -x: right is -z
        player.m_6853_(false);
        step(30);
        tap(right, 1);
        tap(right, 4); // 32: dash
        assertMotion(0, 0.12, -1.9);
        assertEquals(32, player.getPersistentData().m_128454_("ua_mn_tabi_last_dash"));
        assertEquals(0.8f, player.m_36324_().m_150380_());

        player.m_20334_(0, 0, 0);
        step(12);
        tap(right, 1);
        tap(right, 1); // 51: 19 ticks after
        assertMotion(0, 0, 0);
        tap(right, 1); // 53: 21 ticks after
        assertMotion(0, 0.12, -1.9);
    }

    // J38
    @Test
    void rocketShoesThrustWhileJumpHeld() {
        equip(player, "feet", UAItems.ROCKET_SHOES);
        CompoundTag d = player.getPersistentData();
        jump.m_7249_(true);
        step(1); // on the ground: fuel filled
        assertEquals(40, d.m_128451_("ua_rs_remain"));
        player.m_6853_(false);
        step(3); // held since the take-off: no thrust before a release
        assertMotion(0, 0, 0);
        jump.m_7249_(false);
        step(1);
        jump.m_7249_(true);
        step(45); // thrusts 40 ticks, then the fuel is out
        assertEquals(0, d.m_128451_("ua_rs_remain"));
        assertEquals(40, d.m_128451_("ua_rs_continuous"));
        assertTrue(player.m_20184_().f_82480_ > 0.5, player.m_20184_().toString());
        player.m_20334_(0, 0, 0);
        step(1);
        assertMotion(0, 0, 0);

        jump.m_7249_(false);
        step(1); // the release packet ends the hold at once
        assertEquals(0, d.m_128451_("ua_rs_continuous"));
        player.m_6853_(true);
        step(1);
        assertEquals(40, d.m_128451_("ua_rs_remain"));
    }
}
