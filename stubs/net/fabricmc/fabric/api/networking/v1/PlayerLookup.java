package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

/** Stand-in for Fabric API's PlayerLookup: every player tracks the other server players in its world. */
public final class PlayerLookup {
    private PlayerLookup() {
    }

    public static Collection<class_3222> tracking(class_1297 entity) {
        List<class_3222> tracking = new ArrayList<>();
        for (class_1657 player : entity.method_37908().players) {
            if (player != entity && player instanceof class_3222 serverPlayer) {
                tracking.add(serverPlayer);
            }
        }
        return tracking;
    }
}
