/*
 * Makes an entity report isIgnoringBlockTriggers as true whenever NinjutsuHelper.active returns
 * true for it.
 */
package net.mivitec.uniqueaccessories.mixin;

import net.mivitec.uniqueaccessories.system.NinjutsuHelper;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public class EntityBlockTriggerMixin {
    @Inject(method = "isIgnoringBlockTriggers", at = @At("HEAD"), cancellable = true)
    private void ua$ignoreTriggersWhenNinja(CallbackInfoReturnable<Boolean> cir) {
        Entity self = (Entity) (Object) this;
        // setReturnValue cancels the original method body; when the helper returns false, the
        // original runs unchanged.
        if (NinjutsuHelper.active(self)) cir.setReturnValue(true);
    }
}
