/*
 * Wraps the method that builds an advancement's chat announcement for a player with
 * VipNames.beginRealName and endRealName, so PlayerEntityMixin can return a real name while that
 * text is built.
 */
package tech.quanetia.aternosmod.mixin;

import net.minecraft.class_189;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_8779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import tech.quanetia.aternosmod.VipNames;

@Mixin(class_189.class)
public abstract class AdvancementFrameMixin {
    @Inject(method = "getChatAnnouncementText", at = @At("HEAD"))
    private void begin(class_8779 advancement, class_3222 player, CallbackInfoReturnable<class_5250> info) {
        VipNames.beginRealName(player);
    }

    @Inject(method = "getChatAnnouncementText", at = @At("RETURN"))
    private void end(class_8779 advancement, class_3222 player, CallbackInfoReturnable<class_5250> info) {
        VipNames.endRealName();
    }
}
