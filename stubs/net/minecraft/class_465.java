package net.minecraft;

/**
 * Stand-in for Minecraft's HandledScreen (class_465): a 176x166 panel centred on the screen that shows
 * its handler's slots; each render finds the slot under the mouse.
 */
public class class_465<T extends class_1703> extends class_437 {
    protected final T handler;
    protected int field_2776;
    protected int field_2800;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected class_1735 field_2787;

    public class_465(T handler) {
        this.handler = handler;
    }

    @Override
    protected void method_25426() {
        field_2776 = (width - field_2792) / 2;
        field_2800 = (height - field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        field_2787 = null;
        for (class_1735 slot : handler.field_7761) {
            int slotX = field_2776 + slot.x;
            int slotY = field_2800 + slot.y;
            if (mouseX >= slotX && mouseX < slotX + 16 && mouseY >= slotY && mouseY < slotY + 16) {
                field_2787 = slot;
            }
        }
    }

    @Override
    public void method_25432() {
    }
}
