package c.f.j.k;

/** Stand-in for Fresco's CloseableImage under the obfuscated name the code uses (a type only). */
public class c_2 {
}
