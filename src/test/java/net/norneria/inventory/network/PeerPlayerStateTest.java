/*
 * Each tick of PeerStateManager moves the cursor 40% of the way from its start of 0.5 toward the
 * target of 1: 0.7, then 0.82, then 0.892. getLerpedCursorU blends the previous and current tick
 * values by its argument, so 0.5 gives (0.82 + 0.892)/2 = 0.856.
 */
package net.norneria.inventory.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class PeerPlayerStateTest {
    @Test
    void cursorCoversFortyPercentOfTheGapPerTickAndLerpsWithinIt() {
        PeerPlayerState peer = PeerStateManager.getInstance().getOrCreate(UUID.randomUUID());
        peer.update(true, 1f, 0.5f, -1, null, null);

        PeerStateManager.getInstance().tick();
        assertEquals(0.7f, peer.getLerpedCursorU(1f), 1e-6f);
        PeerStateManager.getInstance().tick();
        assertEquals(0.82f, peer.getLerpedCursorU(1f), 1e-6f);
        PeerStateManager.getInstance().tick();
        assertEquals(0.892f, peer.getLerpedCursorU(1f), 1e-6f);
        assertEquals(0.82f, peer.getLerpedCursorU(0f), 1e-6f);
        assertEquals(0.856f, peer.getLerpedCursorU(0.5f), 1e-6f);
        assertEquals(0.5f, peer.getLerpedCursorV(1f), 1e-6f);

        // When update is given null, it leaves an empty cursor stack and an empty stack list.
        assertTrue(peer.getCursorStack().method_7960());
        assertTrue(peer.getStacks().isEmpty());
    }
}
