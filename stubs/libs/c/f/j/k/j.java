package c.f.j.k;

/** Stand-in for Fresco's QualityInfo under the obfuscated name the code uses (a type only). */
public interface j {
}
