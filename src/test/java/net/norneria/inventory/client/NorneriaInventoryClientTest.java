/*
 * Checks the client's receiving side and the drawing of peer panels. render fires
 * AFTER_TRANSLUCENT with a camera at (0, 65, −4) and a tick delta of 1, and returns the consumers
 * that gathered every vertex by layer. untextured picks out the layer from
 * class_1921.method_51784(), or an empty list if nothing was drawn there. Items and text are
 * checked through the drawn lists of the client's item renderer and of field_1772.
 */
package net.norneria.inventory.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5498;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_918;
import net.norneria.inventory.ModSession;
import net.norneria.inventory.client.render.WorldInventoryRenderer;
import net.norneria.inventory.network.NorneriaSyncS2CPayload;
import net.norneria.inventory.network.PeerPlayerState;
import net.norneria.inventory.network.PeerStateManager;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NorneriaInventoryClientTest {
    private final class_310 client = class_310.method_1551();
    private final class_638 world = new class_638();
    private class_742 peer;

    @BeforeEach
    void join() {
        ModSession.joinLocal(new class_1937(), world);
        peer = ModSession.join(world, new class_742(world, UUID.randomUUID(), "Peer", ModSession.SKIN));
        // The client is shared by all tests, so the perspective and the recorded item and text
        // draws are reset before each one.
        client.field_1690.perspective = class_5498.FIRST_PERSON;
        client.method_1480().drawn.clear();
        client.field_1772.drawn.clear();
    }

    private class_4597.class_4598 render() {
        class_4597.class_4598 consumers = new class_4597.class_4598();
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(new WorldRenderContext(world,
                new class_4184(new class_243(0, 65, -4)), ignoreFreeze -> 1f, new class_4587(), consumers));
        return consumers;
    }

    private static List<class_4597.class_4598.Vertex> untextured(class_4597.class_4598 consumers) {
        return consumers.layers.getOrDefault(class_1921.method_51784(), List.of());
    }

    @Test
    void syncPayloadLandsInPeerStateAndEachTickGlidesTheCursor() {
        // Sending to the loopback connection routes the payload through the S2C codec into the
        // client's registered receiver.
        ServerPlayNetworking.send(ClientPlayNetworking.connection, new NorneriaSyncS2CPayload(peer.method_5667(),
                true, 1f, 0f, 7, class_1799.field_8037, List.of()));
        PeerPlayerState state = PeerStateManager.getInstance().getPeer(peer.method_5667());
        assertTrue(state.isOpen());
        assertEquals(7, state.getHoveredSlot());

        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        // A new state's cursor starts at 0.5. One tick moves it 40% of the gap to the target: u =
        // 0.5 + 0.4 × (1 − 0.5) = 0.7 and v = 0.5 + 0.4 × (0 − 0.5) = 0.3.
        assertEquals(0.7f, state.getLerpedCursorU(1f), 1e-6f);
        assertEquals(0.3f, state.getLerpedCursorV(1f), 1e-6f);
    }

    @Test
    void openPeerPanelDrawsStacksAtTheirSlotsCountsBarNameHoverAndCursor() {
        // Only slots 9, 36 and 37 hold items, so three item draws are expected. Slot 45 is
        // hovered, and the cursor sits mid-panel.
        List<class_1799> stacks = new ArrayList<>(Collections.nCopies(46, class_1799.field_8037));
        stacks.set(9, new class_1799("minecraft:bread", 5, 0, 0));
        stacks.set(36, new class_1799("minecraft:iron_sword", 1, 50, 250));
        stacks.set(37, new class_1799("minecraft:stick", 1, 0, 0));
        PeerPlayerState state = PeerStateManager.getInstance().getOrCreate(peer.method_5667());
        state.update(true, 0.5f, 0.5f, 45, class_1799.field_8037, stacks);

        class_4597.class_4598 consumers = render();
        // The first untextured vertex carries the panel's transform, so slot positions in panel
        // space can be mapped to where each item should appear.
        Matrix4f panel = untextured(consumers).get(0).matrix;
        List<class_918.Drawn> items = client.method_1480().drawn;
        // These are the slot corners plus 8. Slot 9 is at (8, 84), slot 36 at (8, 142) and slot 37
        // at (26, 142), so their centres are (16, 92), (16, 150) and (34, 150).
        int[][] slotCentres = {{16, 92}, {16, 150}, {34, 150}};
        assertEquals(3, items.size());
        for (int i = 0; i < 3; i++) {
            Vector3f expected = panel.transformPosition(new Vector3f(slotCentres[i][0], slotCentres[i][1], 0.06f));
            Vector3f drawn = items.get(i).matrix().transformPosition(new Vector3f());
            assertTrue(expected.distance(drawn) < 1e-4f, "item " + i + " at " + drawn + ", not " + expected);
        }
        // Only the bread has a count above 1, so "5" is the only count drawn, after the peer's
        // name.
        assertEquals(List.of("Peer", "5"), client.field_1772.drawn.stream().map(text -> text.text()).toList());
        // The hover quad, the one damaged stack's bar (two quads) and the cursor (two quads).
        List<class_4597.class_4598.Vertex> flat = untextured(consumers);
        // Five quads of four vertices each.
        assertEquals(5 * 4, flat.size());
        // The first quad is the half-transparent hover highlight, with alpha 0x80 = 128, at slot
        // 45's corner (77, 62).
        assertEquals(0x80FFFFFF, flat.get(0).color);
        assertEquals(77f, flat.get(0).x);
        assertEquals(62f, flat.get(0).y);
        // Vertex 12 starts the fourth quad, which is the first cursor quad: 0.5 × 176 = 88 and 0.5
        // × 166 = 83.
        assertEquals(88f, flat.get(12).x);
        assertEquals(83f, flat.get(12).y);

        // Slot ids outside the table, 46 and −1, draw no hover quad, so no vertex has alpha 128.
        for (int hovered : new int[] {46, -1}) {
            state.update(true, 0.5f, 0.5f, hovered, class_1799.field_8037, stacks);
            assertTrue(untextured(render()).stream().noneMatch(vertex -> vertex.color >>> 24 == 128), "slot " + hovered);
        }
    }

    @Test
    void closedOrUnknownPeersDrawNothingAndTheLocalPlayerOnlyInThirdPerson() {
        // Nothing is drawn before any peer state exists.
        assertTrue(render().layers.isEmpty());
        PeerStateManager.getInstance().getOrCreate(peer.method_5667())
                .update(false, 0.5f, 0.5f, -1, class_1799.field_8037, List.of());
        // A closed state draws nothing.
        assertTrue(render().layers.isEmpty());

        PeerStateManager.getInstance().getOrCreate(client.field_1724.method_5667())
                .update(true, 0.5f, 0.5f, -1, class_1799.field_8037, List.of());
        // The local player's own open state is hidden in first person and is drawn, with the name
        // "Local", in third person.
        assertTrue(render().layers.isEmpty());
        client.field_1690.perspective = class_5498.THIRD_PERSON_BACK;
        assertFalse(render().layers.isEmpty());
        assertEquals(List.of("Local"), client.field_1772.drawn.stream().map(text -> text.text()).toList());
    }

    @Test
    void slotLayoutFollowsTheTableAndOtherIdsGiveTheCorner() {
        // Each case is {slot, x, y}. For example, slot 0 is at (144, 36) and slot 45 at (77, 62);
        // slots 46 and −1 fall back to (0, 0).
        int[][] cases = {{0, 144, 36}, {4, 106, 44}, {6, 8, 26}, {20, 44, 102}, {40, 80, 142}, {45, 77, 62}, {46, 0, 0}, {-1, 0, 0}};
        for (int[] slot : cases) {
            assertEquals(slot[1], WorldInventoryRenderer.getSlotX(slot[0]), "x of " + slot[0]);
            assertEquals(slot[2], WorldInventoryRenderer.getSlotY(slot[0]), "y of " + slot[0]);
        }
    }
}
