package net.minecraft;

/**
 * Stand-in for Minecraft's PlayerScreenHandler (class_1723): 46 slots, 0 crafting result, 1-4 crafting
 * grid, 5-8 armour, 9-35 main, 36-44 hotbar, 45 off hand, placed as the mod's panel places them.
 */
public class class_1723 extends class_1703 {
    public class_1723() {
        add(144, 36);
        for (int i = 0; i < 4; i++) {
            add(88 + i % 2 * 18, 26 + i / 2 * 18);
        }
        for (int i = 0; i < 4; i++) {
            add(8, 8 + i * 18);
        }
        for (int i = 0; i < 36; i++) {
            add(8 + i % 9 * 18, i < 27 ? 84 + i / 9 * 18 : 142);
        }
        add(77, 62);
    }

    private void add(int x, int y) {
        field_7761.add(new class_1735(field_7761.size(), x, y));
    }
}
