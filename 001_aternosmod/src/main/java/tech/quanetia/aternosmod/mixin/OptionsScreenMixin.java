/*
 * Cancels method_19828 at its start and always returns a new class_446 screen, with this screen as
 * parent and the client's field_1690.
 */
package tech.quanetia.aternosmod.mixin;

import net.minecraft.class_310;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_446;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = class_429.class, priority = 2000)
public abstract class OptionsScreenMixin {
    @Inject(method = "method_19828", at = @At("HEAD"), cancellable = true)
    private void vanillaVideo(CallbackInfoReturnable<class_437> info) {
        class_310 client = class_310.method_1551();
        info.setReturnValue(new class_446((class_437) (Object) this, client, client.field_1690));
    }
}
