package com.facebook.drawee.controller;

import android.net.Uri;

/**
 * Stand-in for Fresco's AbstractDraweeControllerBuilder (Fresco needs native code that doesn't
 * load here). Its obfuscated name c.f.g.d.b_2 extends it.
 */
public abstract class AbstractDraweeControllerBuilder {
    protected Uri uri;

    public AbstractDraweeControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    /** Animated pictures show their first frame here. */
    public AbstractDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlay) {
        return this;
    }
}
