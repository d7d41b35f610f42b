package net.minecraft;

/** Stand-in for Minecraft's InventoryScreen (class_490): the player's own inventory. */
public class class_490 extends class_465<class_1723> {
    public class_490(class_1657 player) {
        super(player.field_7498);
    }
}
