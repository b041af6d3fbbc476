/*
 * Returns a mob's acceleration multiplied by the configured directional multiplier for its
 * movement input, or unchanged when the mod is off, no custom speed is set, the entity is not a
 * class_518, method_2514 is false, or the input is null or near zero.
 */
package io.github.daldario.omni.legacyfabric;

import io.github.daldario.omni.OmniConfig;

import net.minecraft.class_516;
import net.minecraft.class_518;
import net.minecraft.class_871;

/** Scales a mob's acceleration by the configured directional multiplier for its current movement input. */
public final class LegacyMobMovement {

    /**
     * Compared as a square against the squared input length, so no square root is needed.
     */
    private static final float EPSILON = 1.0e-5F;

    private LegacyMobMovement() {}

    public static float scaleAcceleration(class_871 entity, float speed) {
        if (!((Object) entity instanceof class_518)
                || !OmniConfig.isEnabled()
                || !OmniConfig.hasCustomSpeed()
                || !entity.method_2514()) {
            return speed;
        }
        class_516 input = ((class_518) (Object) entity).field_1758;
        if (input == null
                || (input.field_1754 * input.field_1754 + input.field_1753 * input.field_1753) < EPSILON * EPSILON) {
            return speed;
        }
        // The forward value goes first and the side value second.
        return speed * OmniConfig.directionMultiplier(input.field_1754, input.field_1753);
    }
}
