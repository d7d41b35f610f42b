package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's ClientPlayerEntity (class_746): the local client's own player. */
public class class_746 extends class_742 {
    public class_746(class_1937 world, UUID uuid, String name, class_8685 skinTextures) {
        super(world, uuid, name, skinTextures);
    }
}
