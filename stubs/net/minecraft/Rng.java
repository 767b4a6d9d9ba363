// Stand-in for Minecraft's random source.
package net.minecraft;

public final class Rng extends java.util.Random {
    public float method_43057() { return nextFloat(); }
}
