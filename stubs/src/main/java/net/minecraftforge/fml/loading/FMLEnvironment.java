// Stand-in for Forge's FMLEnvironment: the dist the loader runs in.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist;
}
