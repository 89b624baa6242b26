package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.core.ImagePipeline;

/**
 * Stand-in for Fresco's SimpleDraweeView (Fresco needs native code that doesn't load here): an
 * ImageView that shows the picture at a URI, fetched through the image pipeline
 * (Fresco.getImagePipeline()) off the main thread. The hierarchy's placeholder shows while it
 * loads, its failure image when the picture can't be had.
 */
public class SimpleDraweeView extends ImageView {
    private GenericDraweeHierarchy hierarchy;
    private AbstractDraweeController controller;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        this.hierarchy = hierarchy;
    }

    @Override
    public void setImageURI(Uri uri) {
        setController(new AbstractDraweeController(uri));
    }

    public AbstractDraweeController getController() {
        return controller;
    }

    public void setController(final AbstractDraweeController controller) {
        this.controller = controller;
        setImageDrawable(hierarchy == null ? null : hierarchy.placeholder);
        if (controller == null || controller.uri == null) {
            return;
        }
        Fresco.getImagePipeline().fetch(getContext(), controller.uri, ImagePipeline.MAIN, new ImagePipeline.Callback() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                // A picture asked for later replaces this one.
                if (SimpleDraweeView.this.controller != controller) {
                    return;
                }
                if (bitmap != null) {
                    setImageBitmap(bitmap);
                } else if (hierarchy != null && hierarchy.failure != null) {
                    setImageDrawable(hierarchy.failure);
                }
            }
        });
    }
}
