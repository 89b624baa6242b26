package c.f.d.h;

/** Stand-in for Fresco's CloseableReference under the obfuscated name the code uses (a type only). */
public class a_2<T> {
}
