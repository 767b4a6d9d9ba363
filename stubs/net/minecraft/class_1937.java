// Stand-in for Minecraft's world: blocks, time, entities, sounds.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    /** True on a client world; this stand-in has server worlds only. */
    public boolean field_9236;
    final Map<class_2338, class_2680> blocks = new HashMap<>();
    final List<class_1297> entities = new ArrayList<>();
    long time;

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2680.AIR); }
    public long method_8510() { return time; }
    /** The whole world is loaded. */
    public boolean method_22340(class_2338 pos) { return true; }
    /** Block entities: none here. */
    public Object method_8321(class_2338 pos) { return null; }

    void set(class_2338 pos, class_2680 state) {
        if (state == class_2680.AIR) blocks.remove(pos);
        else blocks.put(pos, state);
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        Server.log("removed " + method_8320(pos) + " at " + pos);
        set(pos, class_2680.AIR);
        return true;
    }

    public void method_8396(class_3222 player, class_2338 pos, String sound, String category, float volume, float pitch) {
        Server.log(String.format("sound %s at %s volume %.1f pitch %.2f", sound, pos, volume, pitch));
    }
}
