// Stand-in for Minecraft's Component: translatable text, resolved through assets/<ns>/lang/en_us.json on the classpath.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237115_(String key) { return new MutableComponent(key, new Object[0]); }

    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(key, args); }

    String getString();
}
