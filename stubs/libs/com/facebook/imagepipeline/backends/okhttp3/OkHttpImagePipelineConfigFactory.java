package com.facebook.imagepipeline.backends.okhttp3;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

import okhttp3.OkHttpClient;

/** Stand-in for Fresco's OkHttpImagePipelineConfigFactory. */
public class OkHttpImagePipelineConfigFactory {
    public static ImagePipelineConfig.Builder newBuilder(Context context, OkHttpClient client) {
        // Fetches here go through HttpURLConnection in ImagePipeline, not through this client.
        return new ImagePipelineConfig.Builder(context, client);
    }
}
