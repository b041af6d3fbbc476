/*
 * Redirects the horizontal velocity added inside class_1699.method_2612 so it points along the
 * entity's input direction. A HEAD hook saves field_3255 and field_3257. The TAIL hook measures
 * how much they changed and reapplies that same magnitude along the input vector, rotated by
 * field_3258. The two per-instance fields carry the saved values from one hook to the other, and
 * each call overwrites them.
 */
package io.github.daldario.omni.legacyfabric.mixin;

import io.github.daldario.omni.OmniConfig;

import net.minecraft.class_1699;
import net.minecraft.class_516;
import net.minecraft.class_518;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({class_1699.class})
public abstract class LegacyLivingEntityJumpMixin {
   @Unique
   private double omni$preJumpX;
   @Unique
   private double omni$preJumpZ;

   @Inject(
      method = {"method_2612"},
      at = {@At("HEAD")}
   )
   private void omni$capturePreJumpVelocity(CallbackInfo ci) {
      class_1699 self = (class_1699)(Object)this;
      this.omni$preJumpX = self.field_3255;
      this.omni$preJumpZ = self.field_3257;
   }

   @Inject(
      method = {"method_2612"},
      at = {@At("TAIL")}
   )
   private void omni$redirectSprintJumpBoost(CallbackInfo ci) {
      if (OmniConfig.isEnabled()) {
         class_1699 self = (class_1699)(Object)this;
         if (self instanceof class_518) {
            if (!self.method_2514()) {
               return;
            }

            class_516 input = ((class_518)self).field_1758;
            if (input == null) {
               return;
            }

            double side = input.field_1753;
            double forward = input.field_1754;
            double inputLengthSquared = side * side + forward * forward;
            // Near-zero input leaves the velocity exactly as method_2612 set it.
            if (inputLengthSquared < 1.0E-7) {
               return;
            }

            if (inputLengthSquared > 1.0) {
               double inputLength = Math.sqrt(inputLengthSquared);
               side /= inputLength;
               forward /= inputLength;
            }

            // Only the change made by method_2612 is redirected, so velocity the entity already
            // had is kept as is.
            double vanillaAddedX = self.field_3255 - this.omni$preJumpX;
            double vanillaAddedZ = self.field_3257 - this.omni$preJumpZ;
            double vanillaBoost = Math.sqrt(vanillaAddedX * vanillaAddedX + vanillaAddedZ * vanillaAddedZ);
            // If method_2612 added no horizontal velocity, there is nothing to redirect.
            if (vanillaBoost < 1.0E-7) {
               return;
            }

            // Rotate the input direction by the yaw and reapply the vanilla boost magnitude along it.
            float yawRadians = self.field_3258 * 0.017453292F;
            // The factor 0.017453292 is pi/180 and converts field_3258 from degrees to radians.
            double sin = Math.sin(yawRadians);
            double cos = Math.cos(yawRadians);
            double worldX = side * cos - forward * sin;
            double worldZ = forward * cos + side * sin;
            double worldLength = Math.sqrt(worldX * worldX + worldZ * worldZ);
            if (worldLength < 1.0E-7) {
               return;
            }

            // For example, if the saved X is 0.1, the boost is 0.2 and the world direction is
            // (0.6, 0.8), field_3255 becomes 0.22 and field_3257 becomes the saved Z plus 0.16.
            self.field_3255 = this.omni$preJumpX + worldX / worldLength * vanillaBoost;
            self.field_3257 = this.omni$preJumpZ + worldZ / worldLength * vanillaBoost;
         }
      }
   }
}
