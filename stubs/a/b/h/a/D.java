/*
 * Stand-in for the support library's FragmentStatePagerAdapter, under its obfuscated name.
 */
package a.b.h.a;

public abstract class D extends A {
    public D(p fm) {
        super(fm);
    }
}
