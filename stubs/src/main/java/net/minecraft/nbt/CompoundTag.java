// Stand-in for Minecraft's CompoundTag: a real map of named values; typed getters give 0 / false / empty when absent.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> map = new LinkedHashMap<>();

    public boolean m_128441_(String k) { return map.containsKey(k); }
    public Set<String> m_128431_() { return map.keySet(); }
    public void m_128473_(String k) { map.remove(k); }

    public void m_128365_(String k, Tag t) { map.put(k, t); }
    public void m_128379_(String k, boolean v) { map.put(k, (byte) (v ? 1 : 0)); }
    public void m_128405_(String k, int v) { map.put(k, v); }
    public void m_128356_(String k, long v) { map.put(k, v); }
    public void m_128347_(String k, double v) { map.put(k, v); }
    /**
     * The UUID object itself is stored, not Minecraft's four-int array, so only m_128403_ and
     * m_128342_ read it back.
     */
    public void m_128362_(String k, UUID v) { map.put(k, v); }

    private Number num(String k) { return map.get(k) instanceof Number n ? n : 0; }

    public CompoundTag m_128469_(String k) { return map.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }
    public boolean m_128471_(String k) { return num(k).byteValue() != 0; }
    public int m_128451_(String k) { return num(k).intValue(); }
    public long m_128454_(String k) { return num(k).longValue(); }
    public double m_128459_(String k) { return num(k).doubleValue(); }
    public boolean m_128403_(String k) { return map.get(k) instanceof UUID; }
    public UUID m_128342_(String k) { return (UUID) map.get(k); }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag c = new CompoundTag();
        map.forEach((k, v) -> c.map.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return c;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.map.equals(map); }
    @Override public int hashCode() { return map.hashCode(); }
    /**
     * Prints Java's map form such as {a=1}, not Minecraft's SNBT text like {a:1}.
     */
    @Override public String toString() { return map.toString(); }
}
