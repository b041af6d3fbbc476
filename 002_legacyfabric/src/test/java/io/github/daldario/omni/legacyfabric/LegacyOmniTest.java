/*
 * Checks the legacy movement hooks on players built by LegacyOmniExample.player, comparing jump
 * velocity and helper results while OmniConfigTest.write switches settings between cases.
 */
package io.github.daldario.omni.legacyfabric;

import static io.github.daldario.omni.OmniConfigTest.write;
import static io.github.daldario.omni.legacyfabric.LegacyOmniExample.player;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;

import net.minecraft.class_516;
import net.minecraft.class_518;
import org.junit.jupiter.api.Test;

/** Runs under the stand-in loader, with the mixins applied. */
class LegacyOmniTest {
   private static void assertJump(double x, double z, class_518 player) {
      player.method_2612();
      assertEquals(x, player.field_3255, 1e-6);
      assertEquals(z, player.field_3257, 1e-6);
   }

   @Test
   void sprintJumpBoostFollowsTheInput() throws IOException {
      // An empty file leaves every setting at its default, with the mod enabled.
      write("");
      new LegacyOmniInitializer().onInitializeClient();
      // Holding left (side 1) at yaw 0 moves the 0.2 boost to x, where the plain jump gives z 0.2.
      assertJump(0.2, 0, player(0, 0, 1, true));
   }

   @Test
   void jumpKeepsHeldVelocityAndIsLeftAloneWithoutSprintOrMod() throws IOException {
      write("");
      class_518 moving = player(90, 0, 1, true);
      moving.field_3255 = 0.1;
      moving.field_3257 = 0.3;
      // At yaw 90 the plain jump would take 0.2 from x. Here the boost goes to z, 0.3 + 0.2 = 0.5,
      // and x keeps its 0.1.
      assertJump(0.1, 0.5, moving);
      assertJump(0, 0, player(0, 0, 1, false));
      write("enabled=false\n");
      // Disabled, the jump is the plain one: yaw 0 gives z 0.2 whatever the input.
      assertJump(0, 0.2, player(0, 0, 1, true));
   }

   @Test
   void directionalForwardTakesTheLargerAxisWhenEnabled() throws IOException {
      // The input has forward -1 and side 0.5. Enabled, the result is 1; disabled, it is the
      // forward value, -1.
      class_516 input = player(0, -1, 0.5F, true).field_1758;
      write("");
      assertEquals(1F, LegacyMovement.directionalForward(input));
      assertEquals(0F, LegacyMovement.directionalForward(null));
      write("enabled=false\n");
      assertEquals(-1F, LegacyMovement.directionalForward(input));
   }

   @Test
   void scaleAccelerationNeedsACustomSpeedAndAnInput() throws IOException {
      write("");
      assertEquals(1F, LegacyLivingMovement.scaleAcceleration(player(0, 0, -1, true), 1F));
      write("rightSpeed=0.56\n");
      // rightSpeed 0.56 over the default 0.28 gives 2 for side -1.
      assertEquals(2F, LegacyLivingMovement.scaleAcceleration(player(0, 0, -1, true), 1F), 1e-6);
      assertEquals(2F, LegacyMobMovement.scaleAcceleration(player(0, 0, -1, true), 1F), 1e-6);
      // directionMultiplier(0, 1e-6) would pick leftSpeed, still 0.28, and give 1 as well.
      assertEquals(1F, LegacyLivingMovement.scaleAcceleration(player(0, 0, 1e-6F, true), 1F));
      assertEquals(1F, LegacyMobMovement.scaleAcceleration(player(0, 0, 1e-6F, true), 1F));
   }
}
