package c.f.j.m;

/** Stand-in for Fresco's RequestListener under the obfuscated name the code uses (a type only). */
public interface e_2 {
}
