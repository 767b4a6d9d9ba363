// Stand-in for Minecraft's server player interaction manager; ServerPlayerInteractionManagerMixin
// targets processBlockBreakingAction.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public class class_3225 {
    protected final class_3222 field_14008;

    public class_3225(class_3222 player) { field_14008 = player; }

    /** A start action breaks the block at once, unless a BEFORE listener keeps it. */
    public void processBlockBreakingAction(class_2338 pos, class_2846.class_2847 action, class_2350 direction,
                                           int worldHeight, int sequence) {
        class_3218 world = field_14008.method_51469();
        class_2680 state = world.method_8320(pos);
        for (PlayerBlockBreakEvents.Before listener : PlayerBlockBreakEvents.BEFORE.listeners) {
            if (!listener.beforeBlockBreak(world, field_14008, pos, state, null)) {
                Server.log("kept " + state + " at " + pos);
                return;
            }
        }
        world.set(pos, class_2680.AIR);
        Server.log("broken " + state + " at " + pos);
        for (PlayerBlockBreakEvents.After listener : PlayerBlockBreakEvents.AFTER.listeners) {
            listener.afterBlockBreak(world, field_14008, pos, state, null);
        }
    }
}
