package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.controller.AbstractDraweeController;

/**
 * Stand-in for Fresco's PipelineDraweeControllerBuilder (Fresco needs native code that doesn't
 * load here). Its obfuscated name c.f.g.b.a.e_2 extends it; c.f.g.b.a.c_2.c() hands one out.
 */
public class PipelineDraweeControllerBuilder extends c.f.g.d.b_2 {
    public AbstractDraweeController build() {
        return new c.f.g.b.a.d_2(uri);
    }
}
