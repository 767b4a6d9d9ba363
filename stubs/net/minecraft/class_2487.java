// Stand-in for Minecraft's NBT compound.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class class_2487 {
    /**
     * Holds plain Java values, where Minecraft's compound holds NBT elements.
     */
    private final Map<String, Object> values = new HashMap<>();

    public long[] method_10565(String key) { return values.get(key) instanceof long[] array ? array : new long[0]; }
    public void method_10538(String key, List<Long> list) { values.put(key, list.stream().mapToLong(Long::longValue).toArray()); }
    public float method_10583(String key) { return values.get(key) instanceof Float value ? value : 0f; }
    public void method_10548(String key, float value) { values.put(key, value); }
}
