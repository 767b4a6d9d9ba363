// Stand-in for Minecraft's block state: the kinds a script names, with their tag and properties.
package net.minecraft;

import java.util.Map;

public final class class_2680 {
    public static final class_2680 AIR = new class_2680("air", null, Map.of());
    private final String kind;
    private final String tag;
    private final Map<Property<?>, Object> properties;

    private class_2680(String kind, String tag, Map<Property<?>, Object> properties) {
        this.kind = kind;
        this.tag = tag;
        this.properties = properties;
    }

    /** KIND: log, leaves (natural, at the given distance), placed_leaves (persistent), stone or air. */
    static class_2680 of(String kind, int distance) {
        return switch (kind) {
            case "log" -> new class_2680(kind, class_3481.field_15475, Map.of());
            case "leaves", "placed_leaves" -> new class_2680(kind, class_3481.field_15503,
                    Map.of(class_2397.field_11199, distance, class_2397.field_11200, kind.equals("placed_leaves")));
            case "stone" -> new class_2680(kind, null, Map.of());
            case "air" -> AIR;
            default -> throw new IllegalArgumentException("Unknown block " + kind);
        };
    }

    public boolean method_26164(String tag) { return tag.equals(this.tag); }
    public boolean method_28498(Property<?> property) { return properties.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T> T method_11654(Property<T> property) { return (T) properties.get(property); }

    @Override public String toString() { return kind; }

    /** A block state property. */
    public record Property<T>(String name) {}
}
