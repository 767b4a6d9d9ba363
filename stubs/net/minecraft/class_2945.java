// Stand-in for Minecraft's data tracker and its builder.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2945 {
    private final class_1297 entity;
    private final Map<class_2940<?>, Object> values;

    class_2945(class_1297 entity, class_9222 builder) {
        this.entity = entity;
        values = builder.values;
    }

    /**
     * Keys here carry no id; Minecraft numbers them per entity class.
     */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> owner, class_2943<T> handler) {
        return new class_2940<>();
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) { return (T) values.get(key); }

    public <T> void method_12778(class_2940<T> key, T value) {
        if (!value.equals(values.put(key, value))) entity.method_5674(key);
    }

    public static final class class_9222 {
        final Map<class_2940<?>, Object> values = new HashMap<>();

        public <T> class_9222 method_56912(class_2940<T> key, T value) {
            values.put(key, value);
            return this;
        }
    }
}
