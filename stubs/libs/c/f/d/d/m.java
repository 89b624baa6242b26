package c.f.d.d;

/** Stand-in for Fresco's Supplier under the obfuscated name the code uses. */
public interface m<T> {
    T get();
}
