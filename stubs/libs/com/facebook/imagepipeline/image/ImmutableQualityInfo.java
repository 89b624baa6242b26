package com.facebook.imagepipeline.image;

/** Stand-in for Fresco's ImmutableQualityInfo. */
public class ImmutableQualityInfo implements QualityInfo {
    /**
     * Plain public fields here; Fresco exposes these through getters.
     */
    public final int quality;
    public final boolean goodEnough;
    public final boolean full;

    private ImmutableQualityInfo(int quality, boolean goodEnough, boolean full) {
        this.quality = quality;
        this.goodEnough = goodEnough;
        this.full = full;
    }

    public static QualityInfo of(int quality, boolean goodEnough, boolean full) {
        return new ImmutableQualityInfo(quality, goodEnough, full);
    }
}
