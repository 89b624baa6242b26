package c.f.j.n;

import android.net.Uri;

/** Stand-in for Fresco's ImageRequest under the obfuscated name the code uses. */
public class b_2 {
    public final Uri uri;
    public final boolean progressive;
    public final boolean localThumbnailPreview;

    b_2(Uri uri, boolean progressive, boolean localThumbnailPreview) {
        this.uri = uri;
        this.progressive = progressive;
        this.localThumbnailPreview = localThumbnailPreview;
    }
}
