/*
 * Stand-in for the ads library's AdRequest, under its obfuscated name.
 */
package c.c.b.a.a;

public class d_2 {
    /** The request builder. */
    public static class a_2 {
        /** Builds the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}
