package com.facebook.imagepipeline.request;

import android.net.Uri;

/** Stand-in for Fresco's ImageRequestBuilder. */
public class ImageRequestBuilder {
    private final Uri uri;
    private boolean progressive;
    private boolean localThumbnailPreview;

    private ImageRequestBuilder(Uri uri) {
        this.uri = uri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public ImageRequestBuilder setProgressiveRenderingEnabled(boolean enabled) {
        progressive = enabled;
        return this;
    }

    public ImageRequestBuilder setLocalThumbnailPreviewsEnabled(boolean enabled) {
        localThumbnailPreview = enabled;
        return this;
    }

    /**
     * Checks nothing here; Fresco's build throws when no source URI is set.
     */
    public ImageRequest build() {
        return new ImageRequest(uri, progressive, localThumbnailPreview);
    }
}
