// Stand-in for Curios' ICuriosItemHandler: an entity's curios inventory, one stacks handler per slot type.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {
    List<SlotResult> findCurios(Predicate<ItemStack> filter);
    Optional<ICurioStacksHandler> getStacksHandler(String identifier);
}
