/*
 * Keeps one shared registry of peer states keyed by UUID, creating entries on demand and advancing
 * all of them together in tick.
 */
package net.norneria.inventory.network;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manages received peer state for other players.
 */
public class PeerStateManager {
    private static final PeerStateManager INSTANCE = new PeerStateManager();
    /**
     * A concurrent map lets tick iterate while entries are added or removed without
     * ConcurrentModificationException.
     */
    private final Map<UUID, PeerPlayerState> peers = new ConcurrentHashMap<>();

    private PeerStateManager() {}

    public static PeerStateManager getInstance() {
        return INSTANCE;
    }

    public PeerPlayerState getOrCreate(UUID uuid) {
        return peers.computeIfAbsent(uuid, PeerPlayerState::new);
    }

    /**
     * Returns null for an unknown UUID, unlike getOrCreate.
     */
    public PeerPlayerState getPeer(UUID uuid) {
        return peers.get(uuid);
    }

    public void removePeer(UUID uuid) {
        peers.remove(uuid);
    }

    public void tick() {
        for (PeerPlayerState peer : peers.values()) {
            peer.tick();
        }
    }

    public void clear() {
        peers.clear();
    }
}
