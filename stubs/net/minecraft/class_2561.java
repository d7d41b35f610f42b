package net.minecraft;

/** Stand-in for Minecraft's Text (class_2561): a plain string. */
public record class_2561(String string) {
}
