// Stand-in for Minecraft's damage source and its factory.
package net.minecraft;

public record class_1282(class_1297 method_5529) {
    public static final class Sources {
        public class_1282 method_48802(class_1297 attacker) { return new class_1282(attacker); }
    }
}
