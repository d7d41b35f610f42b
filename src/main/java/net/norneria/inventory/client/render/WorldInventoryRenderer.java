/*
 * Draws a peer player's shared inventory as a flat panel in world space in front of that player's
 * chest. The panel turns with the player's interpolated body yaw and is tilted back.
 * renderPlayerInventory builds one transform and then draws layers in a fixed order: dark
 * backplate, inventory texture, skin avatar, hovered-slot highlight, items with durability bars,
 * the name, stack counts, and last the cursor with its carried stack. All layers share a 176x166
 * GUI-pixel space, and getSlotX/getSlotY turn slot ids 0–45 into top-left slot corners within it.
 * Small increasing z offsets keep later layers in front, and flush calls between layers submit
 * buffered geometry when the consumer supports it.
 */
package net.norneria.inventory.client.render;

import java.util.List;

import org.joml.Matrix4f;

/**
 * Renders peer player inventories as a flat inventory panel floating in the game world.
 * The panel is placed in front of the player's chest and follows their body yaw.
 */
public class WorldInventoryRenderer {
    
    /**
     * The only instance; the constructor is private and the class holds nothing but constants, so
     * one shared instance carries no per-call state.
     */
    private static final WorldInventoryRenderer INSTANCE = new WorldInventoryRenderer();
    
    // Inventory texture layout
    public static final net.minecraft.class_2960 INVENTORY_TEXTURE = net.minecraft.class_2960.method_60655("minecraft", "textures/gui/container/inventory.png");
    /**
     * Panel size in GUI pixels, matching the texture region sampled in renderInventoryTexture;
     * with WORLD_SCALE the panel spans 176 * 0.005 = 0.88 by 166 * 0.005 = 0.83 blocks.
     */
    private static final float GUI_WIDTH = 176f;
    private static final float GUI_HEIGHT = 166f;
    private static final float WORLD_SCALE = 0.005f; // 1 GUI pixel = 0.005 blocks

    
    private WorldInventoryRenderer() {}
    
    public static WorldInventoryRenderer getInstance() {
        return INSTANCE;
    }
    
