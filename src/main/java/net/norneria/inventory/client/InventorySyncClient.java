package net.norneria.inventory.client;

import java.util.ArrayList;
import java.util.List;

import net.norneria.inventory.network.NorneriaStateC2SPayload;
import net.norneria.inventory.network.PeerPlayerState;
import net.norneria.inventory.network.PeerStateManager;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3532;

/**
 * Client-side inventory state tracking.
 * 
 * This tracks the local player's inventory screen state and sends
 * throttled updates to the server, mirroring them into the local
 * peer state.
 */
public class InventorySyncClient {
    /**
     * One shared instance. Its state describes only the local player's screen and is reset on
     * every open.
     */
    private static final InventorySyncClient INSTANCE = new InventorySyncClient();

    // State tracking
    private boolean isOpen = false;
    /**
     * Cursor UV is relative to the panel, 0 at its x/y origin and 1 at the far edge. 0.5 is the
     * centre used until the first render.
     */
    private float cursorU = 0.5f;
    private float cursorV = 0.5f;
    /**
     * -1 means no slot is hovered.
     */
    private int hoveredSlot = -1;

    // Throttle rate management
    private long lastSyncTime = 0;
    /**
     * 50 ms caps routine syncs at 20 per second. Opening and closing send regardless of this
     * limit.
     */
    private static final long SYNC_INTERVAL_MS = 50; // 20Hz updates

    private InventorySyncClient() {
    }

    public static InventorySyncClient getInstance() {
        return INSTANCE;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Called when inventory screen is opened.
     */
    public void onScreenOpened(int x, int y, int bgWidth, int bgHeight) {
        isOpen = true;
        cursorU = 0.5f;
        cursorV = 0.5f;
        hoveredSlot = -1;
        syncState(true); // Send immediately when opening
    }

    /**
     * Called when inventory screen is closed.
     */
    public void onScreenClosed() {
        // Repeated or unmatched close calls send nothing.
        if (!isOpen)
            return;
        isOpen = false;
        hoveredSlot = -1;
        syncState(true); // Send immediately when closing
    }

    /**
     * Called each frame while inventory is open.
     * Updates cursor position and sends throttled updates.
     */
    public void onScreenRender(int x, int y, int bgWidth, int bgHeight, class_1735 focusedSlot, int mouseX, int mouseY) {
        if (!isOpen)
            return;

        // Use defaults if bgWidth/bgHeight are invalid
        int width = (bgWidth > 0) ? bgWidth : 176;
        int height = (bgHeight > 0) ? bgHeight : 166;

        // Calculate cursor position as UV coordinates (0-1 range)
        float u = (float) (mouseX - x) / width;
        // With x=100, width 176 and mouseX 188, u = 88/176 = 0.5. A mouse left of the panel gives
        // a negative u, which is clamped to 0.
        float v = (float) (mouseY - y) / height;

        cursorU = class_3532.method_15363(u, 0.0f, 1.0f);
        cursorV = class_3532.method_15363(v, 0.0f, 1.0f);

        hoveredSlot = (focusedSlot != null) ? focusedSlot.field_7874 : -1;

        // Throttled sync
        long now = System.currentTimeMillis();
        // lastSyncTime starts at 0, so the first render sends at once.
        if (now - lastSyncTime >= SYNC_INTERVAL_MS) {
            syncState(false);
            lastSyncTime = now;
        }
    }

    /**
     * Sends current state to server and updates local peer state.
     */
    private void syncState(boolean force) {
        var client = class_310.method_1551();
        // With no player, nothing is sent or stored, though the fields have already changed.
        if (client.field_1724 == null)
            return;

        // Gather cursor stack from the current screen handler
        class_1799 cursorStack = class_1799.field_8037;
        if (client.field_1724.field_7512 != null) {
            cursorStack = client.field_1724.field_7512.method_34255().method_7972();
        }

        // Gather stacks from the player's own inventory handler
        List<class_1799> stacks = new ArrayList<>();
        if (client.field_1724.field_7498 != null) {
            for (class_1735 slot : client.field_1724.field_7498.field_7761) {
                stacks.add(slot.method_7677().method_7972());
            }
        }

        // Send to server only if it accepts this payload
        if (ClientPlayNetworking.canSend(NorneriaStateC2SPayload.ID)) {
            ClientPlayNetworking.send(
                    new NorneriaStateC2SPayload(isOpen, cursorU, cursorV, hoveredSlot,
                            cursorStack, stacks));
        }

        // Update local peer state directly (bypasses networking)
        PeerPlayerState localState = PeerStateManager
                .getInstance().getOrCreate(client.field_1724.method_5667());
        // Writing the local entry directly lets it render without waiting for a server relay.
        localState.update(isOpen, cursorU, cursorV, hoveredSlot, cursorStack, stacks);
    }
}
