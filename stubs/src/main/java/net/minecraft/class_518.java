// Stand-in for the legacy game's client player.
package net.minecraft;

public class class_518 extends class_871 {
    public class_516 field_1758;
}
