/*
 * Returns a forward amount from a class_516 input, or zero when the input is null.
 */
package io.github.daldario.omni.legacyfabric;

import io.github.daldario.omni.OmniConfig;

import net.minecraft.class_516;

public final class LegacyMovement {
   private LegacyMovement() {
   }

   public static float directionalForward(class_516 input) {
      if (input != null && OmniConfig.isEnabled()) {
         // For example, field_1754 -0.98 and field_1753 0.5 give 0.98, so backward or sideways
         // input counts as forward.
         return Math.max(Math.abs(input.field_1754), Math.abs(input.field_1753));
      } else {
         return input == null ? 0.0F : input.field_1754;
      }
   }
}
