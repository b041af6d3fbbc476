package io.github.DaldaRio.omni.client;

import io.github.daldario.omni.OmniConfig;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_310;

public class OmniClient implements ClientModInitializer {
    // Configuration
    private static OmniConfig config;

    @Override
    public void onInitializeClient() {
        // Load configuration
        config = OmniConfig.load();

        // Register the client tick event to handle omnidirectional sprinting
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 != null) {
                // Check if the sprint key is pressed
                if (client.field_1690.field_1867.method_1434()) {
                    handleOmnidirectionalSprint(client, client.field_1724);
                }
            }
        });
    }

    /**
     * Runs at the end of every client tick while field_1867 is held. It replaces the horizontal
     * velocity and keeps the current vertical part from method_18798.
     */
    private void handleOmnidirectionalSprint(class_310 client, class_1657 player) {
        // Get player input based on WASD keys
        double forward = 0;
        double strafe = 0;
        // Stays 0 if no movement key is held. Otherwise the last held key in the order below wins,
        // so with field_1894 and field_1849 both held, rightSpeed applies.
        double speed = 0;

        if (client.field_1690.field_1894.method_1434()) {
            forward += 1.0;
        }

        if (client.field_1690.field_1894.method_1434()) {
            speed = config.sprintSpeed;
        }

        if (client.field_1690.field_1881.method_1434()) {
            forward -= 1.0;
        }

        if (client.field_1690.field_1881.method_1434()) {
            speed = config.backwardSpeed;
        }

        if (client.field_1690.field_1913.method_1434()) {
            strafe += 1.0;
        }

        if (client.field_1690.field_1913.method_1434()){
            speed = config.leftSpeed;
        }

        if (client.field_1690.field_1849.method_1434()) {
            strafe -= 1.0;
        }

        if (client.field_1690.field_1849.method_1434()){
            speed = config.rightSpeed;
        }

        // If no movement input, do nothing
        if (forward == 0 && strafe == 0) {
            // Opposite keys cancel, e.g. field_1913 with field_1849 gives strafe 0. Returning here
            // also avoids dividing by a zero magnitude.
            return;
        }

        // Normalize the input to ensure diagonal movement is the same speed
        float inputMagnitude = (float) Math.sqrt(forward * forward + strafe * strafe);
        // A diagonal gives magnitude sqrt(2) ≈ 1.414, so forward and strafe each become about
        // 0.707.
        forward /= inputMagnitude;
        strafe /= inputMagnitude;

        // Calculate direction based on player's rotation (to ensure omnidirectional movement)
        float yaw = (float) Math.toRadians(player.method_36454()); // Get player's yaw (rotation)

        // Convert yaw to movement vectors
        double motionX = strafe * Math.cos(yaw) - forward * Math.sin(yaw);
        // With yaw 0, this yields motionX = strafe and motionZ = forward.
        double motionZ = forward * Math.cos(yaw) + strafe * Math.sin(yaw);

        // Apply motion
        class_243 motion = new class_243(motionX, 0, motionZ).method_1029().method_1021(speed);

        // Set the player's velocity directly
        player.method_18800(motion.field_1352, player.method_18798().field_1351, motion.field_1350);


    }
}
