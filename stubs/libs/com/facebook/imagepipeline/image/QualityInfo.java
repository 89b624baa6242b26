package com.facebook.imagepipeline.image;

/** Stand-in for Fresco's QualityInfo (a type only). */
public interface QualityInfo {
}
