/*
 * A living entity that stands for a whole tree. It stores the tree's block positions as packed
 * longs and gets its health from TreeRules at 0.5 per block. Each accepted hit lowers treeHealth,
 * plays a sound, shows block particles and tells the attacking player current and maximum health.
 * At zero health, method_6078 fells the tree once, breaking its remaining log and leaf blocks from
 * the top down, then calls method_31472. Width and height reach clients as tracked data that sizes
 * the entity. Blocks and health are saved to NBT, and on load health is rescaled to the recomputed
 * maximum.
 */
package tw.garnovel.livetree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

public final class LiveTreeEntity extends class_1309 {
    /**
     * Tracked so clients receive the size that refreshTreeDimensions computes. Width is the larger
     * horizontal extent in blocks.
     */
    private static final class_2940<Float> TREE_WIDTH = class_2945.method_12791(
            LiveTreeEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TREE_HEIGHT = class_2945.method_12791(
            LiveTreeEntity.class, class_2943.field_13320);

    /**
     * Positions packed with method_10063 and unpacked with class_2338.method_10092.
     */
    private final Set<Long> treeBlocks = new HashSet<>();
    private float treeHealth = 1f;
    private float treeMaxHealth = 1f;
    /**
     * Long.MIN_VALUE means never hit. wasDamagedRecently checks for it first, because time minus
     * Long.MIN_VALUE would overflow.
     */
    private long lastDamageTime = Long.MIN_VALUE;
    /**
     * Guards fell so it runs at most once, even though method_6078 can be reached both from
     * method_5643 and directly.
     */
    private boolean felled;

    public LiveTreeEntity(class_1299<? extends LiveTreeEntity> type, class_1937 world) {
        super(type, world);
        method_5648(true);
        method_5875(true);
        field_5960 = true;
    }

    /**
     * Throws through TreeRules.healthForBlocks when blocks is empty. Blocks from TreeDetector
     * always pass, since it demands at least three logs and three leaves.
     */
    void initialize(Set<class_2338> blocks) {
        treeBlocks.clear();
        for (class_2338 pos : blocks) treeBlocks.add(pos.method_10063());
        treeMaxHealth = TreeRules.healthForBlocks(treeBlocks.size());
        treeHealth = treeMaxHealth;
        refreshTreeDimensions();
    }

    boolean contains(class_2338 pos) {
        return treeBlocks.contains(pos.method_10063());
    }

    boolean wasDamagedRecently(long time) {
        // True when the last hit was at most 2 ticks before time. For example, a hit at 500 with a
        // time of 502 gives true, and a time of 503 gives false.
        return lastDamageTime != Long.MIN_VALUE && time - lastDamageTime <= 2;
    }

    @Override public void method_5773() {
        super.method_5773();
        // Reapplied after the base tick so the velocity and flags set in the constructor hold
        // every tick, whatever the base class changed.
        method_18799(class_243.field_1353);
        method_5875(true);
        field_5960 = true;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Rejected hits return false, so damageTree skips its follow-up call. All damage is
        // handled here on the server side only.
        if (method_37908().field_9236 || felled || amount <= 0 || method_5679(source)) return false;
        // Clamped at zero. For example, 3.0 health hit for 4.0 becomes 0.0, not −1.0.
        treeHealth = Math.max(0f, treeHealth - amount);
        lastDamageTime = method_37908().method_8510();
        if (method_37908() instanceof class_3218 world) {
            world.method_8396(null, method_24515(), class_3417.field_14808, class_3419.field_15245, 1,
                    0.8f + field_5974.method_43057() * 0.3f);
            // Particles use the first tree block still made of log or leaf, in hash-set order, so
            // the block chosen is arbitrary. When none remain, no particles appear.
            class_2338 particlePos = firstExistingBlock(world);
            if (particlePos != null) {
                class_2680 state = world.method_8320(particlePos);
                world.method_14199(new class_2388(class_2398.field_11217, state),
                        particlePos.method_10263() + 0.5, particlePos.method_10264() + 0.5, particlePos.method_10260() + 0.5, 8,
                        0.25, 0.25, 0.25, 0.05);
            }
        }
        if (source.method_5529() instanceof class_3222 player) {
            // Both values are rounded to one decimal by displayHealth.
            player.method_7353(class_2561.method_43469("message.livetree.health",
                    displayHealth(treeHealth), displayHealth(treeMaxHealth)), true);
        }
        if (treeHealth <= 0f) {
            // Sets the base health to zero before dying, so the base class sees the entity as dead
            // too.
            method_6033(0f);
            method_6078(source);
        }
        return true;
    }

    @Override public void method_6078(class_1282 source) {
        // felled is set before calling super, so any re-entry during the base death logic returns
        // at once.
        if (felled) return;
        felled = true;
        super.method_6078(source);
        if (method_37908() instanceof class_3218 world) fell(world, source.method_5529());
        method_31472();
    }

    private void fell(class_3218 world, class_1297 attacker) {
        // Drops are computed with the attacker's held stack when the attacker is living. Otherwise
        // class_1799.field_8037 is passed.
        class_1799 tool = attacker instanceof class_1309 living ? living.method_6047() : class_1799.field_8037;
        PlacedTreeBlocksState placed = PlacedTreeBlocksState.get(world);
        List<Long> ordered = new ArrayList<>(treeBlocks);
        // Highest blocks first
        ordered.sort((left, right) -> Integer.compare(class_2338.method_10092(right).method_10264(), class_2338.method_10092(left).method_10264()));
        for (long value : ordered) {
            class_2338 pos = class_2338.method_10092(value);
            class_2680 state = world.method_8320(pos);
            // Skips positions that are no longer log or leaf, such as blocks already broken or
            // replaced since detection. These are the same two tags TreeDetector uses.
            if (!state.method_26164(class_3481.field_15475) && !state.method_26164(class_3481.field_15503)) continue;
            // Passes the block entity, attacker and tool, so drops can depend on what was held.
            // The block is then removed and its placed record forgotten.
            class_2248.method_9511(state, world, pos, world.method_8321(pos), attacker, tool);
            world.method_8650(pos, false);
            placed.remove(pos);
        }
        world.method_8396(null, method_24515(), class_3417.field_14742, class_3419.field_15245, 1, 0.75f);
    }

    /**
     * Returns the first stored position still holding log or leaf material, or null when every
     * block is gone.
     */
    private class_2338 firstExistingBlock(class_3218 world) {
        for (long value : treeBlocks) {
            class_2338 pos = class_2338.method_10092(value);
            if (TreeDetector.isTreeMaterial(world.method_8320(pos))) return pos;
        }
        return null;
    }

    @Override public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Blocks are replaced entirely from the saved list.
        treeBlocks.clear();
        for (long position : nbt.method_10565("TreeBlocks")) treeBlocks.add(position);
        float savedHealth = nbt.method_10583("TreeHealth");
        float savedMaxHealth = nbt.method_10583("TreeMaxHealth");
        // With no saved blocks, treeHealth and treeMaxHealth keep their defaults of 1. For
        // example, saved health 5 of 10 with a recomputed maximum of 20 loads as 10.
        if (!treeBlocks.isEmpty()) {
            treeMaxHealth = TreeRules.healthForBlocks(treeBlocks.size());
            treeHealth = TreeRules.rescaleHealth(savedHealth, savedMaxHealth, treeMaxHealth);
        }
        refreshTreeDimensions();
    }

