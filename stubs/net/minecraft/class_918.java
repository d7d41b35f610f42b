package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

/** Stand-in for Minecraft's ItemRenderer (class_918): records each stack drawn and the matrix it was drawn with. */
public class class_918 {
    public final List<Drawn> drawn = new ArrayList<>();

    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
                             class_4597 consumers, class_1937 world, int seed) {
        drawn.add(new Drawn(stack, new Matrix4f(matrices.method_23760().method_23761())));
    }

    public record Drawn(class_1799 stack, Matrix4f matrix) {
    }
}
