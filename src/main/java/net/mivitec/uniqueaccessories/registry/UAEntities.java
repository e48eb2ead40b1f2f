/*
 * Registers the golden egg projectile type, built from the GoldenEggProjectile constructor in the
 * MISC category, once register hands ENTITIES the mod event bus.
 */
package net.mivitec.uniqueaccessories.registry;

import net.mivitec.uniqueaccessories.UniqueAccessories;
import net.mivitec.uniqueaccessories.entity.GoldenEggProjectile;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class UAEntities {
    /**
     * Entries are named under the mod id, so this one becomes uniqueaccessories:golden_egg.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, UniqueAccessories.MOD_ID);

    // Sized like the vanilla egg.
    public static final RegistryObject<EntityType<GoldenEggProjectile>> GOLDEN_EGG = ENTITIES.register("golden_egg",
            () -> EntityType.Builder.<GoldenEggProjectile>m_20704_(GoldenEggProjectile::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F)
                    .m_20712_("golden_egg"));

    /**
     * Must run before the registry events fire; until then GOLDEN_EGG.get() throws.
     */
    public static void register(IEventBus bus) {
        ENTITIES.register(bus);
    }
}
