package net.norneria.inventory.client;

import net.norneria.inventory.client.render.WorldInventoryRenderer;
import net.norneria.inventory.network.NorneriaSyncS2CPayload;
import net.norneria.inventory.network.PeerPlayerState;
import net.norneria.inventory.network.PeerStateManager;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_310;
import net.minecraft.class_742;

/**
 * Client-side entrypoint for Norneria Inventory.
 * 
 * Receives peer player inventory state updates from the server
 * and renders them as 3D world-space overlays after translucent
 * world rendering.
 */
public class NorneriaInventoryClient implements ClientModInitializer {
    public static final String MOD_ID = "norneria_inventory";

    @Override
    public void onInitializeClient() {
        // Receive peer inventory states from server
        ClientPlayNetworking.registerGlobalReceiver(NorneriaSyncS2CPayload.ID, (payload, context) -> {
            // execute runs the update on the client thread, the same thread as the render and tick
            // callbacks that read peer state.
            context.client().execute(() -> {
                // Update peer state with cursor synchronization data
                PeerPlayerState peer = PeerStateManager.getInstance().getOrCreate(payload.playerUuid());
                peer.update(
                        payload.isOpen(),
                        payload.cursorU(),
                        payload.cursorV(),
                        payload.hoveredSlot(),
                        payload.cursorStack(),
                        payload.stacks());
            });
        });

        // Register world-space renderer for players with an open inventory
        WorldRenderEvents.AFTER_TRANSLUCENT.register(context -> {
            // Nothing can be placed in world space without both a world and a camera.
            if (context.world() == null || context.camera() == null) {
                return;
            }

            var mc = class_310.method_1551();
            // Without a tick counter, 1.0 is used, treating the frame as the end of the tick.
            float tickDelta = context.tickCounter() != null
                    ? context.tickCounter().method_60637(false)
                    : 1.0f;

            // Iterate all player entities in world
            for (class_742 player : context.world().method_18456()) {
                // Skip rendering local player in first-person
                if (player == mc.field_1724 && mc.field_1690.method_31044().method_31034()) {
                    continue;
                }

                // Render inventory for peer players with open state
                var peerState = PeerStateManager.getInstance().getPeer(player.method_5667());
                // Players with no received state, or whose last state is closed, are skipped. The
                // local player's entry comes from InventorySyncClient rather than the network.
                if (peerState != null && peerState.isOpen()) {
                    WorldInventoryRenderer.getInstance().renderPlayerInventory(
                            context.matrixStack(),
                            context.consumers(),
                            context.camera(),
                            player,
                            peerState,
                            tickDelta);
                }
            }
        });

        // Advance peer state manager every client tick
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            PeerStateManager.getInstance().tick();
        });
    }
}
