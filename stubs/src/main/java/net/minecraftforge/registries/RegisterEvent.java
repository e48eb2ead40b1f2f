// Stand-in for Forge's RegisterEvent: fired once on each mod bus by the loader; DeferredRegisters fill their registries on it.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {}
