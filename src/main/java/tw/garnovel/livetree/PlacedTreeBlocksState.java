/*
 * Keeps a per-world, saved set of packed block positions that TreeDetector must skip at every step
 * of its searches. LiveTree and LiveTreeEntity remove a position once its block is broken or
 * felled. add and remove call method_80 only when the set actually changes. method_75 writes the
 * set under "Positions", and fromNbt reads it back when the state is loaded.
 */
package tw.garnovel.livetree;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_4284;
import net.minecraft.class_7225;

public final class PlacedTreeBlocksState extends class_18 {
    private static final String ID = "livetree_player_placed_blocks";
    /**
     * Creates an empty state with the constructor when nothing is saved, and otherwise loads one
     * through fromNbt.
     */
    private static final class_18.class_8645<PlacedTreeBlocksState> TYPE = new class_18.class_8645<>(
            PlacedTreeBlocksState::new,
            (nbt, registries) -> fromNbt(nbt),
            class_4284.field_19212
    );
    private final Set<Long> positions = new HashSet<>();

    /**
     * Looks the state up under the single ID through the world's method_17983 manager, with TYPE
     * saying how to create or load it.
     */
    public static PlacedTreeBlocksState get(class_3218 world) {
        return world.method_17983().method_17924(TYPE, ID);
    }

    private static PlacedTreeBlocksState fromNbt(class_2487 nbt) {
        PlacedTreeBlocksState state = new PlacedTreeBlocksState();
        for (long position : nbt.method_10565("Positions")) state.positions.add(position);
        return state;
    }

    public boolean contains(class_2338 pos) {
        return positions.contains(pos.method_10063());
    }

    public void add(class_2338 pos) {
        // Adding a position already present changes nothing and skips method_80.
        if (positions.add(pos.method_10063())) method_80();
    }

    public void remove(class_2338 pos) {
        // Removing an absent position is a no-op, which LiveTree relies on when it removes every
        // broken log or leaf.
        if (positions.remove(pos.method_10063())) method_80();
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        nbt.method_10538("Positions", new ArrayList<>(positions));
        return nbt;
    }
}
