package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeController;

/** Stand-in for Fresco's PipelineDraweeController. */
public class PipelineDraweeController extends AbstractDraweeController {
    public PipelineDraweeController(Uri uri) {
        super(uri);
    }
}
