/*
 * Turns each natural tree into one LiveTreeEntity that players chop down as a whole, not block by
 * block. At the end of every server tick, each player's targeted block is checked. If it is log or
 * leaf material, getOrCreateTree reuses a living tree entity that contains it or builds one from
 * TreeDetector, and a fresh swing passes through damageTree into the entity's damage handling. The
 * BEFORE break hook refuses to break any block of a detected tree. The AFTER hook drops broken log
 * or leaf positions from PlacedTreeBlocksState.
 */
package tw.garnovel.livetree;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_239;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

public final class LiveTree implements ModInitializer {
    public static final String MOD_ID = "livetree";
    /**
     * Built in a static initializer. Its 0.01 by 0.01 size matches the defaults of
     * LiveTreeEntity's tracked width and height, which refreshTreeDimensions later replaces with
     * the tree's real extent.
     */
    public static final class_1299<LiveTreeEntity> LIVE_TREE_ENTITY = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655(MOD_ID, "live_tree"),
            class_1299.class_1300.method_5903(LiveTreeEntity::new, class_1311.field_17715)
                    .method_17687(0.01f, 0.01f)
                    .method_27299(64)
                    .method_27300(20)
                    .method_19947()
                    .build()
    );

    @Override
    public void onInitialize() {
        FabricDefaultAttributeRegistry.register(LIVE_TREE_ENTITY, LiveTreeEntity.method_26827());
        ServerTickEvents.END_SERVER_TICK.register(server -> server.method_3760().method_14571().forEach(player -> {
            // Look at the targeted block every 5 ticks, or right when a new swing starts
            boolean newSwing = player.field_6252 && player.field_6279 == 1;
            if (player.field_6012 % 5 != 0 && !newSwing) return;
            // The reach passed in is the value of method_55754 plus one block.
            class_239 hit = player.method_5745(player.method_55754() + 1.0, 0.0f, false);
            // The lookup runs even without a swing, so looking at a tree for a few ticks already
            // spawns its entity before the first hit.
            if (hit instanceof class_3965 blockHit &&
                    TreeDetector.isTreeMaterial(player.method_51469().method_8320(blockHit.method_17777()))) {
                LiveTreeEntity tree = getOrCreateTree(player.method_51469(), blockHit.method_17777());
                // Swings within 2 ticks of the last accepted hit are ignored. For example, after a
                // hit at tick 100, swings at ticks 101 and 102 do nothing, and one at tick 103
                // lands.
                if (newSwing && tree != null && !tree.wasDamagedRecently(player.method_51469().method_8510())) {
                    damageTree(player, tree);
                }
            }
        }));
        // Returning false cancels the break, so on a server world any block inside a detected tree
        // stays put and the tree falls only when its entity dies. The check itself may spawn a
        // tree entity.
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) ->
                !(world instanceof class_3218 serverWorld) || getOrCreateTree(serverWorld, pos) == null);
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Only reached for breaks the BEFORE hook allowed, so the position is no longer
            // excluded when TreeDetector later searches.
            if (world instanceof class_3218 serverWorld && TreeDetector.isTreeMaterial(state)) {
                PlacedTreeBlocksState.get(serverWorld).remove(pos);
            }
        });
    }

    /**
     * Returns true when pos belongs to a detected tree. It returns false early if the player fails
     * method_7325, the world fails method_22340 for pos, or method_56093 with 1.0 fails.
     */
    public static boolean protectTree(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        if (player.method_7325() || !world.method_22340(pos) ||
                !player.method_56093(pos, 1.0)) {
            return false;
        }
        // Like the event hooks, this lookup can create and spawn a tree entity as a side effect.
        return getOrCreateTree(world, pos) != null;
    }

    private static void damageTree(class_3222 player, LiveTreeEntity tree) {
        // Damage scales from 20% to 100% of the attribute value. With an attribute of 4.0 and a
        // cooldown of 0.5, it is 4.0 × (0.2 + 0.25 × 0.8) = 1.6; with a full cooldown of 1.0, it
        // is 4.0.
        float cooldown = player.method_7261(0.5f);
        float damage = (float) player.method_45325(class_5134.field_23721) * (0.2f + cooldown * cooldown * 0.8f);
        // method_7350 runs only when the tree accepted the hit. Rejected hits, such as a felled
        // tree or non-positive damage, skip it.
        if (tree.method_5643(player.method_48923().method_48802(player), damage)) {
            player.method_7350();
        }
    }

    /**
     * Scans every entity in the world and returns the first living tree that lists pos. Otherwise
     * it detects and spawns a new one. It returns null when detection finds no tree, creation
     * yields null, or spawning is refused.
     */
    private static LiveTreeEntity getOrCreateTree(class_3218 world, class_2338 pos) {
        for (class_1297 entity : world.method_27909()) {
            if (entity instanceof LiveTreeEntity tree && tree.contains(pos) && tree.method_5805()) return tree;
        }
        return TreeDetector.find(world, pos).map(blocks -> {
            LiveTreeEntity tree = LIVE_TREE_ENTITY.method_5883(world);
            if (tree == null) return null;
            // initialize must come before spawning so the entity enters the world with its blocks,
            // health and size already set.
            tree.initialize(blocks);
            return world.method_8649(tree) ? tree : null;
        }).orElse(null);
    }
}
