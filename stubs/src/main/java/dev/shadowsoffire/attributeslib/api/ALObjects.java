// Stand-in for AttributesLib's ALObjects: its attributes, put in ForgeRegistries.ATTRIBUTES as attributeslib:<name> when the class loads.
package dev.shadowsoffire.attributeslib.api;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ALObjects {
    public static class Attributes {
        public static final RegistryObject<Attribute> ARMOR_PIERCE = reg("armor_pierce", 0, 0, 1024);
        public static final RegistryObject<Attribute> ARROW_DAMAGE = reg("arrow_damage", 1, 0, 1024);
        public static final RegistryObject<Attribute> ARROW_VELOCITY = reg("arrow_velocity", 1, 0, 1024);
        public static final RegistryObject<Attribute> CRIT_CHANCE = reg("crit_chance", 0, 0, 1024);
        public static final RegistryObject<Attribute> CRIT_DAMAGE = reg("crit_damage", 1.5, 1, 1024);
        public static final RegistryObject<Attribute> DODGE_CHANCE = reg("dodge_chance", 0, 0, 1);
        public static final RegistryObject<Attribute> DRAW_SPEED = reg("draw_speed", 1, 0, 1024);
        public static final RegistryObject<Attribute> MINING_SPEED = reg("mining_speed", 1, 0, 1024);

        /**
         * Registers straight into ForgeRegistries.ATTRIBUTES when the class loads, whereas
         * AttributesLib registers these through Forge's registry events during mod loading.
         */
        private static RegistryObject<Attribute> reg(String name, double def, double min, double max) {
            ResourceLocation id = new ResourceLocation("attributeslib", name);
            ForgeRegistries.ATTRIBUTES.register(id, new RangedAttribute("attributeslib:attribute.name." + name, def, min, max));
            return RegistryObject.create(id, ForgeRegistries.ATTRIBUTES);
        }
    }
}
