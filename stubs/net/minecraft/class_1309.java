// Stand-in for Minecraft's living entity: only the members the mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    /** The default attributes of each entity type, as FabricDefaultAttributeRegistry registers them. */
    public static final Map<class_1299<?>, Map<String, Double>> DEFAULT_ATTRIBUTES = new HashMap<>();
    public boolean field_6252;
    public int field_6279;
    final Map<String, Double> attributes;
    float health;

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        Map<String, Double> defaults = DEFAULT_ATTRIBUTES.get(type);
        if (defaults == null) throw new IllegalStateException("No default attributes for " + type);
        attributes = new HashMap<>(defaults);
    }

    public static Map<String, Double> method_26827() { return new HashMap<>(); }
    public double method_45325(String attribute) { return attributes.getOrDefault(attribute, 0.0); }
    public void method_6033(float health) { this.health = health; }
    public void method_6078(class_1282 source) {}
    public class_1799 method_6047() { return class_1799.field_8037; }
    public Iterable<class_1799> method_5661() { return List.of(method_6047()); }
    public class_1799 method_6118(class_1304 slot) { return method_6047(); }
    public void method_5673(class_1304 slot, class_1799 stack) {}
    public class_1306 method_6068() { return class_1306.field_6183; }
}
