package net.minecraft;

/** Stand-in for Minecraft's GameMode (class_1934). */
public enum class_1934 {
    SURVIVAL
}
