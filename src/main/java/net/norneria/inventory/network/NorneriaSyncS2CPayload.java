/*
 * Carries one player's full inventory state from server to clients, keyed by that player's UUID,
 * so a client can show another player's inventory. It has the same fields and the same byte order
 * as the client-to-server payload, with the UUID placed before them, and CODEC pairs write and
 * read the same way.
 */
package net.norneria.inventory.network;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * S2C payload for broadcasting player inventory state to other clients.
 * Contains full state for a single player.
 */
public record NorneriaSyncS2CPayload(
        UUID playerUuid,
        boolean isOpen,
        float cursorU,
        float cursorV,
        int hoveredSlot,
        class_1799 cursorStack,
        List<class_1799> stacks
) implements class_8710 {

    /**
     * This id is registered under the sync_s2c path, distinct from the client payload's state_c2s.
     */
    public static final class_8710.class_9154<NorneriaSyncS2CPayload> ID = 
            new class_8710.class_9154<>(class_2960.method_60655("norneria_inventory", "sync_s2c"));

    public static final class_9139<class_9129, NorneriaSyncS2CPayload> CODEC =
            class_9139.method_56438(NorneriaSyncS2CPayload::write, NorneriaSyncS2CPayload::read);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    /**
     * The UUID is read first, matching write, before the same flag, floats, slot, cursor stack and
     * list sequence that the client payload uses.
     */
    private static NorneriaSyncS2CPayload read(class_9129 buf) {
        return new NorneriaSyncS2CPayload(buf.method_10790(), buf.readBoolean(), buf.readFloat(), buf.readFloat(),
                buf.readInt(), class_1799.field_49268.decode(buf),
                class_1799.field_49269.decode(buf));
    }

    /**
     * Reordering any call here without the same change in read shifts every following field on the
     * receiving client.
     */
    private static void write(NorneriaSyncS2CPayload value, class_9129 buf) {
        buf.method_10797(value.playerUuid());
        buf.method_52964(value.isOpen());
        buf.method_52941(value.cursorU());
        buf.method_52941(value.cursorV());
        buf.method_53002(value.hoveredSlot());
        class_1799.field_49268.encode(buf, value.cursorStack());
        class_1799.field_49269.encode(buf, value.stacks());
    }
}
