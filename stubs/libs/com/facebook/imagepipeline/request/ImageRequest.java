package com.facebook.imagepipeline.request;

import android.net.Uri;

/** Stand-in for Fresco's ImageRequest. */
public class ImageRequest {
    /**
     * Fresco hides these behind getters like getSourceUri.
     */
    public final Uri uri;
    public final boolean progressive;
    public final boolean localThumbnailPreview;

    ImageRequest(Uri uri, boolean progressive, boolean localThumbnailPreview) {
        this.uri = uri;
        this.progressive = progressive;
        this.localThumbnailPreview = localThumbnailPreview;
    }
}
