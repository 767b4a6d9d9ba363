// Stand-in for Minecraft's tracked data handlers.
package net.minecraft;

public final class class_2943<T> {
    public static final class_2943<Float> field_13320 = new class_2943<>();
}
