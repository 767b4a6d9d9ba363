// Stand-in for Minecraft's block item; BlockItemMixin targets place.
package net.minecraft;

public class class_1747 {
    private final class_2680 block;

    public class_1747(class_2680 block) { this.block = block; }

    /** Sets the block where there is air. */
    public class_1269 place(class_1750 context) {
        class_1937 world = context.method_8045();
        if (world.method_8320(context.method_8037()) != class_2680.AIR) return class_1269.FAIL;
        world.set(context.method_8037(), block);
        Server.log("placed " + block + " at " + context.method_8037());
        return class_1269.SUCCESS;
    }
}
