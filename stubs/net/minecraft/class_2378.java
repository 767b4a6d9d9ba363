// Stand-in for Minecraft's registry.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2378<T> {
    final Map<T, class_2960> ids = new HashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        // Duplicate ids pass here; Minecraft rejects them.
        registry.ids.put(value, id);
        Server.log("registered " + id);
        return value;
    }
}
