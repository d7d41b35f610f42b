package net.minecraft;

/** Stand-in for Minecraft's Perspective (class_5498). */
public enum class_5498 {
    FIRST_PERSON,
    THIRD_PERSON_BACK;

    public boolean method_31034() {
        return this == FIRST_PERSON;
    }
}
