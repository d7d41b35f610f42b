package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.norneria.inventory.network.NorneriaStateC2SPayload;
import net.norneria.inventory.network.NorneriaSyncS2CPayload;
import net.norneria.inventory.network.PeerPlayerState;
import net.norneria.inventory.network.PeerStateManager;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Stand-in for the game around the mod, and the example that the README starts: once Fabric Loader's
 * stand-in has started the mod, a short single-player game with a second player joined, server and
 * local client in one process. Everything printed is what the mod's code made of this input.
 */
public final class ExampleRun {
    private ExampleRun() {
    }

    /** Fabric Loader's stand-in calls this once the mod is started. */
    public static void main(String[] args) throws Exception {
        class_1132 server = new class_1132();
        server.method_3823();
        System.out.println("Integrated server set up; online mode: " + server.method_3828());
        boolean opened = server.method_3763(class_1934.SURVIVAL, false, 25565);
        System.out.println("Open to LAN answered " + opened + "; published: " + server.isPublished());

        // The local player, and a second one with a slim skin three blocks in front, facing them.
        class_1937 serverWorld = new class_1937();
        class_638 clientWorld = new class_638();
        UUID localId = UUID.nameUUIDFromBytes("Steve".getBytes());
        UUID secondId = UUID.nameUUIDFromBytes("Alex".getBytes());
        class_3222 local = join(serverWorld, new class_3222(serverWorld, localId, "Steve"), 0, 0);
        class_3222 second = join(serverWorld, new class_3222(serverWorld, secondId, "Alex"), 3, 180);
        ClientPlayNetworking.connection = local;
        class_310 client = class_310.method_1551();
        client.field_1724 = join(clientWorld, new class_746(clientWorld, localId, "Steve", skin("steve", class_8685.class_7920.WIDE)), 0, 0);
        join(clientWorld, new class_742(clientWorld, secondId, "Alex", skin("alex", class_8685.class_7920.field_41122)), 3, 180);

        for (class_1657 player : List.of(local, client.field_1724)) {
            give(player, 36, new class_1799("minecraft:diamond_sword", 1, 390, 1561));
            give(player, 37, new class_1799("minecraft:cobblestone", 32, 0, 0));
            give(player, 9, new class_1799("minecraft:bread", 5, 0, 0));
        }
        give(second, 36, new class_1799("minecraft:iron_pickaxe", 1, 200, 250));
        give(second, 38, new class_1799("minecraft:torch", 16, 0, 0));
        give(second, 5, new class_1799("minecraft:iron_helmet", 1, 0, 0));
        second.field_7512.setCursorStack(new class_1799("minecraft:apple", 3, 0, 0));

        // The second player's client: inventory open, cursor over its hotbar's first slot (8, 142).
        ServerPlayNetworking.receive(second, new NorneriaStateC2SPayload(true, 16f / 176f, 150f / 166f, 36,
                class_1799.field_8037, List.of()));
        PeerPlayerState seen = PeerStateManager.getInstance().getPeer(secondId);
        System.out.printf("Local client holds for Alex: open %s, hovered slot %d, cursor stack %s, stacks %s%n",
                seen.isOpen(), seen.getHoveredSlot(), seen.getCursorStack(), stacks(seen.getStacks()));

        // The local player opens the inventory and holds the mouse over slot 37 for a few frames and ticks.
        class_490 screen = new class_490(client.field_1724);
        client.method_1507(screen);
        class_1735 slot = client.field_1724.field_7498.field_7761.get(37);
        for (int frame = 0; frame < 4; frame++) {
            screen.method_25394(new class_332(), screen.field_2776 + slot.x + 8, screen.field_2800 + slot.y + 8, 0f);
            // The game fires this event itself at the end of each client tick; here it is invoked
            // by hand after each frame, and the 50 ms sleep stands for one tick.
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            Thread.sleep(50);
        }
        printReceived(second);

        class_4184 camera = new class_4184(new class_243(0, 64 + 1.62, -4));
        for (class_5498 perspective : List.of(class_5498.THIRD_PERSON_BACK, class_5498.FIRST_PERSON)) {
            client.field_1690.perspective = perspective;
            System.out.println("Frame in " + perspective + ":");
            renderFrame(client, clientWorld, camera);
        }

        client.method_1507(null);
        printReceived(second);
    }

    private static <P extends class_1657> P join(class_1937 world, P player, double z, float bodyYaw) {
        world.players.add(player);
        // Twice, so the previous tick's position is the same one: the player stands still.
        player.setPos(0, 64, z);
        player.setPos(0, 64, z);
        player.field_6220 = bodyYaw;
        player.field_6283 = bodyYaw;
        return player;
    }

