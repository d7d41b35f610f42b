package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's PlayerEntity (class_1657): its inventory handler and the handler of its open screen. */
public class class_1657 extends class_1309 {
    public final class_1723 field_7498 = new class_1723();
    public class_1703 field_7512 = field_7498;

    public class_1657(class_1937 world, UUID uuid, String name) {
        super(world, uuid, name);
    }

    public float method_5751() {
        return 1.62f;
    }
}
