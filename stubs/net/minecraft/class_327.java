package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

/** Stand-in for Minecraft's TextRenderer (class_327): a fixed width per character; records each text drawn. */
public class class_327 {
    public static final int CHAR_WIDTH = 6;

    public final List<Drawn> drawn = new ArrayList<>();

    public int method_27525(class_2561 text) {
        return method_1727(text.string());
    }

    public int method_1727(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public int method_27522(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 consumers, class_6415 layerType, int backgroundColor, int light) {
        return method_27521(text.string(), x, y, color, shadow, matrix, consumers, layerType, backgroundColor, light);
    }

    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 consumers, class_6415 layerType, int backgroundColor, int light) {
        // Only records the call; the game renders glyph quads through the consumers and uses the
        // colour, shadow, background and light.
        drawn.add(new Drawn(text, x, y, new Matrix4f(matrix)));
        return (int) x + method_1727(text);
    }

    public enum class_6415 {
        field_33993
    }

    public record Drawn(String text, float x, float y, Matrix4f matrix) {
    }
}
