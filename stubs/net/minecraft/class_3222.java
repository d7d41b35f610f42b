package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Minecraft's ServerPlayerEntity (class_3222). A player whose client is not the local one
 * keeps what the server sent it in {@code received}.
 */
public class class_3222 extends class_1657 {
    public final List<class_8710> received = new ArrayList<>();

    public class_3222(class_1937 world, UUID uuid, String name) {
        super(world, uuid, name);
    }
}