    /**
     * Renders a peer player's entire inventory as a panel in front of the player.
     */
    public void renderPlayerInventory(net.minecraft.class_4587 matrices, net.minecraft.class_4597 consumers,
                                       net.minecraft.class_4184 camera, net.minecraft.class_742 player, 
                                       net.norneria.inventory.network.PeerPlayerState state, float tickDelta) {
        // A closed panel returns before any matrix scope is opened, so nothing needs undoing.
        if (!state.isOpen()) return;
        
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        net.minecraft.class_918 itemRenderer = client.method_1480();
        net.minecraft.class_327 textRenderer = client.field_1772;
        
        // Interpolate player position
        double playerX = net.minecraft.class_3532.method_16436(tickDelta, player.field_6014, player.method_23317());
        double playerY = net.minecraft.class_3532.method_16436(tickDelta, player.field_6036, player.method_23318());
        double playerZ = net.minecraft.class_3532.method_16436(tickDelta, player.field_5969, player.method_23321());

        // The translation below subtracts the camera position, so it is camera-relative; e.g. a
        // player at x = 100.5 with the camera at x = 98.5 puts the panel origin at x = 2.0.
        double camX = camera.method_19326().field_1352;
        double camY = camera.method_19326().field_1351;
        double camZ = camera.method_19326().field_1350;

        // Interpolate body yaw
        float bodyYaw = net.minecraft.class_3532.method_17821(tickDelta, player.field_6220, player.field_6283);

        // Position at player's chest
        float chestY = (float)(playerY + player.method_5751() * 0.65 - camY);

        // Opens a transform scope that the last call of this method closes. The steps below apply
        // in order, so the 0.5 forward offset runs along the already yawed axis and the 15 degree
        // tilt pivots about that offset point.
        matrices.method_22903();
        // chestY already has camY subtracted, so only X and Z are offset here.
        matrices.method_22904(playerX - camX, chestY, playerZ - camZ);

        // Rotate: align with player's body yaw, but 180-degree flip around Y so the texture faces the same direction as vanilla entity rendering
        matrices.method_22907(net.minecraft.class_7833.field_40716.rotationDegrees(180f - bodyYaw));
        
        // Offset front from the chest so the inventory floats in front of the player
        matrices.method_22904(0, 0, 0.5);

        // Tilt to simulate holding a screen
        matrices.method_22907(net.minecraft.class_7833.field_40714.rotationDegrees(15f));

        // Negating Y makes GUI y grow downward, as in screen coordinates, so texture and slot math
        // can use plain GUI pixel positions.
        matrices.method_22905(WORLD_SCALE, -WORLD_SCALE, WORLD_SCALE);

        // Shifts by half the panel (-88, -83 GUI px) so the panel is centred on the transform
        // point; from here (0,0) is its top-left corner.
        matrices.method_46416(-GUI_WIDTH / 2f, -GUI_HEIGHT / 2f, 0);
        
        // One packed light value is handed to every layer, so all parts of the panel are lit
        // alike.
        int light = 0xF000F0;

        // Captured once after all panel transforms for layers that open no scope of their own;
        // layers that do open one re-read the matrix instead.
        Matrix4f posMatrix = matrices.method_23760().method_23761();
        
        // ===== LAYER 1: Background Backplate =====
        renderBackplate(matrices, consumers, light);
        
        // ===== LAYER 2: Inventory Texture =====
        renderInventoryTexture(posMatrix, consumers, light);
        // Submits the panel geometry before the avatar asks for a buffer bound to the skin
        // texture.
        flush(consumers);
        
        // ===== LAYER 3: Player Avatar =====
        renderPlayerAvatar(matrices, consumers, player, light);
        
        // ===== LAYER 4: Hovered Slot Glow =====
        int hovered = state.getHoveredSlot();
        // Only ids 0 to 45 have slot positions; any other value, such as a negative one, draws no
        // highlight.
        if (hovered >= 0 && hovered <= 45) {
            // Top-left of the 16x16 slot; e.g. slot 36 gives (8, 142), the first slot of the
            // bottom row.
            int hx = getSlotX(hovered);
            int hy = getSlotY(hovered);
            renderHoverQuad(posMatrix, consumers, hx, hy, light);
            flush(consumers);
        }
        
        // ===== LAYER 5: Items =====
        List<net.minecraft.class_1799> stacks = state.getStacks();
        // Bounded by both 45 and the list size, so a shorter list stops early and entries past 45
        // are ignored; null and empty stacks are skipped below.
        for (int slotId = 0; slotId <= 45 && slotId < stacks.size(); slotId++) {
            net.minecraft.class_1799 stack = stacks.get(slotId);
            if (stack != null && !stack.method_7960()) {
                int slotX = getSlotX(slotId);
                int slotY = getSlotY(slotId);
                
                matrices.method_22903();
                // Moves to the slot centre (+8 on each axis) and to z 0.06, in front of the hover
                // quad at 0.03.
                matrices.method_46416(slotX + 8, slotY + 8, 0.06f);
                // The factor 16 makes a unit item model fill the 16 px slot, the second Y negation
                // cancels the panel's flip so the model is upright, and the tiny z factor squashes
                // the model's depth nearly flat.
                matrices.method_22905(16f, -16f, 0.0001f);

                itemRenderer.method_23178(stack, net.minecraft.class_811.field_4317,
                                         light, net.minecraft.class_4608.field_21444,
                                         matrices, consumers, player.method_37908(), 0);
                // Ends the per-item scope so the next slot starts again from the panel transform.
                matrices.method_22909();
                
                // Item damage bar (durability)
                if (stack.method_31578()) {
                    // barStep is the bar length in GUI pixels; the bar is placed at slot offset
                    // (+2, +13), e.g. slot 9 at (8, 84) puts it at (10, 97).
                    int barStep = stack.method_31579();
                    int barColor = stack.method_31580();
                    renderItemBar(matrices, consumers, slotX + 2, slotY + 13, barStep, barColor, light);
                }
            }
        }
        // Items are submitted here, before the name and counts are drawn after them.
        flush(consumers);
        
        // Draw player name centered above the panel
        net.minecraft.class_2561 nameText = player.method_5476();
        // The name is centred at x = (176 - width) / 2; e.g. a 40 px name starts at x = 68, and y
        // = -12 puts it above the panel's top edge.
        int nameWidth = textRenderer.method_27525(nameText);
        matrices.method_22903();
        // z 0.15 puts the text in front of items at 0.06 and durability bars at 0.12.
        matrices.method_46416(0, 0, 0.15f);
        textRenderer.method_27522(nameText, (GUI_WIDTH - nameWidth) / 2f, -12f, 0xFFFFFFFF, true,
                matrices.method_23760().method_23761(), consumers,
                net.minecraft.class_327.class_6415.field_33993, 0, light);
        matrices.method_22909();

        // Render stack counts on top of everything
        for (int slotId = 0; slotId <= 45 && slotId < stacks.size(); slotId++) {
            // Uses the same bounds as the item pass. It runs as a second pass after the items were
            // flushed, so counts are drawn over every item.
            net.minecraft.class_1799 stack = stacks.get(slotId);
            // Counts are shown only above one, matching the usual inventory display.
            if (stack != null && !stack.method_7960() && stack.method_7947() > 1) {
                int slotX = getSlotX(slotId);
                int slotY = getSlotY(slotId);
                String countStr = String.valueOf(stack.method_7947());
                int countWidth = textRenderer.method_1727(countStr);
                matrices.method_22903();
                matrices.method_46416(0, 0, 0.15f);
                // Right-aligned: a count of width w starts at slotX + 17 - w, so its right edge
                // always sits 17 px into the slot; e.g. slot 36 at x = 8 with w = 12 starts at x =
                // 13.
                textRenderer.method_27521(countStr, slotX + 17f - countWidth, slotY + 9f, 0xFFFFFFFF, true,
                        matrices.method_23760().method_23761(), consumers,
                        net.minecraft.class_327.class_6415.field_33993, 0, light);
                matrices.method_22909();
            }
        }
        flush(consumers);
        
        // ===== LAYER 6: Cursor + Cursor Stack =====
        float cursorU = state.getLerpedCursorU(tickDelta);
        float cursorV = state.getLerpedCursorV(tickDelta);
        // Cursor U/V are fractions of the panel; e.g. u = 0.5, v = 0.25 gives (88, 41.5) in GUI
        // pixels.
        float cursorPixelX = cursorU * GUI_WIDTH;
        float cursorPixelY = cursorV * GUI_HEIGHT;
        renderCursor(matrices, consumers, cursorPixelX, cursorPixelY, light);

        net.minecraft.class_1799 cursorStack = state.getCursorStack();
        // The carried stack is drawn with the same centre offset and scale as slot items, but at z
        // 0.25, in front of the cursor arrow at 0.20–0.22.
        if (cursorStack != null && !cursorStack.method_7960()) {
            matrices.method_22903();
            matrices.method_46416(cursorPixelX + 8, cursorPixelY + 8, 0.25f);
            matrices.method_22905(16f, -16f, 0.0001f);
            itemRenderer.method_23178(cursorStack, net.minecraft.class_811.field_4317,
                                     light, net.minecraft.class_4608.field_21444,
                                     matrices, consumers, player.method_37908(), 0);
            matrices.method_22909();
            // Cursor stack count
            if (cursorStack.method_7947() > 1) {
                String countStr = String.valueOf(cursorStack.method_7947());
                int countWidth = textRenderer.method_1727(countStr);
                matrices.method_22903();
                // z 0.3 keeps the carried stack's count in front of the carried item at 0.25.
                matrices.method_46416(0, 0, 0.3f);
                textRenderer.method_27521(countStr, cursorPixelX + 17f - countWidth, cursorPixelY + 9f, 0xFFFFFFFF, true,
                        matrices.method_23760().method_23761(), consumers,
                        net.minecraft.class_327.class_6415.field_33993, 0, light);
                matrices.method_22909();
            }
        }
        flush(consumers);
        
        // Closes the scope opened at the start; the open and close calls must stay balanced, or
        // the caller's matrix state is left shifted.
        matrices.method_22909();
    }
    
