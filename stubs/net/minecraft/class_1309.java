package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's LivingEntity (class_1309): an entity with a body yaw. */
public class class_1309 extends class_1297 {
    public float field_6220;
    public float field_6283;

    public class_1309(class_1937 world, UUID uuid, String name) {
        super(world, uuid, name);
    }
}
