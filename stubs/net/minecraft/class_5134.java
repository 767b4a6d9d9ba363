// Stand-in for Minecraft's attributes.
package net.minecraft;

public final class class_5134 {
    public static final String field_23721 = "attack_damage";
}
