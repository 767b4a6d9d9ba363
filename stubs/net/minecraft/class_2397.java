// Stand-in for Minecraft's leaves block: its distance (1 to 7) and persistent properties.
package net.minecraft;

public final class class_2397 {
    public static final class_2680.Property<Integer> field_11199 = new class_2680.Property<>("distance");
    public static final class_2680.Property<Boolean> field_11200 = new class_2680.Property<>("persistent");
}
