// Stand-in for Minecraft's arm.
package net.minecraft;

public enum class_1306 { field_6183 }
