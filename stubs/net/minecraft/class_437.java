package net.minecraft;

/** Stand-in for Minecraft's Screen (class_437): a screen of the window's size, initialised when shown. */
public class class_437 {
    protected int width = 427;
    protected int height = 240;

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25432() {
    }
}
