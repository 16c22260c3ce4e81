/*
 * Brackets the death-message method with VipNames.beginRealName and endRealName whenever the
 * tracked entity is of type class_3222.
 */
package tech.quanetia.aternosmod.mixin;

import net.minecraft.class_1283;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import tech.quanetia.aternosmod.VipNames;

@Mixin(class_1283.class)
public abstract class DamageTrackerMixin {
    @Shadow @Final private class_1309 field_5877;

    @Inject(method = "getDeathMessage", at = @At("HEAD"))
    private void begin(CallbackInfoReturnable<class_2561> info) {
        // begin and end test the same type, so each end call pairs with a begin call.
        if (this.field_5877 instanceof class_3222 player) {
            VipNames.beginRealName(player);
        }
    }

    @Inject(method = "getDeathMessage", at = @At("RETURN"))
    private void end(CallbackInfoReturnable<class_2561> info) {
        if (this.field_5877 instanceof class_3222) {
            VipNames.endRealName();
        }
    }
}
