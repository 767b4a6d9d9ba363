// Stand-in for Minecraft's block update packet.
package net.minecraft;

/**
 * Keeps position and state with no getters or encoding, unlike Minecraft's packet.
 */
public final class class_2626 {
    private final class_2338 pos;
    private final class_2680 state;

    public class_2626(class_1937 world, class_2338 pos) {
        this.pos = pos;
        state = world.method_8320(pos);
    }

    @Override public String toString() { return "block update " + pos + " " + state; }
}
