package c.f.g.b.a;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;

/**
 * Stand-in for Fresco's entry class Fresco under the obfuscated name the code uses (Fresco needs
 * native code that doesn't load here). The pipeline works without initialising; the config it is
 * started with is kept as given.
 */
public class c_2 {
    private static final ImagePipeline PIPELINE = new ImagePipeline();
    private static c.f.j.f.i config;

    /** initialize(Context, ImagePipelineConfig). */
    public static void b(Context context, c.f.j.f.i pipelineConfig) {
        config = pipelineConfig;
    }

    /** getImagePipeline. */
    public static ImagePipeline a() {
        return PIPELINE;
    }

    /** newDraweeControllerBuilder. */
    public static e_2 c() {
        return new e_2();
    }
}