    /**
     * Draws a flat front view of the skin into the panel's avatar area: base parts first, then
     * overlay parts enlarged by 0.5 px on each side. UVs are fractions of a 64-pixel skin; e.g.
     * the head's 0.125 to 0.25 covers skin pixels 8 to 16.
     */
    private void renderPlayerAvatar(net.minecraft.class_4587 matrices, net.minecraft.class_4597 consumers, net.minecraft.class_742 player, int light) {
        net.minecraft.class_8685 skinTextures = player.method_52814();
        net.minecraft.class_2960 skinTexture = skinTextures.comp_1626();
        // A slim skin narrows the arms in both quad width (3 * 1.85 = 5.55 vs 7.4) and UV span
        // (3/64 vs 4/64).
        boolean slim = skinTextures.comp_1629() == net.minecraft.class_8685.class_7920.field_41122;
        
        // No scope is open at this point, so this matrix equals the panel matrix the caller
        // captured.
        net.minecraft.class_4588 buffer = consumers.getBuffer(net.minecraft.class_1921.method_23580(skinTexture));
        Matrix4f matrix = matrices.method_23760().method_23761();
        
        // Flat front view of the player's skin, drawn in the avatar box of the inventory panel.
        // UVs select the front faces of each body part in the 64x64 skin texture.
        final float AVATAR_SCALE = 1.85f;
        final float HEAD_SIZE = 8f * AVATAR_SCALE;    // 14.8
        final float TORSO_W = 8f * AVATAR_SCALE;       // 14.8
        final float TORSO_H = 12f * AVATAR_SCALE;      // 22.2
        final float ARM_W_WIDE = 4f * AVATAR_SCALE;    // 7.4 (Steve)
        final float ARM_W_SLIM = 3f * AVATAR_SCALE;    // 5.55 (Alex)
        final float LEG_W = 4f * AVATAR_SCALE;         // 7.4
        final float LEG_H = 12f * AVATAR_SCALE;        // 22.2
        final float ARM_U_WIDE = 0.0625f;
        final float ARM_U_SLIM = 0.046875f;            // 3/64

        // Horizontal center of the figure
        final float CENTER_X = 51f;
        // Head top-left at (headX, headY)
        float headX = CENTER_X - HEAD_SIZE / 2f;     // 51 - 7.4 = 43.6
        // Stacks the figure downward: torso at 13.4 + 14.8 = 28.2, legs at 28.2 + 22.2 = 50.4,
        // feet ending at 72.6.
        float headY = 13.4f;

        // Base parts sit at 0.04 and overlays at 0.05, so overlays always cover the base and both
        // sit in front of the panel texture at z 0.
        float z = 0.04f;
        float zOverlay = 0.05f;

        // Derived limb positions
        float armW = slim ? ARM_W_SLIM : ARM_W_WIDE;
        float armU = slim ? ARM_U_SLIM : ARM_U_WIDE;
        float torsoX = headX;
        float torsoY = headY + HEAD_SIZE;
        // Arms flank the torso; with wide arms the left one starts at 43.6 - 7.4 = 36.2 and the
        // right one at 43.6 + 14.8 = 58.4.
        float leftArmX = torsoX - armW;
        float leftArmY = torsoY;
        float rightArmX = torsoX + TORSO_W;
        float rightArmY = torsoY;
        float leftLegX = torsoX;
        float leftLegY = torsoY + TORSO_H;
        // The legs sit side by side under the torso, and the second one starts at 43.6 + 7.4 =
        // 51.0, which is CENTER_X.
        float rightLegX = torsoX + LEG_W;
        float rightLegY = torsoY + TORSO_H;

        // ===== Base Layer =====

        // Head
        drawTexturedQuad(matrix, buffer, headX, headY, HEAD_SIZE, HEAD_SIZE, 0.1250f, 0.1250f, 0.2500f, 0.2500f, z, light);
        // Torso
        drawTexturedQuad(matrix, buffer, torsoX, torsoY, TORSO_W, TORSO_H, 0.3125f, 0.3125f, 0.4375f, 0.5000f, z, light);
        // Right arm
        drawTexturedQuad(matrix, buffer, leftArmX, leftArmY, armW, TORSO_H, 0.6875f, 0.3125f, 0.6875f + armU, 0.5000f, z, light);
        // Left arm
        drawTexturedQuad(matrix, buffer, rightArmX, rightArmY, armW, TORSO_H, 0.5625f, 0.8125f, 0.5625f + armU, 1.0000f, z, light);
        // Left leg
        drawTexturedQuad(matrix, buffer, leftLegX, leftLegY, LEG_W, LEG_H, 0.0625f, 0.3125f, 0.1250f, 0.5000f, z, light);
        // Right leg
        drawTexturedQuad(matrix, buffer, rightLegX, rightLegY, LEG_W, LEG_H, 0.3125f, 0.8125f, 0.3750f, 1.0000f, z, light);

        // ===== Overlay Layer =====
        // Overlay is expanded by 0.5 on each side, centered around the base

        final float OVERLAY_EXPAND = 0.5f;

        // Head overlay
        drawTexturedQuad(matrix, buffer,
            headX - OVERLAY_EXPAND, headY - OVERLAY_EXPAND,
            HEAD_SIZE + OVERLAY_EXPAND * 2, HEAD_SIZE + OVERLAY_EXPAND * 2,
            0.6250f, 0.1250f, 0.7500f, 0.2500f, zOverlay, light);

        // Torso overlay
        drawTexturedQuad(matrix, buffer,
            torsoX - OVERLAY_EXPAND, torsoY - OVERLAY_EXPAND,
            TORSO_W + OVERLAY_EXPAND * 2, TORSO_H + OVERLAY_EXPAND * 2,
            0.3125f, 0.5625f, 0.4375f, 0.7500f, zOverlay, light);

        // Right arm overlay
        drawTexturedQuad(matrix, buffer,
            leftArmX - OVERLAY_EXPAND, leftArmY - OVERLAY_EXPAND,
            armW + OVERLAY_EXPAND * 2, TORSO_H + OVERLAY_EXPAND * 2,
            0.6875f, 0.5625f, 0.6875f + armU, 0.7500f, zOverlay, light);

        // Left arm overlay
        drawTexturedQuad(matrix, buffer,
            rightArmX - OVERLAY_EXPAND, rightArmY - OVERLAY_EXPAND,
            armW + OVERLAY_EXPAND * 2, TORSO_H + OVERLAY_EXPAND * 2,
            0.8125f, 0.8125f, 0.8125f + armU, 1.0000f, zOverlay, light);

        // Left leg overlay
        drawTexturedQuad(matrix, buffer,
            leftLegX - OVERLAY_EXPAND, leftLegY - OVERLAY_EXPAND,
            LEG_W + OVERLAY_EXPAND * 2, LEG_H + OVERLAY_EXPAND * 2,
            0.0625f, 0.5625f, 0.1250f, 0.7500f, zOverlay, light);

        // Right leg overlay
        drawTexturedQuad(matrix, buffer,
            rightLegX - OVERLAY_EXPAND, rightLegY - OVERLAY_EXPAND,
            LEG_W + OVERLAY_EXPAND * 2, LEG_H + OVERLAY_EXPAND * 2,
            0.0625f, 0.8125f, 0.1250f, 1.0000f, zOverlay, light);

        // Submits the skin quads before the next layer asks for a different buffer.
        flush(consumers);
    }
    
