// Stand-in for Minecraft's Fluid: a fluid known by its id (water tag membership comes from the tag data).
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;

public class Fluid {
    final ResourceLocation id;

    /** Host: a fluid with this id; a null id is no fluid. */
    public Fluid(ResourceLocation id) { this.id = id; }
}
