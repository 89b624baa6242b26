/*
 * Builds one Fresco ImagePipelineConfig, on first use, that fetches images over OkHttp. It decodes
 * bitmaps as RGB_565 with downsampling, renders progressive JPEGs in stages, caps the bitmap
 * memory cache at an eighth of the heap, and keeps a 50 MB disk cache. It also logs every request.
 * The result is cached in a static field, so the Context passed on the first call determines the
 * client setup and the cache location.
 */
package com.welvenix.modernblindbox.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;

import okhttp3.OkHttpClient;

import java.util.HashSet;
import java.util.Set;

/**
 * Fresco配置
 */
public class FrescoConfig {
    //图片缓存
    private static final int MAX_MEMORY = (int) Runtime.getRuntime().maxMemory();
    /**
     * For example, a 256 MB heap limit gives a 32 MB cap.
     */
    public static final int MEMORY_CACHE_BYTES = MAX_MEMORY / 8;
    private static ImagePipelineConfig pipelineConfig;

    //除了配置 Config 外，我们还需要配置 ImagePipeline。在 ImagePipeline 中，我们可以定义图片如何被下载、解码 等等。
    public static ImagePipelineConfig getPipelineConfig(Context context) {
        // Later calls return the cached object and ignore their context argument.
        if (pipelineConfig == null) {
            ImagePipelineConfig.Builder builder = OkHttpImagePipelineConfigFactory.newBuilder(context, new OkHttpClient());
            builder.setProgressiveJpegConfig(progressiveJpegConfig);
            // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel, so
            // transparency is lost.
            builder.setBitmapsConfig(Bitmap.Config.RGB_565);//让所有的图片都强制使用Bitmap.Config.RGB_565的配置
            builder.setDownsampleEnabled(true);
            builder.setResizeAndRotateEnabledForNetwork(true);
            configureCache(builder, context);   //缓存配置
            configureListeners(builder);        //请求记录配置
            pipelineConfig = builder.build();
        }
        return pipelineConfig;
    }

    /**
     * Marks scans as good enough from scan 5 onward but never as full quality, and decodes only
     * every second scan.
     */
    static ProgressiveJpegConfig progressiveJpegConfig = new ProgressiveJpegConfig() {

        @Override
        public QualityInfo getQualityInfo(int scanNumber) {
            return ImmutableQualityInfo.of(scanNumber, scanNumber >= 5, false);
        }

        @Override
        public int getNextScanNumberToDecode(int scanNumber) {
            // Adds 2 to the scan number, so 10 becomes 12.
            return scanNumber + 2;
        }
    };

    /**
     * 两种缓存：内存缓存和本地磁盘缓存
     */
    private static void configureCache(ImagePipelineConfig.Builder builder, Context context) {
        Log.e("MAX_MEMORY_CACHE_SIZE=", "" + MEMORY_CACHE_BYTES);
        // Caps both the cache and its eviction queue at MEMORY_CACHE_BYTES, while entry counts and
        // the maximum entry size are left unlimited.
        MemoryCacheParams cacheParams = new MemoryCacheParams(MEMORY_CACHE_BYTES,
                Integer.MAX_VALUE,
                MEMORY_CACHE_BYTES,
                Integer.MAX_VALUE, Integer.MAX_VALUE);

        //内存缓存
        builder.setBitmapMemoryCacheParamsSupplier(new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                return cacheParams;
            }
        });

        //磁盘缓存，50MB
        DiskCacheConfig.Builder diskCacheBuilder = DiskCacheConfig.newBuilder(context);
        diskCacheBuilder.setBaseDirectoryPath(context.getApplicationContext().getExternalCacheDir());
        diskCacheBuilder.setBaseDirectoryName("imagepipeline_cache");
        // 52428800 is 50 × 1024 × 1024 bytes.
        diskCacheBuilder.setMaxCacheSize(52428800L);

        builder.setMainDiskCacheConfig(diskCacheBuilder.build());

    }

    /**
     * 设置请求监听
     */
    private static void configureListeners(ImagePipelineConfig.Builder builder) {
        // RequestLoggingListener writes request and producer events to the log.
        Set<RequestListener> listeners = new HashSet<>();
        listeners.add(new RequestLoggingListener());
        builder.setRequestListeners(listeners);
    }


}
