package com.facebook.datasource;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

import java.util.concurrent.Executor;

/** Stand-in for Fresco's DataSource: one picture fetch. */
public class DataSource<T> {
    private final ImagePipeline pipeline;
    private final Uri uri;
    private final Context context;

    public DataSource(ImagePipeline pipeline, Uri uri, Context context) {
        this.pipeline = pipeline;
        this.uri = uri;
        this.context = context;
    }

    /** The subscriber hears on executor when the picture is in, or that it failed. */
    @SuppressWarnings("unchecked")
    public void subscribe(final BaseBitmapDataSubscriber subscriber, Executor executor) {
        final DataSource<CloseableReference<CloseableImage>> self = (DataSource<CloseableReference<CloseableImage>>) this;
        // Here the fetch starts only when a subscriber arrives, whereas in Fresco
        // fetchDecodedImage already starts it.
        pipeline.fetch(context, uri, executor, new ImagePipeline.Callback() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                if (bitmap != null) {
                    subscriber.onNewResult(bitmap);
                } else {
                    subscriber.onFailure(self);
                }
            }
        });
    }
}
