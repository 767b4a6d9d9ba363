// Stand-in for Minecraft's item stack.
package net.minecraft;

public record class_1799(String item) {
    public static final class_1799 field_8037 = new class_1799("empty");

    @Override public String toString() { return item; }
}
