package c.f.g.b.a;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

/** Stand-in for Fresco's PipelineDraweeControllerBuilder under the obfuscated name the code uses. */
public class e_2 extends PipelineDraweeControllerBuilder {
    /** build. */
    public d_2 a() {
        return (d_2) build();
    }
}
