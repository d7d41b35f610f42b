package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's Entity (class_1297): a UUID, a name, a world and a position with the previous tick's. */
public class class_1297 {
    private final class_1937 world;
    private final UUID uuid;
    private final String name;
    public double field_6014;
    public double field_6036;
    public double field_5969;
    private double x;
    private double y;
    private double z;

    public class_1297(class_1937 world, UUID uuid, String name) {
        this.world = world;
        this.uuid = uuid;
        this.name = name;
    }

    /** Moves the entity as a tick does: the position it had becomes the previous one. */
    public void setPos(double x, double y, double z) {
        field_6014 = this.x;
        field_6036 = this.y;
        field_5969 = this.z;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public UUID method_5667() {
        return uuid;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_2561 method_5476() {
        return new class_2561(name);
    }
}
