/*
 * Checks the mod's tick handling by starting it once with rightSpeed 0.5 on disk, then ticking
 * players whose velocity starts at (0.1, 0.42, 0.1). A component still at 0.1 or 0.42 after a tick
 * was left untouched.
 */
package io.github.DaldaRio.omni.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;

import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_310;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OmniClientTest {
    @BeforeAll
    static void startMod() throws Exception {
        Files.createDirectories(Paths.get("config"));
        // Written before onInitializeClient, because the diagonal test expects this 0.5 as the
        // right speed.
        Files.write(Paths.get("config", "omni.properties"), "rightSpeed=0.5\n".getBytes());
        new OmniClient().onInitializeClient();
    }

    /** The velocity after a tick from (0.1, 0.42, 0.1). */
    private static class_243 tick(float yaw, String... keys) {
        class_1657 player = new class_1657();
        player.setYaw(yaw);
        player.method_18800(0.1, 0.42, 0.1);
        OmniClientExample.tick(player, keys);
        return player.method_18798();
    }

    @Test
    void sprintSetsHorizontalVelocityAlongYawAndKeepsVertical() {
        class_243 velocity = tick(90, "sprint", "forward");
        // -0.28 is -sin 90° × 0.28, the default speed, and z is cos 90° × 0.28, about 0.
        assertEquals(-0.28, velocity.field_1352, 1e-6);
        // Compared exactly: the vertical velocity must pass through unchanged.
        assertEquals(0.42, velocity.field_1351);
        assertEquals(0, velocity.field_1350, 1e-6);
    }

    @Test
    void diagonalMovesAtTheLastHeldKeysSpeed() {
        // At yaw 0, forward plus right points along (-1, 0, 1)/√2, and right's speed of 0.5 gives
        // x = -0.5/√2, about -0.354.
        assertEquals(-0.5 / Math.sqrt(2), tick(0, "sprint", "forward", "right").field_1352, 1e-6);
    }

    @Test
    void velocityStaysWithoutSprintKeyOrDirection() {
        assertEquals(0.1, tick(0, "forward").field_1350);
        assertEquals(0.1, tick(0, "sprint", "left", "right").field_1352);
        assertEquals(0.1, tick(0, "sprint", "forward", "back").field_1350);
        // A tick with field_1724 left null must not throw.
        new class_310().tick();
    }
}
