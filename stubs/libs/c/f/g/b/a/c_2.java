package c.f.g.b.a;

import com.facebook.imagepipeline.core.ImagePipeline;

/**
 * Stand-in for Fresco's entry class Fresco under the obfuscated name the code uses (Fresco needs
 * native code that doesn't load here). It needs no initialising.
 */
public class c_2 {
    private static final ImagePipeline PIPELINE = new ImagePipeline();

    /** getImagePipeline. */
    public static ImagePipeline a() {
        return PIPELINE;
    }

    /** newDraweeControllerBuilder. */
    public static e_2 c() {
        return new e_2();
    }
}
