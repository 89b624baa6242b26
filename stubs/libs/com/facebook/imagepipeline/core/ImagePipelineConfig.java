/*
 * Settings are stored as given. ImagePipeline here reads none of them, so the caches,
 * downsampling, bitmap config and request listeners set here change nothing, unlike in Fresco.
 */
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.listener.RequestListener;

import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * Stand-in for Fresco's ImagePipelineConfig (Fresco as the app configures it needs native code that
 * doesn't load here): a plain record of the settings.
 */
public class ImagePipelineConfig {
    public final Context context;
    public final OkHttpClient client;
    public final ProgressiveJpegConfig progressiveJpegConfig;
    public final Bitmap.Config bitmapConfig;
    public final boolean downsample;
    public final boolean resizeAndRotateForNetwork;
    public final Supplier<MemoryCacheParams> memoryCacheParams;
    public final DiskCacheConfig diskCacheConfig;
    public final Set<RequestListener> requestListeners;

    ImagePipelineConfig(Builder builder) {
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

    public static class Builder {
        final Context context;
        final OkHttpClient client;
        ProgressiveJpegConfig progressiveJpegConfig;
        Bitmap.Config bitmapConfig;
        boolean downsample;
        boolean resizeAndRotateForNetwork;
        Supplier<MemoryCacheParams> memoryCacheParams;
        DiskCacheConfig diskCacheConfig;
        Set<RequestListener> requestListeners;

        public Builder(Context context, OkHttpClient client) {
            this.context = context;
            this.client = client;
        }

        public Builder setProgressiveJpegConfig(ProgressiveJpegConfig config) {
            progressiveJpegConfig = config;
            return this;
        }

        public Builder setBitmapsConfig(Bitmap.Config config) {
            bitmapConfig = config;
            return this;
        }

        public Builder setDownsampleEnabled(boolean enabled) {
            downsample = enabled;
            return this;
        }

        public Builder setResizeAndRotateEnabledForNetwork(boolean enabled) {
            resizeAndRotateForNetwork = enabled;
            return this;
        }

        public Builder setBitmapMemoryCacheParamsSupplier(Supplier<MemoryCacheParams> supplier) {
            memoryCacheParams = supplier;
            return this;
        }

        public Builder setMainDiskCacheConfig(DiskCacheConfig config) {
            diskCacheConfig = config;
            return this;
        }

        public Builder setRequestListeners(Set<RequestListener> listeners) {
            requestListeners = listeners;
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
