/*
 * Prints, for one player built from the args, its horizontal velocity after a jump and what the
 * three movement helpers return for that player and its input, e.g. for args 0 0 1 true.
 */
package io.github.daldario.omni.legacyfabric;

import net.minecraft.class_516;
import net.minecraft.class_518;

/** Args: the yaw, the forward input, the side input and whether the player sprints. */
public final class LegacyOmniExample {
   public static void main(String[] args) {
      new LegacyOmniInitializer().onInitializeClient();
      class_518 player = player(Float.parseFloat(args[0]), Float.parseFloat(args[1]), Float.parseFloat(args[2]),
         Boolean.parseBoolean(args[3]));
      // Left unchanged, the jump adds 0.2 along the yaw only while sprinting: yaw 0 gives x 0, z
      // 0.2.
      player.method_2612();
      System.out.println("jump velocity x " + player.field_3255 + ", z " + player.field_3257);
      System.out.println("directionalForward " + LegacyMovement.directionalForward(player.field_1758));
      System.out.println("scaleAcceleration " + LegacyLivingMovement.scaleAcceleration(player, 1F));
      System.out.println("mob scaleAcceleration " + LegacyMobMovement.scaleAcceleration(player, 1F));
   }

   /**
    * field_1754 takes the forward input and field_1753 the side input. The velocity starts at
    * zero.
    */
   static class_518 player(float yaw, float forward, float side, boolean sprinting) {
      class_518 player = new class_518();
      player.field_3258 = yaw;
      player.field_1758 = new class_516();
      player.field_1758.field_1754 = forward;
      player.field_1758.field_1753 = side;
      player.setSprinting(sprinting);
      return player;
   }
}
