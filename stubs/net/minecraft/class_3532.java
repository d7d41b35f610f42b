package net.minecraft;

/** Stand-in for Minecraft's MathHelper (class_3532). */
public final class class_3532 {
    private class_3532() {
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static float method_15363(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Lerps along the shorter way round the circle. */
    public static float method_17821(float delta, float start, float end) {
        float difference = (end - start) % 360f;
        if (difference >= 180f) {
            difference -= 360f;
        } else if (difference < -180f) {
            difference += 360f;
        }
        return start + delta * difference;
    }
}
