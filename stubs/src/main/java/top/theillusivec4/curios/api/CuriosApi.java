// Stand-in for Curios' CuriosApi: the entry point to an entity's curios inventory.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.common.CuriosHost;

public final class CuriosApi {
    private CuriosApi() {}
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) { return CuriosHost.inventory(entity); }
}