    /**
     * Emits one quad as top-left, bottom-left, bottom-right, top-right, with each UV corner
     * matching its position, white full-alpha color and a +z normal, so the texture is shown
     * untinted.
     */
    private void drawTexturedQuad(Matrix4f matrix, net.minecraft.class_4588 buffer, float x, float y, float w, float h, 
                                  float u0, float v0, float u1, float v1, float z, int light) {
        buffer.method_22918(matrix, x, y, z)
              .method_1336(255, 255, 255, 255).method_22913(u0, v0)
              .method_22922(net.minecraft.class_4608.field_21444).method_60803(light).method_22914(0f, 0f, 1f);
        buffer.method_22918(matrix, x, y + h, z)
              .method_1336(255, 255, 255, 255).method_22913(u0, v1)
              .method_22922(net.minecraft.class_4608.field_21444).method_60803(light).method_22914(0f, 0f, 1f);
        buffer.method_22918(matrix, x + w, y + h, z)
              .method_1336(255, 255, 255, 255).method_22913(u1, v1)
              .method_22922(net.minecraft.class_4608.field_21444).method_60803(light).method_22914(0f, 0f, 1f);
        buffer.method_22918(matrix, x + w, y, z)
              .method_1336(255, 255, 255, 255).method_22913(u1, v0)
              .method_22922(net.minecraft.class_4608.field_21444).method_60803(light).method_22914(0f, 0f, 1f);
    }