    @Override public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Saved as a long array of packed positions, matching the format read back in method_5749.
        nbt.method_10538("TreeBlocks", new ArrayList<>(treeBlocks));
        nbt.method_10548("TreeHealth", treeHealth);
        nbt.method_10548("TreeMaxHealth", treeMaxHealth);
    }

    /**
     * The tree carries no equipment. The list is empty, every slot reads as class_1799.field_8037,
     * and setting a slot is ignored.
     */
    @Override public Iterable<class_1799> method_5661() { return Collections.emptyList(); }
    @Override public class_1799 method_6118(class_1304 slot) { return class_1799.field_8037; }
    @Override public void method_5673(class_1304 slot, class_1799 stack) {}
    @Override public class_1306 method_6068() { return class_1306.field_6183; }
    /**
     * Rounds to one decimal place. For example, 7.25 gives Math.round(72.5) = 73, which becomes
     * 7.3.
     */
    private static float displayHealth(float health) { return Math.round(health * 10f) / 10f; }

    @Override protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Both values start at 0.01, the same size the entity type is registered with.
        builder.method_56912(TREE_WIDTH, 0.01f);
        builder.method_56912(TREE_HEIGHT, 0.01f);
    }

    @Override protected class_4048 method_55694(class_4050 pose) {
        // The size ignores pose and comes only from the two synced values, so server and client
        // agree.
        return class_4048.method_18384(field_6011.method_12789(TREE_WIDTH),
                field_6011.method_12789(TREE_HEIGHT));
    }

    @Override public void method_5674(class_2940<?> data) {
        super.method_5674(data);
        // When either value changes, method_18382 is called so the new size takes effect.
        if (TREE_WIDTH.equals(data) || TREE_HEIGHT.equals(data)) method_18382();
    }

    @Override public boolean method_5810() { return false; }

    // Sizes and centres the entity on the bounding box of its blocks
    private void refreshTreeDimensions() {
        // An empty set leaves the current size and position unchanged, as happens after loading
        // NBT without blocks.
        if (treeBlocks.isEmpty()) return;
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
        for (long value : treeBlocks) {
            class_2338 pos = class_2338.method_10092(value);
            minX = Math.min(minX, pos.method_10263()); minY = Math.min(minY, pos.method_10264());
            minZ = Math.min(minZ, pos.method_10260()); maxX = Math.max(maxX, pos.method_10263());
            maxY = Math.max(maxY, pos.method_10264());
            maxZ = Math.max(maxZ, pos.method_10260());
        }
        // For example, blocks spanning x 10 to 12, y 64 to 70 and z 5 to 9 give a width of max(3,
        // 5) = 5 and a height of 7.
        field_6011.method_12778(TREE_WIDTH, (float) Math.max(maxX - minX + 1, maxZ - minZ + 1));
        field_6011.method_12778(TREE_HEIGHT, (float) (maxY - minY + 1));
        // This centres the entity horizontally on the box and puts it on the lowest block. With
        // the example above, x is (10 + 12 + 1) / 2 = 11.5, y is 64 and z is (5 + 9 + 1) / 2 =
        // 7.5.
        method_5808((minX + maxX + 1.0) / 2, minY, (minZ + maxZ + 1.0) / 2, 0f, 0f);
        method_18382();
    }
}
