// Stand-in for the legacy game's class_871, an entity with a jump of its own.
package net.minecraft;

public class class_871 extends class_1699 {
    @Override
    public void method_2612() {
        super.method_2612();
    }
}
