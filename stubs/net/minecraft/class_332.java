package net.minecraft;

/** Stand-in for Minecraft's DrawContext (class_332): screens draw nothing in this process. */
public class class_332 {
}
