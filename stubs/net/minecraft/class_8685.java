package net.minecraft;

/** Stand-in for Minecraft's SkinTextures (class_8685): the skin texture and its arm model (field_41122 is slim). */
public record class_8685(class_2960 comp_1626, class_8685.class_7920 comp_1629) {
    public enum class_7920 {
        field_41122,
        WIDE
    }
}
