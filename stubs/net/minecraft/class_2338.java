// Stand-in for Minecraft's block position.
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
    public class_2338 method_10062() { return this; }

    /** Packs x and z into 24 bits each and y into 16. */
    public long method_10063() {
        // Minecraft's BlockPos uses 26 bits for x and z and 12 for y instead.
        return ((long) method_10263 << 40) | ((method_10264 & 0xFFFFL) << 24) | (method_10260 & 0xFFFFFFL);
    }

    public static class_2338 method_10092(long packed) {
        return new class_2338((int) (packed >> 40), (short) (packed >> 24), (int) (packed << 40 >> 40));
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(method_10263 + dx, method_10264 + dy, method_10260 + dz);
    }

    public class_2338 method_10093(class_2350 direction) { return method_10069(direction.dx, direction.dy, direction.dz); }

    @Override public String toString() { return method_10263 + " " + method_10264 + " " + method_10260; }
}
