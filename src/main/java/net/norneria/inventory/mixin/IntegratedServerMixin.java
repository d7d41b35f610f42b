package net.norneria.inventory.mixin;

import net.minecraft.class_1132;
import net.minecraft.class_1934;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Forces integrated server to remain single-player only.
 * 
 * This patches the integrated server methods to turn online mode off and always refuse LAN opening.
 */
@Mixin(class_1132.class)
public class IntegratedServerMixin {
    
    /**
     * Turn online mode off at integrated server startup.
     */
    @Inject(method = "setupServer", at = @At("RETURN"))
    private void onSetupServer(CallbackInfoReturnable<Boolean> cir) {
        // method_3864 is setOnlineMode
        ((class_1132)(Object)this).method_3864(false);
    }
    
    /**
     * Block the "Open to LAN" functionality at the integrated server level.
     */
    @Inject(method = "openToLan", at = @At("HEAD"), cancellable = true)
    private void onOpenToLan(class_1934 gameMode, boolean cheatsAllowed, int port, CallbackInfoReturnable<Boolean> cir) {
        // Turn online mode off, then answer false so the server is never published
        ((class_1132)(Object)this).method_3864(false);
        cir.setReturnValue(false);
    }
}
