package com.welvenix.modernblindbox.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import c.f.b.b.c_2;
import c.f.d.d.m;
import c.f.j.d.r;
import c.f.j.i.e_2;
import c.f.j.k.i;
import c.f.j.k.j;
import c.f.j.m.f_2;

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
     * One eighth of the heap limit. For example, a 256 MB limit gives 33554432 bytes.
     */
    public static final int MEMORY_CACHE_BYTES = MAX_MEMORY / 8;
    private static c.f.j.f.i pipeline;

    //除了配置 Config 外，我们还需要配置 ImagePipeline。在 ImagePipeline 中，我们可以定义图片如何被下载、解码 等等。
    public static c.f.j.f.i getPipeline(Context context) {
        // Built once and then cached. Later calls ignore their context argument.
        if (pipeline == null) {
            c.f.j.f.i.b_2 builder = c.f.j.b.a.a_2.a(context, new OkHttpClient());
            builder.a(imageSizePolicy);
            builder.a(Bitmap.Config.RGB_565);//让所有的图片都强制使用Bitmap.Config.RGB_565的配置
            builder.b(true);
            builder.a(true);
            configureCache(builder, context);   //缓存配置
            configureListeners(builder);        //请求记录配置
            pipeline = builder.a();
        }
        return pipeline;
    }

    static e_2 imageSizePolicy = new e_2() {

        @Override
        public j b(int width) {
            return i.a(width, width >= 5, false);
        }

        @Override
        public int a(int width) {
            // Adds 2 to the width, so 10 becomes 12.
            return width + 2;
        }
    };

    /**
     * 两种缓存：内存缓存和本地磁盘缓存
     */
    private static void configureCache(c.f.j.f.i.b_2 builder, Context context) {
        Log.e("MAX_MEMORY_CACHE_SIZE=", "" + MEMORY_CACHE_BYTES);
        // The supplier below always returns this one instance, so these limits are fixed from the
        // first build on.
        r cachel = new r(MEMORY_CACHE_BYTES,
                Integer.MAX_VALUE,
                MEMORY_CACHE_BYTES,
                Integer.MAX_VALUE, Integer.MAX_VALUE);

        //内存缓存
        builder.a(new m<r>() {
            @Override
            public r get() {
                return cachel;
            }
        });

        //磁盘缓存，50MB
        c_2.b_2 diskCacheBuilder = c_2.a(context);
        // getExternalCacheDir returns null when shared storage is unavailable.
        diskCacheBuilder.a(context.getApplicationContext().getExternalCacheDir());
        diskCacheBuilder.a("imagepipeline_cache");
        // 50 × 1024 × 1024 bytes, the 50MB named above.
        diskCacheBuilder.a(52428800L);

        builder.a(diskCacheBuilder.a());

    }

    /**
     * 设置请求监听
     */
    private static void configureListeners(c.f.j.f.i.b_2 builder) {
        Set<c.f.j.m.e_2> listeners = new HashSet<>();
        listeners.add(new f_2());
        builder.a(listeners);
    }


}
