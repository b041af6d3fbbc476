// Stand-in for the legacy game's living entity.
package net.minecraft;

public class class_1699 {
    public double field_3255;
    public double field_3257;
    public float field_3258;
    private boolean sprinting;

    public boolean method_2514() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    /**
     * Sets no vertical velocity, unlike the game's jump.
     */
    public void method_2612() {
        if (method_2514()) {
            float yawRadians = field_3258 * 0.017453292F;
            field_3255 -= Math.sin(yawRadians) * 0.2;
            field_3257 += Math.cos(yawRadians) * 0.2;
        }
    }
}
