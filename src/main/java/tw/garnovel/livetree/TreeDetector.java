/*
 * Decides whether a block belongs to a natural tree and collects that tree's blocks. find first
 * reaches a log, either the hit block itself or the nearest log through a leaf-only search. It
 * then floods logs through all 26 neighbours and floods natural leaves outward from the logs by
 * face steps. The result is accepted only if TreeRules finds enough logs and leaves. Every search
 * skips unloaded-check failures and positions in PlacedTreeBlocksState. Any result over
 * MAX_TREE_BLOCKS is discarded as no tree.
 */
package tw.garnovel.livetree;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2397;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;

public final class TreeDetector {
    /**
     * Caps logs and leaves together. Past it, the floods give empty sets and find reports no tree.
     */
    private static final int MAX_TREE_BLOCKS = 8192;
    /**
     * Bounds both the leaf-to-log search in findNearestLog and how far leaves spread from logs.
     */
    private static final int MAX_LEAF_DISTANCE = 7;

    private TreeDetector() {}

    /**
     * On success, the returned set is the log set with the leaves merged into it.
     */
    static Optional<Set<class_2338>> find(class_3218 world, class_2338 hitPos) {
        PlacedTreeBlocksState placed = PlacedTreeBlocksState.get(world);
        class_2680 hitState = world.method_8320(hitPos);
        // A player-placed hit block is never part of a tree, even when it is a log.
        if (placed.contains(hitPos) || !(isLog(hitState) || isNaturalLeaf(hitState))) return Optional.empty();
        class_2338 anchor = isLog(hitState) ? hitPos.method_10062() : findNearestLog(world, hitPos, placed);
        if (anchor == null) return Optional.empty();
        Set<class_2338> logs = collectLogs(world, anchor, placed);
        if (logs.isEmpty()) return Optional.empty();
        Set<class_2338> leaves = collectLeaves(world, logs, placed);
        // For example, 4 logs with 2 leaves is rejected.
        if (!TreeRules.hasTreeShape(logs.size(), leaves.size())) return Optional.empty();
        logs.addAll(leaves);
        return Optional.of(logs);
    }

    /**
     * Breadth-first search in face steps that passes only through natural leaves. The first log
     * found is therefore one of the nearest. Nodes at distance 7 are not expanded, so logs up to 7
     * steps from start are found.
     */
    private static class_2338 findNearestLog(class_3218 world, class_2338 start, PlacedTreeBlocksState placed) {
        ArrayDeque<SearchNode> queue = new ArrayDeque<>();
        Set<Long> visited = new HashSet<>();
        queue.add(new SearchNode(start.method_10062(), 0));
        visited.add(start.method_10063());
        while (!queue.isEmpty()) {
            SearchNode node = queue.removeFirst();
            if (node.distance() >= MAX_LEAF_DISTANCE) continue;
            for (class_2350 direction : class_2350.values()) {
                class_2338 next = node.pos().method_10093(direction);
                // Marking visited before the other checks means unloaded or placed positions are
                // never looked at twice.
                if (!visited.add(next.method_10063()) || !world.method_22340(next) || placed.contains(next)) continue;
                class_2680 state = world.method_8320(next);
                if (isLog(state)) return next.method_10062();
                if (isNaturalLeaf(state)) queue.addLast(new SearchNode(next.method_10062(), node.distance() + 1));
            }
        }
        return null;
    }

