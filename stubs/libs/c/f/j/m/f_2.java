package c.f.j.m;

/** Stand-in for Fresco's RequestLoggingListener under the obfuscated name the code uses. */
public class f_2 implements e_2 {
}
