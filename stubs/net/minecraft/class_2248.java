// Stand-in for Minecraft's block: dropping a block's items.
package net.minecraft;

public final class class_2248 {
    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, Object blockEntity,
                                   class_1297 entity, class_1799 tool) {
        Server.log("drop " + state + " at " + pos + " with " + tool);
    }
}
