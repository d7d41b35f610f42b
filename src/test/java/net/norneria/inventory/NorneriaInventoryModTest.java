/*
 * Drives the server side through the loopback networking. ServerPlayNetworking.receive passes the
 * payload through its C2S codec and then to the registered handler. A send to a player other than
 * the local connection lands in that player's received list. The tests check relaying, the case
 * with no tracker, both codecs, and the integrated server's settings.
 */
package net.norneria.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1132;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_9129;
import net.norneria.inventory.network.NorneriaStateC2SPayload;
import net.norneria.inventory.network.NorneriaSyncS2CPayload;
import org.junit.jupiter.api.Test;

class NorneriaInventoryModTest {
    @Test
    void relaysClientStateWithServerSideItemsToEveryTracker() {
        class_1937 world = new class_1937();
        class_3222 sender = ModSession.joinServer(world, "A");
        class_3222 tracker = ModSession.joinServer(world, "B");
        // These server-side items are what the tracker gets. The client payload's cursor stack of
        // 64 stone becomes the 3 apples, and its one-stone list becomes 46 stacks with the sword
        // at index 36.
        sender.field_7498.field_7761.get(36).setStack(new class_1799("minecraft:iron_sword", 1, 50, 250));
        sender.field_7512.setCursorStack(new class_1799("minecraft:apple", 3, 0, 0));

        ServerPlayNetworking.receive(sender, new NorneriaStateC2SPayload(true, 0.25f, 0.75f, 36,
                new class_1799("minecraft:stone", 64, 0, 0), List.of(new class_1799("minecraft:stone", 1, 0, 0))));

        assertEquals(1, tracker.received.size());
        // PlayerLookup.tracking leaves out the entity itself, so the sender never hears its own
        // state.
        assertTrue(sender.received.isEmpty());
        var sync = (NorneriaSyncS2CPayload) tracker.received.get(0);
        assertEquals(sender.method_5667(), sync.playerUuid());
        assertTrue(sync.isOpen());
        // The cursor position and the hovered slot are relayed exactly as the client sent them.
        assertEquals(0.25f, sync.cursorU());
        assertEquals(0.75f, sync.cursorV());
        assertEquals(36, sync.hoveredSlot());
        assertEquals("3 minecraft:apple", sync.cursorStack().toString());
        assertEquals(46, sync.stacks().size());
        assertEquals("1 minecraft:iron_sword (damage 50/250)", sync.stacks().get(36).toString());
        assertTrue(sync.stacks().get(0).method_7960());
    }

    @Test
    void playerNobodyTracksCausesNoPacket() {
        // Each player is in its own world, so neither one tracks the other and no payload is
        // produced.
        class_3222 elsewhere = ModSession.joinServer(new class_1937(), "B");
        class_3222 alone = ModSession.joinServer(new class_1937(), "A");

        ServerPlayNetworking.receive(alone, new NorneriaStateC2SPayload(true, 0f, 0f, -1, class_1799.field_8037, List.of()));

        assertTrue(elsewhere.received.isEmpty());
        assertTrue(alone.received.isEmpty());
    }

    @Test
    void bothPayloadsRoundTripThroughTheirCodecs() {
        // The empty stack checks that an empty entry survives encoding; the bow checks that damage
        // survives it.
        List<class_1799> stacks = List.of(class_1799.field_8037, new class_1799("minecraft:bow", 1, 12, 384));
        var state = new NorneriaStateC2SPayload(true, 0.125f, 0.5f, 45, new class_1799("minecraft:arrow", 16, 0, 0), stacks);
        var sync = new NorneriaSyncS2CPayload(UUID.randomUUID(), false, 0.3f, 1f, -1, class_1799.field_8037, stacks);

        class_9129 buf = new class_9129(Unpooled.buffer());
        // Both payloads share one buffer, so each decode must read exactly its own bytes for the
        // second decode to line up.
        NorneriaStateC2SPayload.CODEC.encode(buf, state);
        NorneriaSyncS2CPayload.CODEC.encode(buf, sync);

        // The decoded payloads are compared by their string forms.
        assertEquals(state.toString(), NorneriaStateC2SPayload.CODEC.decode(buf).toString());
        assertEquals(sync.toString(), NorneriaSyncS2CPayload.CODEC.decode(buf).toString());
    }

    @Test
    void integratedServerTurnsOnlineModeOffAndRefusesOpenToLan() {
        class_1132 server = new class_1132();
        // After method_3823, method_3828 must be false. Then method_3763 must return false and
        // leave isPublished false.
        server.method_3823();
        assertFalse(server.method_3828());

        assertFalse(server.method_3763(class_1934.SURVIVAL, false, 25565));
        assertFalse(server.isPublished());
    }
}
