package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's AbstractClientPlayerEntity (class_742): a player as a client sees it, with its skin. */
public class class_742 extends class_1657 {
    private final class_8685 skinTextures;

    public class_742(class_1937 world, UUID uuid, String name, class_8685 skinTextures) {
        super(world, uuid, name);
        this.skinTextures = skinTextures;
    }

    public class_8685 method_52814() {
        return skinTextures;
    }
}
