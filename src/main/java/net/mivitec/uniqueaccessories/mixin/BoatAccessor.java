package net.mivitec.uniqueaccessories.mixin;

import net.minecraft.world.entity.vehicle.Boat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the boat's forward and backward input flags to LargePaddleBoatMixin.
 */
@Mixin(Boat.class)
public interface BoatAccessor {
    @Accessor("inputUp")
    boolean getInputUp();

    @Accessor("inputDown")
    boolean getInputDown();
}
