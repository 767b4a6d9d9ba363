// Stand-in for Minecraft's particle types.
package net.minecraft;

public final class class_2398 {
    public static final String field_11217 = "block";
}