    // ===== Helper Methods =====
    
    private void flush(net.minecraft.class_4597 consumers) {
        // Acts only when the consumer is the immediate kind; any other consumer is left to draw
        // its buffers itself, so a layer may then not be submitted in between.
        if (consumers instanceof net.minecraft.class_4597.class_4598 immediate) {
            immediate.method_22993();
        }
    }
    
    /**
     * Maps slot ids to pixels: 0 at (144,36), 1–4 a 2x2 grid at x 88/106 and y 26/44, 5–8 a column
     * at x 8, 9–35 three rows of nine from (8,84), 36–44 a row at y 142, 45 at (77,62), and
     * anything else (0,0). E.g. slot 20 has column 11 % 9 = 2, so x = 44.
     */
    public static int getSlotX(int slotId) {
        if (slotId == 0) return 144;
        if (slotId >= 1 && slotId <= 4) { int c = (slotId - 1) % 2; return 88 + c * 18; }
        if (slotId >= 5 && slotId <= 8) return 8;
        if (slotId >= 9 && slotId <= 35) { int col = (slotId - 9) % 9; return 8 + col * 18; }
        if (slotId >= 36 && slotId <= 44) { int col = slotId - 36; return 8 + col * 18; }
        if (slotId == 45) return 77;
        return 0;
    }
    /**
     * Mirrors getSlotX; e.g. slot 20 has row 11 / 9 = 1, so y = 84 + 18 = 102, and slots 5–8 run
     * down 8, 26, 44, 62.
     */
    public static int getSlotY(int slotId) {
        if (slotId == 0) return 36;
        if (slotId >= 1 && slotId <= 4) { int r = (slotId - 1) / 2; return 26 + r * 18; }
        if (slotId >= 5 && slotId <= 8) return 8 + (slotId - 5) * 18;
        if (slotId >= 9 && slotId <= 35) { int row = (slotId - 9) / 9; return 84 + row * 18; }
        if (slotId >= 36 && slotId <= 44) return 142;
        if (slotId == 45) return 62;
        return 0;
    }
    
