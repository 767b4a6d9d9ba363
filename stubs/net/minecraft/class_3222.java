// Stand-in for Minecraft's server player: only the members the mod calls.
package net.minecraft;

import java.util.Map;

public class class_3222 extends class_1309 {
    public static final class_1299<class_3222> TYPE =
            class_1299.class_1300.method_5903(class_3222::new, class_1311.field_17715).method_17687(0.6f, 1.8f).build();
    static {
        DEFAULT_ATTRIBUTES.put(TYPE, Map.of(class_5134.field_23721, 1.0));
    }
    public final Connection field_13987 = new Connection();
    int ticksSinceAttack;
    class_243 look = new class_243(0, 0, 1);

    public class_3222(class_1299<class_3222> type, class_1937 world) { super(type, world); }

    public class_3218 method_51469() { return (class_3218) method_37908(); }
    public double method_55754() { return 4.5; }
    /** This stand-in has no game modes. */
    public boolean method_7325() { return false; }
    public class_1799 method_6047() { return new class_1799("main_hand"); }

    /** The first non-air block along the look direction from the eyes, or the block at the ray's end. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_2338 pos = null;
        for (double t = 0; t <= maxDistance; t += 0.01) {
            pos = new class_2338((int) Math.floor(x + look.x() * t), (int) Math.floor(y + 1.62 + look.y() * t),
                    (int) Math.floor(z + look.z() * t));
            if (method_37908().method_8320(pos) != class_2680.AIR) break;
        }
        return new class_3965(pos);
    }

    /** From the eyes to the centre of the block. */
    private class_243 toCentre(class_2338 pos) {
        return new class_243(pos.method_10263() + 0.5 - x, pos.method_10264() + 0.5 - y - 1.62, pos.method_10260() + 0.5 - z);
    }

    private static double length(class_243 v) { return Math.sqrt(v.x() * v.x() + v.y() * v.y() + v.z() * v.z()); }

    void lookAt(class_2338 pos) {
        class_243 v = toCentre(pos);
        double length = length(v);
        look = new class_243(v.x() / length, v.y() / length, v.z() / length);
    }

    /**
     * Measures to the block's centre; Minecraft measures to the block's box, so corners reach
     * farther.
     */
    public boolean method_56093(class_2338 pos, double extra) { return length(toCentre(pos)) < method_55754() + extra; }

    /**
     * Fixed at 5 ticks; Minecraft derives this from the attack speed attribute.
     */
    public float method_7261(float tickDelta) { return Math.max(0f, Math.min(1f, (ticksSinceAttack + tickDelta) / 5f)); }
    public void method_7350() { ticksSinceAttack = 0; }
    public class_1282.Sources method_48923() { return new class_1282.Sources(); }
    public void method_7353(class_2561 message, boolean overlay) { Server.log("message " + message); }

    public static final class Connection {
        public void method_14364(Object packet) { Server.log("packet " + packet); }
    }
}
