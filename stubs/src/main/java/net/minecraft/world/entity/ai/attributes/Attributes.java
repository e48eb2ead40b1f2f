// Stand-in for Minecraft's Attributes: the vanilla attributes the mod names, registered as minecraft:generic.<name>.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Attributes {
    public static final Attribute f_22276_ = reg("max_health", 20, 1, 1024);
    public static final Attribute f_22277_ = reg("follow_range", 32, 0, 2048);
    public static final Attribute f_22278_ = reg("knockback_resistance", 0, 0, 1);
    public static final Attribute f_22279_ = reg("movement_speed", 0.7F, 0, 1024);
    public static final Attribute f_22280_ = reg("flying_speed", 0.4F, 0, 1024);
    public static final Attribute f_22281_ = reg("attack_damage", 2, 0, 2048);
    public static final Attribute f_22283_ = reg("attack_speed", 4, 0, 1024);
    public static final Attribute f_22284_ = reg("armor", 0, 0, 30);
    public static final Attribute f_22286_ = reg("luck", 0, -1024, 1024);

    private static Attribute reg(String name, double def, double min, double max) {
        // Unlike Minecraft, which marks several of these (max_health and movement_speed among
        // them) as syncable, no attribute here is made syncable.
        Attribute a = new RangedAttribute("attribute.name.generic." + name, def, min, max);
        ForgeRegistries.ATTRIBUTES.register(new ResourceLocation("generic." + name), a);
        return a;
    }
}
