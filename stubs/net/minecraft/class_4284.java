// Stand-in for Minecraft's data fix type.
package net.minecraft;

public enum class_4284 { field_19212 }
