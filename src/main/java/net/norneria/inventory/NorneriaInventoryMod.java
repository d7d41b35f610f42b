package net.norneria.inventory;

import java.util.ArrayList;
import java.util.List;

import net.norneria.inventory.network.NorneriaStateC2SPayload;
import net.norneria.inventory.network.NorneriaSyncS2CPayload;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Main mod entrypoint for Norneria Inventory.
 * 
 * Handles networking registration and relaying player inventory state
 * from clients to other clients tracking the player entity.
 */
public class NorneriaInventoryMod implements ModInitializer {
    public static final String MOD_ID = "norneria_inventory";

    @Override
    public void onInitialize() {
        // Register network payloads
        PayloadTypeRegistry.playC2S().register(NorneriaStateC2SPayload.ID, NorneriaStateC2SPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(NorneriaSyncS2CPayload.ID, NorneriaSyncS2CPayload.CODEC);

        // Relay packets from client to all players tracking them
        ServerPlayNetworking.registerGlobalReceiver(NorneriaStateC2SPayload.ID, (payload, context) -> {
            // Only the open flag, cursor position and hovered slot come from the client. The
            // stacks the client sends are ignored and rebuilt from the sender's server-side
            // inventory below.
            var sender = context.player();

            // Item data comes from the sender's server-side inventory
            class_1799 cursorStack = class_1799.field_8037;
            // Without a handler, the cursor stack keeps its default and the stack list stays
            // empty. The relayed payload therefore never carries null item data.
            if (sender.field_7512 != null) {
                cursorStack = sender.field_7512.method_34255().method_7972();
            }

            List<class_1799> stacks = new ArrayList<>();
            if (sender.field_7498 != null) {
                for (class_1735 slot : sender.field_7498.field_7761) {
                    stacks.add(slot.method_7677().method_7972());
                }
            }

            // The sender's UUID is the key receivers use to find or create their peer entry.
            var syncPayload = new NorneriaSyncS2CPayload(
                    sender.method_5667(),
                    payload.isOpen(),
                    payload.cursorU(),
                    payload.cursorV(),
                    payload.hoveredSlot(),
                    cursorStack,
                    stacks);

            // Send to all players tracking this entity
            for (class_3222 trackingPlayer : PlayerLookup.tracking(sender)) {
                // Every tracking player receives the same payload instance. A sender nobody tracks
                // causes no packets.
                ServerPlayNetworking.send(trackingPlayer, syncPayload);
            }
        });
    }
}
