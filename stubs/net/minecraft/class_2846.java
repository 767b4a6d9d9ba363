// Stand-in for Minecraft's player action packet.
package net.minecraft;

public final class class_2846 {
    public enum class_2847 { field_12968 }
}