    // ===== Rendering Helpers =====
    
    /**
     * Renders the standard inventory texture portion.
     * Maps to GUI coords 0,0 to 176x166.
     */
    private void renderInventoryTexture(Matrix4f matrix, net.minecraft.class_4597 consumers, int light) {
        net.minecraft.class_4588 buffer = consumers.getBuffer(net.minecraft.class_1921.method_23580(INVENTORY_TEXTURE));
        
        // UVs divide by 256, so the quad samples the top-left 176x166 pixel region of a texture
        // 256 pixels on a side, and GUI pixels map one-to-one to texture pixels.
        float u0 = 0f;
        float u1 = GUI_WIDTH / 256f;  // 176/256 = 0.6875
        float v0 = 0f;
        float v1 = GUI_HEIGHT / 256f; // 166/256 = 0.6484375
        
        // z 0 is the panel plane: the backplate sits behind it at -0.05, and every other layer
        // sits in front of it.
        float z = 0f;

        // Front Face — texture visible from outside (viewer side)
        buffer.method_22918(matrix, 0, 0, z).method_1336(255, 255, 255, 255).method_22913(u0, v0).method_22922(net.minecraft.class_4608.field_21444).method_60803(light).method_22914(0, 0, 1);
        buffer.method_22918(matrix, 0, GUI_HEIGHT, z).method_1336(255, 255, 255, 255).method_22913(u0, v1).method_22922(net.minecraft.class_4608.field_21444).method_60803(light).method_22914(0, 0, 1);
        buffer.method_22918(matrix, GUI_WIDTH, GUI_HEIGHT, z).method_1336(255, 255, 255, 255).method_22913(u1, v1).method_22922(net.minecraft.class_4608.field_21444).method_60803(light).method_22914(0, 0, 1);
        buffer.method_22918(matrix, GUI_WIDTH, 0, z).method_1336(255, 255, 255, 255).method_22913(u1, v0).method_22922(net.minecraft.class_4608.field_21444).method_60803(light).method_22914(0, 0, 1);

        // Back Face — same quad in reverse winding so the panel is also visible from behind
        buffer.method_22918(matrix, GUI_WIDTH, 0, z).method_1336(255, 255, 255, 255).method_22913(u1, v0).method_22922(net.minecraft.class_4608.field_21444).method_60803(light).method_22914(0, 0, -1);
        buffer.method_22918(matrix, GUI_WIDTH, GUI_HEIGHT, z).method_1336(255, 255, 255, 255).method_22913(u1, v1).method_22922(net.minecraft.class_4608.field_21444).method_60803(light).method_22914(0, 0, -1);
        buffer.method_22918(matrix, 0, GUI_HEIGHT, z).method_1336(255, 255, 255, 255).method_22913(u0, v1).method_22922(net.minecraft.class_4608.field_21444).method_60803(light).method_22914(0, 0, -1);
        buffer.method_22918(matrix, 0, 0, z).method_1336(255, 255, 255, 255).method_22913(u0, v0).method_22922(net.minecraft.class_4608.field_21444).method_60803(light).method_22914(0, 0, -1);
    }
    
