package c.f.j.f;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Set;

/**
 * Stand-in for Fresco's ImagePipelineConfig under the obfuscated name the code uses (Fresco needs
 * native code that doesn't load here): a plain record of the settings.
 */
public class i {
    public final Context context;
    public final okhttp3.OkHttpClient client;
    public final c.f.j.i.e_2 progressiveJpegConfig;
    public final Bitmap.Config bitmapConfig;
    public final boolean downsample;
    public final boolean resizeAndRotateForNetwork;
    public final c.f.d.d.m<c.f.j.d.r> memoryCacheParams;
    public final c.f.b.b.c_2 diskCacheConfig;
    public final Set<c.f.j.m.e_2> requestListeners;

    i(b_2 builder) {
        context = builder.context;
        client = builder.client;
        progressiveJpegConfig = builder.progressiveJpegConfig;
        bitmapConfig = builder.bitmapConfig;
        downsample = builder.downsample;
        resizeAndRotateForNetwork = builder.resizeAndRotateForNetwork;
        memoryCacheParams = builder.memoryCacheParams;
        diskCacheConfig = builder.diskCacheConfig;
        requestListeners = builder.requestListeners;
    }

    /** ImagePipelineConfig.Builder. */
    public static class b_2 {
        final Context context;
        final okhttp3.OkHttpClient client;
        c.f.j.i.e_2 progressiveJpegConfig;
        Bitmap.Config bitmapConfig;
        boolean downsample;
        boolean resizeAndRotateForNetwork;
        c.f.d.d.m<c.f.j.d.r> memoryCacheParams;
        c.f.b.b.c_2 diskCacheConfig;
        Set<c.f.j.m.e_2> requestListeners;

        public b_2(Context context, okhttp3.OkHttpClient client) {
            this.context = context;
            this.client = client;
        }

        /** setProgressiveJpegConfig. */
        public b_2 a(c.f.j.i.e_2 config) {
            progressiveJpegConfig = config;
            return this;
        }

        /** setBitmapsConfig. */
        public b_2 a(Bitmap.Config config) {
            bitmapConfig = config;
            return this;
        }

        /** setDownsampleEnabled. */
        public b_2 b(boolean enabled) {
            downsample = enabled;
            return this;
        }

        /** setResizeAndRotateEnabledForNetwork. */
        public b_2 a(boolean enabled) {
            resizeAndRotateForNetwork = enabled;
            return this;
        }

        /** setBitmapMemoryCacheParamsSupplier. */
        public b_2 a(c.f.d.d.m<c.f.j.d.r> supplier) {
            memoryCacheParams = supplier;
            return this;
        }

        /** setMainDiskCacheConfig. */
        public b_2 a(c.f.b.b.c_2 config) {
            diskCacheConfig = config;
            return this;
        }

        /** setRequestListeners. */
        public b_2 a(Set<c.f.j.m.e_2> listeners) {
            requestListeners = listeners;
            return this;
        }

        /** build. */
        public i a() {
            return new i(this);
        }
    }
}
