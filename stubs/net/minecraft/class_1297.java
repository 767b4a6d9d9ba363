// Stand-in for Minecraft's entity: only the members the mod calls.
package net.minecraft;

public abstract class class_1297 {
    public boolean field_5960;
    public final Rng field_5974 = new Rng();
    public final class_2945 field_6011;
    public int field_6012;
    final class_1299<?> type;
    private final class_1937 world;
    double x, y, z;
    class_4048 dimensions;
    boolean removed, invisible, noGravity;
    class_243 velocity = class_243.field_1353;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        dimensions = class_4048.method_18384(type.width, type.height);
        class_2945.class_9222 builder = new class_2945.class_9222();
        method_5693(builder);
        field_6011 = new class_2945(this, builder);
    }

    public boolean method_5805() { return !removed; }
    public class_1937 method_37908() { return world; }
    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public void method_5648(boolean invisible) { this.invisible = invisible; }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    public void method_5773() { field_6012++; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
        Server.log("removed entity " + type);
    }

    public void method_5749(class_2487 nbt) {}
    public void method_5652(class_2487 nbt) {}
    protected void method_5693(class_2945.class_9222 builder) {}
    protected class_4048 method_55694(class_4050 pose) { return class_4048.method_18384(type.width, type.height); }
    public void method_5674(class_2940<?> data) {}
    public void method_18382() { dimensions = method_55694(class_4050.STANDING); }
    public boolean method_5810() { return true; }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean method_5679(class_1282 source) { return false; }
    public boolean method_5643(class_1282 source, float amount) { return false; }

    @Override public String toString() {
        return type + " at " + x + " " + y + " " + z + " size " + dimensions.width() + " x " + dimensions.height();
    }
}
