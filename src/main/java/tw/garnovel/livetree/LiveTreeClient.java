/*
 * Client entry point that gives the tree entity type a class_6344 renderer so clients can handle
 * spawned trees.
 */
package tw.garnovel.livetree;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_6344;

public final class LiveTreeClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(LiveTree.LIVE_TREE_ENTITY, class_6344::new);
    }
}
