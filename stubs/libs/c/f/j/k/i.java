package c.f.j.k;

/** Stand-in for Fresco's ImmutableQualityInfo under the obfuscated name the code uses. */
public class i implements j {
    public final int quality;
    public final boolean goodEnough;
    public final boolean full;

    private i(int quality, boolean goodEnough, boolean full) {
        this.quality = quality;
        this.goodEnough = goodEnough;
        this.full = full;
    }

    /** of. */
    public static j a(int quality, boolean goodEnough, boolean full) {
        return new i(quality, goodEnough, full);
    }
}
