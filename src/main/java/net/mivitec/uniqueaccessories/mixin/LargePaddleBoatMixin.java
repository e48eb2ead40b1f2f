/*
 * Adds extra thrust to a Boat after its own controlBoat logic has run. This happens only when the
 * controlling Player passes the m_6084_ and m_5833_ checks, has a Large Paddle in any Curios slot,
 * and m_38313_ is true for index 0 or 1. Forward and backward input is read through BoatAccessor,
 * and the push is added to the current velocity along the boat's heading.
 */
package net.mivitec.uniqueaccessories.mixin;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.theillusivec4.curios.api.CuriosApi;

@Mixin(Boat.class)
public abstract class LargePaddleBoatMixin {
    @Inject(method = "controlBoat", at = @At("TAIL"))
    private void ua$boostSpeedIfHasLargePaddle(CallbackInfo ci) {
        Boat boat = (Boat)(Object)this;

        Entity controller = boat.m_6688_();
        if (!(controller instanceof Player player)) return;
        if (!player.m_6084_() || player.m_5833_()) return;

        boolean hasPaddle = CuriosApi.getCuriosInventory(player)
                .map(inv -> !inv.findCurios(st -> st.m_150930_(UAItems.LARGE_PADDLE.get())).isEmpty())
                .orElse(false);
        if (!hasPaddle) return;

        // With a bonus of 2.5, forward input adds 0.02 and backward input adds 0.0025 per call.
        float bonus = 2.5F;
        if (bonus <= 0) return;

        if (!(boat.m_38313_(0) || boat.m_38313_(1))) return;

        float extraForward = 0.008F * bonus;
        float extraBackward = 0.001F * bonus;
        // Multiplying by π/180 turns degrees into radians, negated so that sin and cos give the
        // heading's x and z parts; a heading of 0 pushes forward along +z.
        double angle = -boat.m_146908_() * 0.017453292F;
        boolean movingForward = ((BoatAccessor)boat).getInputUp();
        boolean movingBackward = ((BoatAccessor)boat).getInputDown();

        Vec3 v = boat.m_20184_();
        if (movingForward) {
            v = v.m_82520_(Math.sin(angle) * extraForward, 0.0D, Math.cos(angle) * extraForward);
        }
        // Both inputs can apply in the same call, and each adds its own push.
        if (movingBackward) {
            v = v.m_82520_(-Math.sin(angle) * extraBackward, 0.0D, -Math.cos(angle) * extraBackward);
        }
        // The combined velocity is written back once, after both pushes have been added.
        boat.m_20256_(v);
    }
}
