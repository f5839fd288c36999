/*
 * Stand-in for the ads library's request parcel, under its obfuscated name.
 */
package c.c.b.a.e.a;

public class y {
    public y(z builder) {
    }
}
