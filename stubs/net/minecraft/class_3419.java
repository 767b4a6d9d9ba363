// Stand-in for Minecraft's sound categories.
package net.minecraft;

public final class class_3419 {
    public static final String field_15245 = "blocks";
}
