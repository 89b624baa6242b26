package c.f.j.i;

/** Stand-in for Fresco's ProgressiveJpegConfig under the obfuscated name the code uses. */
public interface e_2 {
    /** getNextScanNumberToDecode. */
    int a(int scanNumber);

    /** getQualityInfo. */
    c.f.j.k.j b(int scanNumber);
}
