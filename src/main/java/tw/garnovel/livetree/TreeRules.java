/*
 * Holds the numbers trees follow: 0.5 health per block, rescaling saved health to a new maximum,
 * and a minimum of three logs and three leaves.
 */
package tw.garnovel.livetree;

final class TreeRules {
    static final float HEALTH_PER_BLOCK = 0.5f;

    private TreeRules() {}

    static float healthForBlocks(int blockCount) {
        // For example, 20 blocks give 10.0 health. Zero or fewer blocks throw.
        if (blockCount <= 0) throw new IllegalArgumentException("A tree must contain at least one block");
        return blockCount * HEALTH_PER_BLOCK;
    }

    static float rescaleHealth(float savedHealth, float savedMaxHealth, float currentMaxHealth) {
        // A saved maximum of 0 or less gives full health.
        return savedMaxHealth > 0f
                ? Math.max(0f, Math.min(currentMaxHealth, savedHealth * currentMaxHealth / savedMaxHealth))
                : currentMaxHealth;
    }

    static boolean hasTreeShape(int logs, int leaves) {
        return logs >= 3 && leaves >= 3;
    }
}
