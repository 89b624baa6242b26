package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

/** Stand-in for Fresco's PipelineDraweeControllerBuilder; Fresco.newDraweeControllerBuilder() hands one out. */
public class PipelineDraweeControllerBuilder extends AbstractDraweeControllerBuilder {
    public PipelineDraweeController build() {
        return new PipelineDraweeController(uri);
    }
}
