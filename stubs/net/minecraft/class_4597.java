package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Matrix4f;

/** Stand-in for Minecraft's VertexConsumerProvider (class_4597): a vertex consumer for each render layer. */
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Stand-in for the batching Immediate (class_4598): records each layer's vertices and counts draw() calls. */
    class class_4598 implements class_4597 {
        public final Map<class_1921, List<Vertex>> layers = new LinkedHashMap<>();
        public int draws;

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            List<Vertex> vertices = layers.computeIfAbsent(layer, key -> new ArrayList<>());
            return new class_4588() {
                @Override
                public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
                    // Keeps the position untransformed, unlike Minecraft's consumer, which
                    // multiplies it by the matrix.
                    vertices.add(new Vertex(new Matrix4f(matrix), x, y, z));
                    return this;
                }

                @Override
                public class_4588 method_1336(int red, int green, int blue, int alpha) {
                    vertices.get(vertices.size() - 1).color = alpha << 24 | red << 16 | green << 8 | blue;
                    return this;
                }

                // Texture, overlay, light and normal arguments are ignored here, while Minecraft
                // writes them into the vertex.
                @Override
                public class_4588 method_22913(float u, float v) {
                    return this;
                }

                @Override
                public class_4588 method_22922(int overlay) {
                    return this;
                }

                @Override
                public class_4588 method_60803(int light) {
                    return this;
                }

                @Override
                public class_4588 method_22914(float x, float y, float z) {
                    return this;
                }
            };
        }

        public void method_22993() {
            // Only counts, while Minecraft's draw renders the buffered layers.
            draws++;
        }

        /** A vertex as given: the matrix it was drawn with, its position under that matrix and its ARGB colour. */
        public static final class Vertex {
            public final Matrix4f matrix;
            public final float x;
            public final float y;
            public final float z;
            public int color;

            Vertex(Matrix4f matrix, float x, float y, float z) {
                this.matrix = matrix;
                this.x = x;
                this.y = y;
                this.z = z;
            }
        }
    }
}
