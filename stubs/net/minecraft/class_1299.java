// Stand-in for Minecraft's entity type and its builder.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    private final Factory<T> factory;
    final float width, height;

    private class_1299(Factory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public T method_5883(class_1937 world) { return factory.create(this, world); }

    @Override public String toString() { return String.valueOf(class_7923.field_41177.ids.get(this)); }

    public interface Factory<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static final class class_1300<T extends class_1297> {
        private final Factory<T> factory;
        private float width = 1, height = 1;

        private class_1300(Factory<T> factory) { this.factory = factory; }

        public static <T extends class_1297> class_1300<T> method_5903(Factory<T> factory, class_1311 group) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        // Tracking range, tracking interval and the fire flag change nothing in this stand-in.
        public class_1300<T> method_27299(int range) { return this; }
        public class_1300<T> method_27300(int interval) { return this; }
        public class_1300<T> method_19947() { return this; }

        public class_1299<T> build() { return new class_1299<>(factory, width, height); }
    }
}
