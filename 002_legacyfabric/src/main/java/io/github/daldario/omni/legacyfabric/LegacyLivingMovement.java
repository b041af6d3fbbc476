/*
 * Scales an acceleration value by an OmniConfig direction multiplier, computed from the field_1754
 * and field_1753 components of a class_518 entity's field_1758 input. Every other case returns the
 * speed unchanged.
 */
package io.github.daldario.omni.legacyfabric;

import io.github.daldario.omni.OmniConfig;

import net.minecraft.class_1699;
import net.minecraft.class_516;
import net.minecraft.class_518;

public final class LegacyLivingMovement {
   private static final float EPSILON = 1.0E-5F;

   private LegacyLivingMovement() {
   }

   public static float scaleAcceleration(class_1699 entity, float speed) {
      if (entity instanceof class_518 && OmniConfig.isEnabled() && OmniConfig.hasCustomSpeed()) {
         // When method_2514 returns false, the speed is not scaled, even if a custom speed is
         // configured.
         if (!entity.method_2514()) {
            return speed;
         } else {
            class_516 input = ((class_518)entity).field_1758;
            // Only scale when there is a meaningful input vector (squared length compared to EPSILON squared).
            if (input != null && !(input.field_1754 * input.field_1754 + input.field_1753 * input.field_1753 < EPSILON * EPSILON)) {
               // With EPSILON at 1e-5 the cutoff is 1e-10, so only a null or near-zero input skips
               // the multiplier.
               return speed * OmniConfig.directionMultiplier(input.field_1754, input.field_1753);
            } else {
               return speed;
            }
         }
      } else {
         return speed;
      }
   }
}
