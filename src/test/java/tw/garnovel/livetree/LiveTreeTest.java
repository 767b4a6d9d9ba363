package tw.garnovel.livetree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.loader.Main;
import org.junit.jupiter.api.Test;

/** Runs command scripts through the stand-in loader, as the program starts, and reads the lines they print. */
class LiveTreeTest {
    /** Four logs under a crown of leaves: 21 blocks, 10.5 health. */
    private static final String TREE = "fill -1 66 -1 1 67 1 leaves 2\nfill 0 64 0 0 67 0 log\nblock 0 68 0 leaves 1\n";
    private static final String LOOK = "player 3.5 64 0.5 4\nlook 0 65 0\ntick 5\n";
    private static final String SPAWN = "spawned livetree:live_tree at 0.5 64.0 0.5 size 3.0 x 5.0";

    private static List<String> run(String script) throws Exception {
        List<String> lines = new ArrayList<>();
        Main.run(script.lines().toList(), lines::add);
        return lines;
    }

    private static Stream<String> starting(List<String> lines, String prefix) {
        return lines.stream().filter(line -> line.startsWith(prefix));
    }

    private static String spawned(String script) throws Exception {
        return starting(run(script), "spawned").findFirst().orElse(null);
    }

    @Test void startRegistersTheEntityListenersAndRenderer() throws Exception {
        assertEquals(List.of("mixins livetree.mixins.json", "entrypoint main tw.garnovel.livetree.LiveTree",
                "registered livetree:live_tree", "attributes livetree:live_tree", "listener END_SERVER_TICK",
                "listener BEFORE", "listener AFTER", "entrypoint client tw.garnovel.livetree.LiveTreeClient",
                "renderer livetree:live_tree class_6344"), run(""));
    }

    @Test void lookingAtATreeSpawnsOneEntity() throws Exception {
        List<String> lines = run(TREE + LOOK + "look 0 68 0\ntick 10");
        assertEquals(List.of(SPAWN), starting(lines, "spawned").toList());
    }

    @Test void aSwingDamagesTheTree() throws Exception {
        List<String> lines = run(TREE + LOOK + "swing\ntick 1");
        assertEquals(1, starting(lines, "sound hit at 0 64 0").count());
        assertEquals(1, starting(lines, "particles block").count());
        assertTrue(lines.contains("message Tree health: 6.5 / 10.5"));
    }

    @Test void damageFollowsTheCooldownOncePerSwingAndNotWithinTwoTicks() throws Exception {
        // Hits at T (full cooldown), T+2 (ignored) and T+3 (cooldown 0.7: 4 × 0.592)
        List<String> lines = run(TREE + LOOK + "swing\ntick 2\nswing\ntick 1\nswing\ntick 10");
        assertEquals(List.of("message Tree health: 6.5 / 10.5", "message Tree health: 4.1 / 10.5"),
                starting(lines, "message").toList());
    }

    @Test void aTreeAtZeroHealthFallsHighestFirst() throws Exception {
        List<String> lines = run(TREE + "player 3.5 64 0.5 20\nlook 0 65 0\ntick 5\nswing\ntick 1");
        List<String> removed = starting(lines, "removed").toList();
        assertEquals(22, removed.size());
        assertEquals("removed leaves at 0 68 0", removed.get(0));
        assertEquals("removed log at 0 64 0", removed.get(20));
        assertEquals("removed entity livetree:live_tree", removed.get(21));
        assertEquals(21, starting(lines, "drop").filter(line -> line.endsWith("with main_hand")).count());
        assertTrue(lines.contains("sound fall at 0 64 0 volume 1.0 pitch 0.75"));
    }

    @Test void miningATreeBlockWithinReachIsCancelled() throws Exception {
        List<String> lines = run(TREE + LOOK + "mine 0 64 0");
        assertEquals("packet block update 0 64 0 log", lines.get(lines.size() - 1));
    }

    @Test void breakingKeepsTreeBlocksOnly() throws Exception {
        // Out of reach, so the break reaches BEFORE
        List<String> lines = run(TREE + "block 10 64 0 log\nplayer 20.5 64 0.5\nmine 0 64 0\nmine 10 64 0");
        assertTrue(lines.containsAll(List.of(SPAWN, "kept log at 0 64 0", "broken log at 10 64 0")));
    }

    @Test void placingATreeBlockMarksIt() throws Exception {
        List<String> lines = run("place 5 64 0 log\nplace 6 64 0 stone\nrestart");
        assertTrue(lines.containsAll(List.of("placed log at 5 64 0", "saved livetree_player_placed_blocks")));
    }

    @Test void aRestartKeepsTheTreeAndItsHealth() throws Exception {
        List<String> lines = run(TREE + LOOK + "swing\ntick 1\nrestart\n" + LOOK + "swing\ntick 1");
        assertTrue(lines.contains("loaded entity livetree:live_tree at 0.5 64.0 0.5 size 3.0 x 5.0"));
        assertEquals(List.of("message Tree health: 6.5 / 10.5", "message Tree health: 2.5 / 10.5"),
                starting(lines, "message").toList());
    }

    @Test void detectionRules() throws Exception {
        assertEquals(null, spawned("fill 0 64 0 0 67 0 log\nblock 0 68 0 leaves\nblock 1 67 0 leaves\n" + LOOK),
                "a pillar with 2 leaves");
        assertEquals(SPAWN, spawned(TREE + "fill -1 69 -1 1 69 1 placed_leaves\nplace 0 63 0 log\n" + LOOK),
                "persistent leaves and a placed log");
        assertEquals(SPAWN, spawned(TREE + "block 0 69 0 leaves 1\n" + LOOK), "a leaf nearer another log");
        assertEquals("spawned livetree:live_tree at 0.5 63.0 0.5 size 3.0 x 6.0",
                spawned(TREE + "block 1 63 1 log\n" + LOOK), "a diagonal branch");
        assertEquals("spawned livetree:live_tree at 3.5 64.0 0.5 size 9.0 x 5.0",
                spawned(TREE + "fill 2 67 0 9 67 0 leaves 7\n" + LOOK), "leaves up to 7 steps");
        assertEquals(null, spawned("fill 0 64 0 20 84 20 log\nfill 0 85 0 2 85 0 leaves\n"
                + "player -2.5 64 0.5\nlook 0 65 0\ntick 5"), "over 8192 blocks");
    }

    @Test void placedMarksOutliveARestartUntilBroken() throws Exception {
        assertEquals(SPAWN, spawned(TREE + "place 0 63 0 log\nrestart\n" + LOOK));
        assertEquals("spawned livetree:live_tree at 0.5 63.0 0.5 size 3.0 x 6.0",
                spawned(TREE + "player 3.5 64 0.5\nplace 0 63 0 log\nmine 0 63 0\nrestart\nblock 0 63 0 log\n" + LOOK));
    }

    @Test void healthRules() {
        assertThrows(IllegalArgumentException.class, () -> TreeRules.healthForBlocks(0));
        assertEquals(5f, TreeRules.rescaleHealth(3f, 6f, 10f));
        assertEquals(10f, TreeRules.rescaleHealth(30f, 6f, 10f));
        assertEquals(0f, TreeRules.rescaleHealth(-3f, 6f, 10f));
        assertEquals(10f, TreeRules.rescaleHealth(3f, 0f, 10f));
    }
}
