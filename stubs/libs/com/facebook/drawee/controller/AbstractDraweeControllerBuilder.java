package com.facebook.drawee.controller;

import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Stand-in for Fresco's AbstractDraweeControllerBuilder (Fresco needs native code that doesn't
 * load here).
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

    /** The controller the new one replaces; nothing of it is reused here. */
    public AbstractDraweeControllerBuilder setOldController(AbstractDraweeController oldController) {
        return this;
    }

    public AbstractDraweeControllerBuilder setImageRequest(ImageRequest request) {
        uri = request.uri;
        return this;
    }
}
