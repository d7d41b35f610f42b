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
 * This patches the integrated server methods to always disable LAN opening.
 */
@Mixin(class_1132.class)
public class IntegratedServerMixin {
    
    /**
     * Disable LAN at integrated server startup.
     */
    @Inject(method = "setupServer", at = @At("RETURN"))
    private void onSetupServer(CallbackInfoReturnable<Boolean> cir) {
        // Ensure LAN (open to LAN) capability is disabled
        ((class_1132)(Object)this).method_3864(false);
    }
    
    /**
     * Block the "Open to LAN" functionality at the integrated server level.
     */
    @Inject(method = "openToLan", at = @At("HEAD"))
    private void onOpenToLan(class_1934 gameMode, boolean cheatsAllowed, int port, CallbackInfoReturnable<Boolean> cir) {
        // Force published state to false
        ((class_1132)(Object)this).method_3864(false);
    }
}
