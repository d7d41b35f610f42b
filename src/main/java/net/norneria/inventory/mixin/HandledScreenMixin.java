/*
 * Forwards three points in the life of every class_465 screen to the InventorySyncClient
 * singleton, but only when the instance is a class_490: an open report after init, a report with
 * the mouse position and field_2787 after each render, and a close report before removal. The four
 * shadowed ints go in the same order to both the open call and the render call.
 */
package net.norneria.inventory.mixin;

import net.norneria.inventory.client.InventorySyncClient;
import net.minecraft.class_1735;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Feeds the player's own inventory screen (class_490) to InventorySyncClient: opened after init,
 * each rendered frame, and closed when the screen is removed. Other handled screens are ignored.
 */
@Mixin(class_465.class)
public abstract class HandledScreenMixin {
    @Shadow
    protected int field_2776;
    @Shadow
    protected int field_2800;
    @Shadow
    protected int field_2792;
    @Shadow
    protected int field_2779;
    @Shadow
    protected class_1735 field_2787;

    /**
     * TAIL runs after the screen's own init body, so the open report carries whatever that body
     * left in the shadowed fields.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        // The cast to Object lets this compile, because the mixin class is unrelated to class_490;
        // at run time, this is the screen itself.
        if ((Object) this instanceof class_490) {
            InventorySyncClient.getInstance().onScreenOpened(field_2776, field_2800, field_2792, field_2779);
        }
    }

    @Inject(method = "render", at = @At("TAIL"))
    private void onRender(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if ((Object) this instanceof class_490) {
            InventorySyncClient.getInstance().onScreenRender(field_2776, field_2800, field_2792, field_2779,
                    field_2787, mouseX, mouseY);
        }
    }

    @Inject(method = "removed", at = @At("HEAD"))
    private void onRemoved(CallbackInfo ci) {
        if ((Object) this instanceof class_490) {
            InventorySyncClient.getInstance().onScreenClosed();
        }
    }
}
