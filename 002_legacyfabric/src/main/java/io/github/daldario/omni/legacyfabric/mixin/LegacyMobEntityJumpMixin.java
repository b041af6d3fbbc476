package io.github.daldario.omni.legacyfabric.mixin;

import io.github.daldario.omni.OmniConfig;

import net.minecraft.class_516;
import net.minecraft.class_518;
import net.minecraft.class_871;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Redirects the horizontal velocity added by {@code method_2612} toward the direction of the raw movement input.
 *
 * <p>The horizontal velocity is captured at {@code HEAD}; at {@code TAIL} the amount vanilla added during the call is
 * measured, the input from {@link class_518#field_1758} is normalized and rotated into world space using
 * {@code field_3258} (forward maps to {@code x=-sin(yaw), z=+cos(yaw)}), and the added velocity is re-applied along
 * that direction with the same magnitude. Vertical velocity is left untouched.
 */
@Mixin(class_871.class)
public abstract class LegacyMobEntityJumpMixin {

    /**
     * These hold the horizontal velocity from the start of the current call. Each call overwrites
     * them before the tail reads them.
     */
    @Unique private double omni$preJumpX;
    @Unique private double omni$preJumpZ;

    @Inject(method = "method_2612", at = @At("HEAD"))
    private void omni$capturePreJumpVelocity(CallbackInfo ci) {
        class_871 self = (class_871) (Object) this;
        this.omni$preJumpX = self.field_3255;
        this.omni$preJumpZ = self.field_3257;
    }

    @Inject(method = "method_2612", at = @At("TAIL"))
    private void omni$redirectSprintJumpBoost(CallbackInfo ci) {
        if (!OmniConfig.isEnabled()) return;
        class_871 self = (class_871) (Object) this;
        if (!((Object) self instanceof class_518) || !self.method_2514()) return;

        class_516 input = ((class_518) (Object) self).field_1758;
        if (input == null) return;

        double sideInput = input.field_1753;
        double forwardInput = input.field_1754;
        double inputSq = sideInput * sideInput + forwardInput * forwardInput;
        if (inputSq < 1.0e-7D) return;
        // Inputs longer than 1, such as a diagonal with forward 1 and side 1, are scaled to unit
        // length.
        if (inputSq > 1.0D) {
            double inputLength = Math.sqrt(inputSq);
            sideInput /= inputLength;
            forwardInput /= inputLength;
        }

        // Only the velocity added during this call is redirected. Whatever the entity already had
        // is kept as is.
        double addedX = self.field_3255 - omni$preJumpX;
        double addedZ = self.field_3257 - omni$preJumpZ;
        double boostMagnitude = Math.sqrt(addedX * addedX + addedZ * addedZ);
        if (boostMagnitude < 1.0e-7D) return;

        float yawRadians = self.field_3258 * (float) (Math.PI / 180.0D);
        double sinY = Math.sin(yawRadians);
        double cosY = Math.cos(yawRadians);
        // With a yaw of 90 degrees, forward 1 and side 0 give about x = -1, z = 0.
        double targetWorldX = sideInput * cosY - forwardInput * sinY;
        double targetWorldZ = sideInput * sinY + forwardInput * cosY;
        double targetLength = Math.sqrt(targetWorldX * targetWorldX + targetWorldZ * targetWorldZ);
        if (targetLength < 1.0e-7D) return;

        // The added speed keeps its magnitude, and only its direction follows the input.
        self.field_3255 = omni$preJumpX + (targetWorldX / targetLength) * boostMagnitude;
        self.field_3257 = omni$preJumpZ + (targetWorldZ / targetLength) * boostMagnitude;
    }
}
