package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Stand-in for Fresco's entry class (Fresco as the app configures it needs native code that
 * doesn't load here). The pipeline works without initialising; the config it is started with is
 * kept as given.
 */
public class Fresco {
    private static final ImagePipeline PIPELINE = new ImagePipeline();
    private static ImagePipelineConfig config;

    public static void initialize(Context context, ImagePipelineConfig pipelineConfig) {
        config = pipelineConfig;
    }

    public static ImagePipeline getImagePipeline() {
        return PIPELINE;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
