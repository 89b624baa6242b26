package com.facebook.imagepipeline.image;

/** Stand-in for Fresco's CloseableImage (a type only). */
public class CloseableImage {
}
