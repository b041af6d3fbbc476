// Stand-in for the legacy game's movement input.
package net.minecraft;

public class class_516 {
    public float field_1754;
    public float field_1753;
}
