package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's ItemStack (class_1799): an item id, a count and damage out of a maximum.
 * A damaged stack shows its durability bar.
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799("minecraft:air", 0, 0, 0);

    public static final class_9139<class_9129, class_1799> field_49268 =
            class_9139.method_56438(class_1799::write, class_1799::read);

    public static final class_9139<class_9129, List<class_1799>> field_49269 = class_9139.method_56438(
            (List<class_1799> stacks, class_9129 buf) -> {
                buf.method_53002(stacks.size());
                stacks.forEach(stack -> write(stack, buf));
            },
            buf -> {
                int size = buf.readInt();
                List<class_1799> stacks = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    stacks.add(read(buf));
                }
                return stacks;
            });

    private final String item;
    private final int count;
    private final int damage;
    private final int maxDamage;

    public class_1799(String item, int count, int damage, int maxDamage) {
        this.item = item;
        this.count = count;
        this.damage = damage;
        this.maxDamage = maxDamage;
    }

    public class_1799 method_7972() {
        return method_7960() ? field_8037 : new class_1799(item, count, damage, maxDamage);
    }

    public boolean method_7960() {
        return count <= 0 || item.equals(field_8037.item);
    }

    public int method_7947() {
        return count;
    }

    public boolean method_31578() {
        return damage > 0;
    }

    public int method_31579() {
        return Math.round(13f - damage * 13f / maxDamage);
    }

    /** Green for an unworn stack, shading to red as it wears out. */
    public int method_31580() {
        // Mixes red and green linearly, so a half-worn stack is a dim olive; the game maps the
        // durability left to a hue, which gives bright yellow there.
        float left = 1f - (float) damage / maxDamage;
        return (int) ((1f - left) * 255) << 16 | (int) (left * 255) << 8;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + item + (damage > 0 ? " (damage " + damage + "/" + maxDamage + ")" : "");
    }

    /**
     * Writes an int count, a string id, the damage and the maximum; the game's codec writes a
     * varint count, a registry id and component changes.
     */
    private static void write(class_1799 stack, class_9129 buf) {
        buf.method_53002(stack.method_7960() ? 0 : stack.count);
        if (!stack.method_7960()) {
            buf.writeString(stack.item);
            buf.method_53002(stack.damage);
            buf.method_53002(stack.maxDamage);
        }
    }

    private static class_1799 read(class_9129 buf) {
        int count = buf.readInt();
        return count == 0 ? field_8037 : new class_1799(buf.readString(), count, buf.readInt(), buf.readInt());
    }
}
