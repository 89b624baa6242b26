package com.facebook.drawee.controller;

import android.net.Uri;

/**
 * Stand-in for Fresco's AbstractDraweeController (Fresco needs native code that doesn't load
 * here): the picture a SimpleDraweeView is to show.
 */
public class AbstractDraweeController {
    public final Uri uri;

    public AbstractDraweeController(Uri uri) {
        this.uri = uri;
    }
}
