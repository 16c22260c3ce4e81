/*
 * Replaces getDisplayName for players of type class_3222, using VipNames for the text.
 */
package tech.quanetia.aternosmod.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import tech.quanetia.aternosmod.VipNames;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {
    @Inject(method = "getDisplayName", at = @At("HEAD"), cancellable = true)
    private void vipDisplayName(CallbackInfoReturnable<class_2561> info) {
        if (!((Object) this instanceof class_3222 player)) {
            return;
        }
        // A non-null real name, as used inside the begin/end brackets, wins over the list name.
        class_2561 real = VipNames.realNameIfNeeded(player);
        if (real != null) {
            info.setReturnValue(real);
            return;
        }
        class_2561 shown = VipNames.listName(player);
        // If both are null, the method runs as normal.
        if (shown != null) {
            info.setReturnValue(shown);
        }
    }
}
