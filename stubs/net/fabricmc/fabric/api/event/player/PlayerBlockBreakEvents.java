// Stand-in for Fabric API's block break events.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public final class PlayerBlockBreakEvents {
    public static final Event<Before> BEFORE = new Event<>("BEFORE");
    public static final Event<After> AFTER = new Event<>("AFTER");

    /** False keeps the block. */
    public interface Before {
        boolean beforeBlockBreak(class_1937 world, class_3222 player, class_2338 pos, class_2680 state, Object blockEntity);
    }

    public interface After {
        void afterBlockBreak(class_1937 world, class_3222 player, class_2338 pos, class_2680 state, Object blockEntity);
    }
}
