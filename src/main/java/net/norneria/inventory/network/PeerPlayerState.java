/*
 * Holds the last reported inventory state of one other player and smooths that player's cursor
 * between updates. The update method stores incoming values but sets only the cursor target. The
 * tick method, called through PeerStateManager.tick, moves the current position toward that target
 * and keeps the previous one. The getLerped methods blend previous and current by the partial tick
 * for drawing.
 */
package net.norneria.inventory.network;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_3532;

/**
 * Tracks state for another player in multiplayer.
 * Interpolates the cursor to smooth out network updates.
 */
public class PeerPlayerState {
    private final UUID playerUuid;
    private boolean open;
    
    // Interpolation state
    private float prevCursorU = 0.5f;
    /**
     * Every cursor coordinate starts at 0.5, so a peer with no updates yet draws its cursor there,
     * and the first packet's position is not jumped to directly.
     */
    private float prevCursorV = 0.5f;
    private float currentCursorU = 0.5f;
    private float currentCursorV = 0.5f;
    private float targetCursorU = 0.5f;
    private float targetCursorV = 0.5f;
    
    /**
     * Stays -1 until the first update arrives.
     */
    private int hoveredSlot = -1;
    private class_1799 cursorStack = class_1799.field_8037;
    private List<class_1799> stacks = new ArrayList<>();

    public PeerPlayerState(UUID playerUuid) {
        this.playerUuid = playerUuid;
    }

    /**
     * Update from received packet.
     */
    public void update(boolean open, float cursorU, float cursorV, int hoveredSlot, 
                      class_1799 cursorStack, List<class_1799> stacks) {
        this.open = open;
        // Only the target changes here; current and previous stay put until tick runs.
        this.targetCursorU = cursorU;
        this.targetCursorV = cursorV;
        this.hoveredSlot = hoveredSlot;
        this.cursorStack = cursorStack != null ? cursorStack.method_7972() : class_1799.field_8037;
        // A new list is built, so later changes to the caller's list do not alter this peer's
        // stacks; null becomes an empty list.
        this.stacks = stacks != null ? new ArrayList<>(stacks) : new ArrayList<>();
    }

    /**
     * Interpolation tick: smooth cursor transitions.
     */
    public void tick() {
        // Move current towards target with interpolation
        float lerpFactor = 0.4f;
        // The previous position must be saved before current moves, otherwise the getLerped
        // methods would blend between two equal values.
        this.prevCursorU = currentCursorU;
        this.prevCursorV = currentCursorV;
        this.currentCursorU = class_3532.method_16439(lerpFactor, currentCursorU, targetCursorU);
        this.currentCursorV = class_3532.method_16439(lerpFactor, currentCursorV, targetCursorV);
    }

    /**
     * tickDelta picks a point between the previous and current tick positions.
     */
    public float getLerpedCursorU(float tickDelta) {
        return class_3532.method_16439(tickDelta, prevCursorU, currentCursorU);
    }

    public float getLerpedCursorV(float tickDelta) {
        return class_3532.method_16439(tickDelta, prevCursorV, currentCursorV);
    }

    public UUID getPlayerUuid() { return playerUuid; }
    public boolean isOpen() { return open; }
    public int getHoveredSlot() { return hoveredSlot; }
    public class_1799 getCursorStack() { return cursorStack; }
    public List<class_1799> getStacks() { return stacks; }
}
