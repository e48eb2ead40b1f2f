// Stand-in for Minecraft's client Options: the movement and jump key mappings.
package net.minecraft.client;

public class Options {
    public final KeyMapping f_92085_ = new KeyMapping(), f_92086_ = new KeyMapping(), f_92087_ = new KeyMapping(),
            f_92088_ = new KeyMapping(), f_92089_ = new KeyMapping();
}