    private static Set<class_2338> collectLogs(class_3218 world, class_2338 anchor, PlacedTreeBlocksState placed) {
        ArrayDeque<class_2338> queue = new ArrayDeque<>();
        Set<class_2338> logs = new HashSet<>();
        queue.add(anchor);
        logs.add(anchor);
        // The loop stops once the cap is passed, and the return below then discards the result. A
        // huge log structure therefore yields an empty set, not part of a tree.
        while (!queue.isEmpty() && logs.size() <= MAX_TREE_BLOCKS) {
            class_2338 current = queue.removeFirst();
            // All 26 neighbours count, so logs touching only at edges or corners join the same
            // tree.
            for (int x = -1; x <= 1; x++) for (int y = -1; y <= 1; y++) for (int z = -1; z <= 1; z++) {
                if (x == 0 && y == 0 && z == 0) continue;
                class_2338 next = current.method_10069(x, y, z);
                if (logs.contains(next) || !world.method_22340(next) || placed.contains(next)) continue;
                if (isLog(world.method_8320(next))) {
                    class_2338 immutable = next.method_10062();
                    logs.add(immutable);
                    queue.addLast(immutable);
                }
            }
        }
        return logs.size() > MAX_TREE_BLOCKS ? Set.of() : logs;
    }

    private static Set<class_2338> collectLeaves(class_3218 world, Set<class_2338> logs, PlacedTreeBlocksState placed) {
        ArrayDeque<SearchNode> queue = new ArrayDeque<>();
        Map<Long, Integer> visitedDistance = new HashMap<>();
        Set<class_2338> leaves = new HashSet<>();
        // Seeds every face neighbour of every log at distance 1.
        for (class_2338 log : logs) for (class_2350 direction : class_2350.values()) {
            enqueueLeaf(world, log.method_10093(direction), 1, placed, queue, visitedDistance, leaves);
        }
        // The same cap applies to logs and leaves together; past it, the return below gives an
        // empty set.
        while (!queue.isEmpty() && logs.size() + leaves.size() <= MAX_TREE_BLOCKS) {
            SearchNode node = queue.removeFirst();
            if (node.distance() >= MAX_LEAF_DISTANCE) continue;
            for (class_2350 direction : class_2350.values()) {
                enqueueLeaf(world, node.pos().method_10093(direction), node.distance() + 1, placed,
                        queue, visitedDistance, leaves);
            }
        }
        return logs.size() + leaves.size() > MAX_TREE_BLOCKS ? Set.of() : leaves;
    }

    private static void enqueueLeaf(class_3218 world, class_2338 pos, int distance,
                                    PlacedTreeBlocksState placed, ArrayDeque<SearchNode> queue,
                                    Map<Long, Integer> visitedDistance, Set<class_2338> leaves) {
        if (distance > MAX_LEAF_DISTANCE || !world.method_22340(pos) || placed.contains(pos)) return;
        class_2680 state = world.method_8320(pos);
        if (!isNaturalLeaf(state)) return;
        // Skip leaves whose own log distance is shorter than the search distance
        if (state.method_28498(class_2397.field_11199) && state.method_11654(class_2397.field_11199) < distance) return;
        long packed = pos.method_10063();
        // Seeds all start at 1 and the queue is processed in order, so a leaf is first reached at
        // its shortest distance. Later arrivals are not longer-distance updates and do not
        // re-queue it.
        Integer previous = visitedDistance.putIfAbsent(packed, distance);
        if (previous == null || distance < previous) {
            class_2338 immutable = pos.method_10062();
            leaves.add(immutable);
            queue.addLast(new SearchNode(immutable, distance));
        }
    }

    /**
     * Any block with the leaf tag counts here, including leaves that isNaturalLeaf rejects.
     */
    public static boolean isTreeMaterial(class_2680 state) {
        return isLog(state) || state.method_26164(class_3481.field_15503);
    }

    private static boolean isLog(class_2680 state) {
        return state.method_26164(class_3481.field_15475);
    }

    /**
     * A leaf is natural when it lacks the class_2397.field_11200 property or that property is
     * false.
     */
    private static boolean isNaturalLeaf(class_2680 state) {
        return state.method_26164(class_3481.field_15503) &&
                (!state.method_28498(class_2397.field_11200) || !state.method_11654(class_2397.field_11200));
    }

    /**
     * Pairs a position with its step count from the search start.
     */
    private record SearchNode(class_2338 pos, int distance) {}
}