    /**
     * Draws a 180x170 rectangle, the panel plus 2 px padding on each side, behind the texture. All
     * four corners share one UV point, so the texture gives a single colour that is tinted
     * 30/30/30.
     */
    private void renderBackplate(net.minecraft.class_4587 matrices, net.minecraft.class_4597 consumers, int light) {
        net.minecraft.class_4588 buffer = consumers.getBuffer(net.minecraft.class_1921.method_23576(INVENTORY_TEXTURE));
        Matrix4f m = matrices.method_23760().method_23761();
        
        float pad = 2.0f;
        // Negative z keeps the backplate behind the panel texture at 0.
        float zBack = -0.05f;
        float uDark = 0.01f;
        
        // Dark rect slightly larger than the panel, behind the inventory texture
        buffer.method_22918(m, -pad, -pad, zBack).method_1336(30, 30, 30, 255).method_22913(uDark, uDark).method_22922(net.minecraft.class_4608.field_21444).method_60803(light).method_22914(0,0,-1);
        buffer.method_22918(m, GUI_WIDTH + pad, -pad, zBack).method_1336(30, 30, 30, 255).method_22913(uDark, uDark).method_22922(net.minecraft.class_4608.field_21444).method_60803(light).method_22914(0,0,-1);
        buffer.method_22918(m, GUI_WIDTH + pad, GUI_HEIGHT + pad, zBack).method_1336(30, 30, 30, 255).method_22913(uDark, uDark).method_22922(net.minecraft.class_4608.field_21444).method_60803(light).method_22914(0,0,-1);
        buffer.method_22918(m, -pad, GUI_HEIGHT + pad, zBack).method_1336(30, 30, 30, 255).method_22913(uDark, uDark).method_22922(net.minecraft.class_4608.field_21444).method_60803(light).method_22914(0,0,-1);
    }
    
