// Stand-in for Minecraft's sounds: the ones the tree plays on a hit and when it falls.
package net.minecraft;

public final class class_3417 {
    public static final String field_14808 = "hit";
    public static final String field_14742 = "fall";
}
