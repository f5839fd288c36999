/*
 * Stand-in for the image loader's request options, under its obfuscated name.
 */
package c.b.a.g;

public class f {
    /** The default options. */
    public static f i() {
        return new f();
    }
}
