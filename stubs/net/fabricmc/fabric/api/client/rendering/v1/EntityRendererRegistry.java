// Stand-in for Fabric API's entity renderer registry: the factory gets a context and makes the renderer.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.function.Function;

import net.minecraft.Server;
import net.minecraft.class_1299;

public final class EntityRendererRegistry {
    public static void register(class_1299<?> type, Function<Object, ?> factory) {
        Server.log("renderer " + type + " " + factory.apply(new Object()).getClass().getSimpleName());
    }
}
