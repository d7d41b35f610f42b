/*
 * Carries the local player's open flag, cursor position, hovered slot, cursor stack and stack list
 * from client to server as one payload. The write method serialises the record's fields and read
 * rebuilds them in the same fixed order, CODEC joins the two, and ID names the channel that
 * method_56479 reports.
 */
package net.norneria.inventory.network;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * C2S payload for sending local player's inventory state to server.
 */
public record NorneriaStateC2SPayload(
        boolean isOpen,
        float cursorU,
        float cursorV,
        int hoveredSlot,
        class_1799 cursorStack,
        List<class_1799> stacks
) implements class_8710 {

    /**
     * The channel id uses the norneria_inventory namespace and the state_c2s path, which keeps it
     * apart from the sync_s2c id of the server payload.
     */
    public static final class_8710.class_9154<NorneriaStateC2SPayload> ID = 
            new class_8710.class_9154<>(class_2960.method_60655("norneria_inventory", "state_c2s"));

    public static final class_9139<class_9129, NorneriaStateC2SPayload> CODEC =
            class_9139.method_56438(NorneriaStateC2SPayload::write, NorneriaStateC2SPayload::read);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    private static NorneriaStateC2SPayload read(class_9129 buf) {
        return new NorneriaStateC2SPayload(buf.readBoolean(), buf.readFloat(), buf.readFloat(), buf.readInt(),
                class_1799.field_49268.decode(buf), class_1799.field_49269.decode(buf));
    }

    /**
     * Fields must be written in exactly the order read consumes them: flag, two floats, int,
     * cursor stack, then the list; any swap misaligns every later field.
     */
    private static void write(NorneriaStateC2SPayload value, class_9129 buf) {
        buf.method_52964(value.isOpen());
        buf.method_52941(value.cursorU());
        buf.method_52941(value.cursorV());
        buf.method_53002(value.hoveredSlot());
        class_1799.field_49268.encode(buf, value.cursorStack());
        class_1799.field_49269.encode(buf, value.stacks());
    }
}
