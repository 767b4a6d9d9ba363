// Stand-in for Fabric API's default attribute registry.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.Map;

import net.minecraft.Server;
import net.minecraft.class_1299;
import net.minecraft.class_1309;

public final class FabricDefaultAttributeRegistry {
    public static void register(class_1299<? extends class_1309> type, Map<String, Double> builder) {
        class_1309.DEFAULT_ATTRIBUTES.put(type, builder);
        Server.log("attributes " + type);
    }
}
