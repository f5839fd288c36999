/*
 * Stand-in for the ads library's request parcel builder, under its obfuscated name.
 */
package c.c.b.a.e.a;

public class z {
}
