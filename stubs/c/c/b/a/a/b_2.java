/*
 * Stand-in for the ads library's AdListener, under its obfuscated name.
 */
package c.c.b.a.a;

public abstract class b_2 {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad was loaded. */
    public void d() {
    }
}
