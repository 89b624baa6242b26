package com.facebook.drawee.generic;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Fresco's GenericDraweeHierarchy (Fresco needs native code that doesn't load here):
 * what a SimpleDraweeView shows while its picture loads and when it fails.
 */
public class GenericDraweeHierarchy {
    public final Drawable placeholder;
    public final Drawable failure;

    public GenericDraweeHierarchy(Drawable placeholder, Drawable failure) {
        this.placeholder = placeholder;
        this.failure = failure;
    }
}