    /**
     * Draws a 16x16 half-alpha (128/255) white quad with only position and colour per vertex, at z
     * 0.03, between the panel and the items.
     */
    private void renderHoverQuad(Matrix4f matrix, net.minecraft.class_4597 consumers, int x, int y, int light) {
        net.minecraft.class_4588 buffer = consumers.getBuffer(net.minecraft.class_1921.method_51784());
        float z = 0.03f;
        
        // Translucent white highlight over the 16x16 slot
        buffer.method_22918(matrix, x, y, z).method_1336(255, 255, 255, 128);
        buffer.method_22918(matrix, x, y + 16, z).method_1336(255, 255, 255, 128);
        buffer.method_22918(matrix, x + 16, y + 16, z).method_1336(255, 255, 255, 128);
        buffer.method_22918(matrix, x + 16, y, z).method_1336(255, 255, 255, 128);
    }
    
    /**
     * Draws a black 13x2 strip and over it a 1 px coloured bar that is step pixels long; e.g. step
     * 13 fills the strip and step 6 covers about half of it.
     */
    private void renderItemBar(net.minecraft.class_4587 matrices, net.minecraft.class_4597 consumers, int x, int y, int step, int color, int light) {
        Matrix4f m = matrices.method_23760().method_23761();
        net.minecraft.class_4588 buffer = consumers.getBuffer(net.minecraft.class_1921.method_51784());
        
        // Background (Black)
        float zBg = 0.10f;
        // Both z values lie above items at 0.06, so the bar is not hidden by the item model.
        float zBar = 0.12f;
        buffer.method_22918(m, x, y, zBg).method_1336(0, 0, 0, 255);
        buffer.method_22918(m, x, y + 2, zBg).method_1336(0, 0, 0, 255);
        buffer.method_22918(m, x + 13, y + 2, zBg).method_1336(0, 0, 0, 255);
        buffer.method_22918(m, x + 13, y, zBg).method_1336(0, 0, 0, 255);
        
        // Foreground (Color)
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        // Unpacks 0xRRGGBB and ignores any alpha bits, forcing full alpha; e.g. 0x00FF00 gives r
        // 0, g 255, b 0.
        int b = color & 0xFF;
        
        buffer.method_22918(m, x, y, zBar).method_1336(r, g, b, 255);
        buffer.method_22918(m, x, y+1, zBar).method_1336(r, g, b, 255);
        buffer.method_22918(m, x + step, y+1, zBar).method_1336(r, g, b, 255);
        buffer.method_22918(m, x + step, y, zBar).method_1336(r, g, b, 255);
    }

    /**
     * Draws an arrow as two triangles, each emitted as a quad whose fourth vertex repeats the
     * first: a dark outline, then a white fill inset by one pixel and lifted 0.02 in z so it lies
     * on top.
     */
    private void renderCursor(net.minecraft.class_4587 matrices, net.minecraft.class_4597 consumers, float cx, float cy, int light) {
        Matrix4f m = matrices.method_23760().method_23761();
        net.minecraft.class_4588 buffer = consumers.getBuffer(net.minecraft.class_1921.method_51784());
        
        // Classic Arrow Cursor
        float z = 0.20f;
        // Shadow/Outline (Black)
        buffer.method_22918(m, cx, cy, z).method_1336(0, 0, 0, 220);
        buffer.method_22918(m, cx, cy + 12.0f, z).method_1336(0, 0, 0, 220);
        buffer.method_22918(m, cx + 9.0f, cy + 9.0f, z).method_1336(0, 0, 0, 220);
        // Repeating the first vertex collapses this quad to the triangle (0,0), (0,12), (9,9)
        // relative to the cursor point.
        buffer.method_22918(m, cx, cy, z).method_1336(0, 0, 0, 220);
        
        // Fill (White)
        buffer.method_22918(m, cx + 1.0f, cy + 1.0f, z+0.02f).method_1336(255, 255, 255, 255);
        buffer.method_22918(m, cx + 1.0f, cy + 10.0f, z+0.02f).method_1336(255, 255, 255, 255);
        buffer.method_22918(m, cx + 8.0f, cy + 8.0f, z+0.02f).method_1336(255, 255, 255, 255);
        // The fill triangle (1,1), (1,10), (8,8) stays inside the outline, so a dark edge remains
        // visible around it.
        buffer.method_22918(m, cx + 1.0f, cy + 1.0f, z+0.02f).method_1336(255, 255, 255, 255);
    }
        
}
