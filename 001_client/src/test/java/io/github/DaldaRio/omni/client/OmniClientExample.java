/*
 * Drives one client tick from the command line. main starts the mod, tick presses the named
 * bindings and fires the end-of-tick listeners, and then the player's velocity is printed, e.g.
 * for args 90 sprint forward.
 */
package io.github.DaldaRio.omni.client;

import java.util.Arrays;

import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;

/** Args: the yaw, then the held keys (sprint, forward, back, left, right). */
public final class OmniClientExample {
    public static void main(String[] args) {
        new OmniClient().onInitializeClient();
        class_1657 player = new class_1657();
        player.setYaw(Float.parseFloat(args[0]));
        tick(player, Arrays.copyOfRange(args, 1, args.length));
        class_243 velocity = player.method_18798();
        System.out.println("velocity x " + velocity.field_1352 + ", y " + velocity.field_1351 + ", z " + velocity.field_1350);
    }

    static void tick(class_1657 player, String... keys) {
        // A fresh client per call, so no key stays pressed from an earlier tick.
        class_310 client = new class_310();
        client.field_1724 = player;
        class_304[] bindings = {client.field_1690.field_1867, client.field_1690.field_1894, client.field_1690.field_1881,
            client.field_1690.field_1913, client.field_1690.field_1849};
        for (String key : keys) {
            // Names map by position to the bindings array. Any other name gives index -1 and an
            // ArrayIndexOutOfBoundsException.
            bindings[Arrays.asList("sprint", "forward", "back", "left", "right").indexOf(key)].setPressed(true);
        }
        client.tick();
    }
}
