package net.minecraft;

/** Stand-in for Minecraft's Slot (class_1735): its id in the handler, its place on the screen and its stack. */
public class class_1735 {
    public final int field_7874;
    public final int x;
    public final int y;
    private class_1799 stack = class_1799.field_8037;

    public class_1735(int id, int x, int y) {
        this.field_7874 = id;
        this.x = x;
        this.y = y;
    }

    public class_1799 method_7677() {
        return stack;
    }

    public void setStack(class_1799 stack) {
        this.stack = stack;
    }
}
