// Stand-in for the game's options (current versions).
package net.minecraft;

/**
 * Takes no client or file here.
 */
public class class_315 {
    public final class_304 field_1894 = new class_304();
    public final class_304 field_1881 = new class_304();
    public final class_304 field_1913 = new class_304();
    public final class_304 field_1849 = new class_304();
    public final class_304 field_1867 = new class_304();
}
