// Stand-in for Forge's FMLCommonSetupEvent: mod-bus setup on both dists.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {}
