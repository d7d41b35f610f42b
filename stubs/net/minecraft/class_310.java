package net.minecraft;

/** Stand-in for Minecraft's MinecraftClient (class_310): the local client, its player, options, renderers and screen. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    private final class_918 itemRenderer = new class_918();
    public class_437 currentScreen;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    /** This process runs the client on its one thread, so the task runs at once. */
    public void execute(Runnable task) {
        task.run();
    }

    public void method_1507(class_437 screen) {
        if (currentScreen != null) {
            currentScreen.method_25432();
        }
        currentScreen = screen;
        if (screen != null) {
            screen.method_25426();
        }
    }
}
