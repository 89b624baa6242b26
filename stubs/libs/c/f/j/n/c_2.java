package c.f.j.n;

import android.net.Uri;

/** Stand-in for Fresco's ImageRequestBuilder under the obfuscated name the code uses. */
public class c_2 {
    private final Uri uri;
    private boolean progressive;
    private boolean localThumbnailPreview;

    private c_2(Uri uri) {
        this.uri = uri;
    }

    /** newBuilderWithSource. */
    public static c_2 b(Uri uri) {
        return new c_2(uri);
    }

    /** setProgressiveRenderingEnabled. */
    public c_2 a(boolean enabled) {
        progressive = enabled;
        return this;
    }

    /** setLocalThumbnailPreviewsEnabled. */
    public c_2 b(boolean enabled) {
        localThumbnailPreview = enabled;
        return this;
    }

    /** build. */
    public b_2 a() {
        return new b_2(uri, progressive, localThumbnailPreview);
    }
}
