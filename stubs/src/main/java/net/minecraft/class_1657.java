// Stand-in for the game's player (current versions).
package net.minecraft;

/**
 * Concrete here; the game's player is abstract.
 */
public class class_1657 {
    private float yaw;
    private class_243 velocity = new class_243(0, 0, 0);

    public float method_36454() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }
}