    private static class_8685 skin(String name, class_8685.class_7920 model) {
        return new class_8685(class_2960.method_60655("minecraft", "textures/entity/player/" + name + ".png"), model);
    }

    private static void give(class_1657 player, int slot, class_1799 stack) {
        player.field_7498.field_7761.get(slot).setStack(stack);
    }

    private static String stacks(List<class_1799> stacks) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < stacks.size(); i++) {
            if (!stacks.get(i).method_7960()) {
                shown.add(i + ": " + stacks.get(i));
            }
        }
        return stacks.size() + " slots " + shown;
    }

    private static void printReceived(class_3222 player) {
        System.out.println(player.method_5476().string() + " received " + player.received.size() + " payload(s):");
        for (class_8710 payload : player.received) {
            NorneriaSyncS2CPayload sync = (NorneriaSyncS2CPayload) payload;
            System.out.printf("  from %s: open %s, cursor (%.3f, %.3f), hovered slot %d, cursor stack %s, stacks %s%n",
                    sync.playerUuid(), sync.isOpen(), sync.cursorU(), sync.cursorV(), sync.hoveredSlot(),
                    sync.cursorStack(), stacks(sync.stacks()));
        }
        player.received.clear();
    }

    /** Renders one frame through the world render event and prints what each panel drew, in panel pixels. */
    private static void renderFrame(class_310 client, class_638 world, class_4184 camera) {
        class_4597.class_4598 consumers = new class_4597.class_4598();
        client.method_1480().drawn.clear();
        client.field_1772.drawn.clear();
        // The game fires this event during world rendering with its own context; here it is fired
        // once per call, with a fixed tick delta of 0.5 and a fresh identity matrix stack.
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(
                new WorldRenderContext(world, camera, ignoreFreeze -> 0.5f, new class_4587(), consumers));

        // Each panel draws one backplate quad with its own matrix.
        List<Matrix4f> panels = new ArrayList<>();
        consumers.layers.forEach((layer, vertices) -> {
            if (layer.name().equals("entity_translucent")) {
                for (int i = 0; i < vertices.size(); i += 4) {
                    panels.add(vertices.get(i).matrix);
                }
            }
        });
        System.out.println("  " + panels.size() + " panel(s), " + consumers.draws + " draw calls");
        List<class_1735> slots = new class_1723().field_7761;
        for (Matrix4f panel : panels) {
            Matrix4f inverse = new Matrix4f(panel).invert();
            System.out.println("  panel:");
            for (class_327.Drawn text : client.field_1772.drawn) {
                Vector3f at = inPanel(inverse, text.matrix(), text.x(), text.y());
                if (at != null) {
                    System.out.printf("    text \"%s\" at (%.0f, %.0f)%n", text.text(), at.x, at.y);
                }
            }
            for (class_918.Drawn item : client.method_1480().drawn) {
                Vector3f at = inPanel(inverse, item.matrix(), 0, 0);
                if (at != null) {
                    String place = "on the cursor";
                    for (class_1735 slot : slots) {
                        if (slot.x == Math.round(at.x - 8) && slot.y == Math.round(at.y - 8)) {
                            place = "in slot " + slot.field_7874;
                        }
                    }
                    System.out.printf("    item %s %s at (%.1f, %.1f)%n", item.stack(), place, at.x - 8, at.y - 8);
                }
            }
            consumers.layers.forEach((layer, vertices) -> {
                List<class_4597.class_4598.Vertex> own = vertices.stream().filter(v -> v.matrix.equals(panel)).toList();
                if (!own.isEmpty()) {
                    System.out.println("    " + layer.name() + " " + layer.texture() + ": " + own.size() / 4 + " quads");
                }
                own.stream().filter(v -> v.color >>> 24 == 128).findFirst().ifPresent(v ->
                        System.out.printf("      hover over the slot at (%.0f, %.0f)%n", v.x, v.y));
                own.stream().filter(v -> v.color >>> 24 == 220).findFirst().ifPresent(v ->
                        System.out.printf("      cursor at (%.1f, %.1f)%n", v.x, v.y));
            });
        }
    }

    /** Where a point drawn with the given matrix lies on the panel, or null if it is not on it. */
    private static Vector3f inPanel(Matrix4f panelInverse, Matrix4f matrix, float x, float y) {
        Vector3f at = new Matrix4f(panelInverse).mul(matrix).transformPosition(new Vector3f(x, y, 0));
        boolean on = at.x >= -2 && at.x <= 178 && at.y >= -20 && at.y <= 168 && Math.abs(at.z) < 1;
        return on ? at : null;
    }
}
