// Stand-in for Forge's FMLClientSetupEvent: mod-bus setup on the client dist.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {}
