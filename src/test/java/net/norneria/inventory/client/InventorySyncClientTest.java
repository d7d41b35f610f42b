/*
 * Exercises the client-side sender with a local player and a tracker in the same server world. The
 * local client's sends reach the server as the local player, and the server relays them to the
 * tracker. lastSent returns the tracker's newest payload. The tests cover direct calls, an
 * inventory screen that goes through the mixin, and another handled screen that must send nothing.
 */
package net.norneria.inventory.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_490;
import net.minecraft.class_638;
import net.norneria.inventory.ModSession;
import net.norneria.inventory.network.NorneriaSyncS2CPayload;
import net.norneria.inventory.network.PeerStateManager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class InventorySyncClientTest {
    private final class_310 client = class_310.method_1551();
    private final class_1937 serverWorld = new class_1937();
    private class_3222 local;
    private class_3222 tracker;

    @BeforeEach
    void join() throws InterruptedException {
        // joinLocal sets the client's field_1724 and the loopback connection, so the client's
        // payloads arrive on the server as coming from local.
        local = ModSession.joinLocal(serverWorld, new class_638());
        tracker = ModSession.joinServer(serverWorld, "Tracker");
        // Past the previous test's last routine sync, so the first render sends.
        Thread.sleep(60);
    }

    private NorneriaSyncS2CPayload lastSent() {
        return (NorneriaSyncS2CPayload) tracker.received.get(tracker.received.size() - 1);
    }

    @Test
    void sendsOnOpenThrottledRendersAndOneClose() {
        InventorySyncClient sync = InventorySyncClient.getInstance();
        // Opening sends at once, without waiting for a render.
        sync.onScreenOpened(100, 50, 176, 166);
        assertEquals(1, tracker.received.size());
        assertTrue(lastSent().isOpen());

        sync.onScreenRender(100, 50, 176, 166, null, 40, 133);
        // Only the first of these two back-to-back renders is sent, because the second falls
        // inside the throttle window. With the panel at (100, 50) and size 176x166, u = (40 −
        // 100)/176 is below 0 and arrives as 0, and v = (133 − 50)/166 = 0.5.
        sync.onScreenRender(100, 50, 176, 166, null, 188, 133);
        assertEquals(2, tracker.received.size());
        assertEquals(0f, lastSent().cursorU());
        assertEquals(0.5f, lastSent().cursorV());

        sync.onScreenClosed();
        // A second close sends nothing.
        sync.onScreenClosed();
        assertEquals(3, tracker.received.size());
        assertFalse(lastSent().isOpen());
        // The client also records its own player as closed in PeerStateManager.
        assertFalse(PeerStateManager.getInstance().getPeer(local.method_5667()).isOpen());

        // With no local player, neither opening nor closing sends anything.
        client.field_1724 = null;
        sync.onScreenOpened(100, 50, 176, 166);
        sync.onScreenClosed();
        assertEquals(3, tracker.received.size());
    }

    @Test
    void inventoryScreenIsTrackedThroughItsMixin() {
        class_490 screen = new class_490(client.field_1724);
        // Setting the screen runs its init, so the mixin's open hook sends the first payload.
        client.method_1507(screen);
        assertEquals(1, tracker.received.size());
        assertTrue(PeerStateManager.getInstance().getPeer(local.method_5667()).isOpen());

        // The screen is 427x240, so the 176x166 panel starts at (125, 37); slot 37 is at (26, 142) on it.
        class_1735 slot = client.field_1724.field_7498.field_7761.get(37);
        screen.method_25394(new class_332(), 125 + slot.x + 8, 37 + slot.y + 8, 0f);
        assertEquals(2, tracker.received.size());
        assertEquals(37, lastSent().hoveredSlot());
        // The mouse sits 8 pixels into slot 37, at (26 + 8, 142 + 8) on the panel, so u = 34/176
        // and v = 150/166.
        assertEquals((26 + 8) / 176f, lastSent().cursorU());
        assertEquals((142 + 8) / 166f, lastSent().cursorV());

        client.method_1507(null);
        screen.method_25432();
        // Just one close is counted, whether one of the two calls above reaches the hook or both
        // do, since a repeated close sends nothing.
        assertEquals(3, tracker.received.size());
        assertFalse(lastSent().isOpen());
        assertFalse(PeerStateManager.getInstance().getPeer(local.method_5667()).isOpen());
    }

    @Test
    void otherHandledScreensSendNothing() {
        // A plain class_465 is not a class_490, so the mixin's hooks skip it and the tracker gets
        // nothing.
        class_465<class_1723> screen = new class_465<>(new class_1723());
        client.method_1507(screen);
        screen.method_25394(new class_332(), 150, 100, 0f);
        client.method_1507(null);

        assertTrue(tracker.received.isEmpty());
    }
}
