// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): an NBT compound; plain values are kept as Java objects.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public void m_128359_(String key, String value) { tags.put(key, value); }

    public Tag m_128365_(String key, Tag value) {
        Object old = tags.put(key, value);
        return old instanceof Tag tag ? tag : null;
    }

    /** The list under a key (the stand-in does not check its element type), or a new empty one. */
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag list ? list : new ListTag();
    }

    public void m_128376_(String key, short value) { tags.put(key, value); }

    public void m_128405_(String key, int value) { tags.put(key, value); }

    public int m_128451_(String key) {
        return tags.get(key) instanceof Number n ? n.intValue() : 0;
    }

    /** Host-side: the value under a key, or null. */
    public Object get(String key) {
        return tags.get(key);
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v instanceof Tag tag ? tag.copy() : v));
        return copy;
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
