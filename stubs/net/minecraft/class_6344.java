// Stand-in for Minecraft's empty entity renderer.
package net.minecraft;

public final class class_6344 {
    public class_6344(Object context) {}
}
