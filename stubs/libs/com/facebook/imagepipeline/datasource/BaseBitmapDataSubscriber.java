package com.facebook.imagepipeline.datasource;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;

/** Stand-in for Fresco's BaseBitmapDataSubscriber. */
public abstract class BaseBitmapDataSubscriber {
    protected abstract void onNewResultImpl(Bitmap bitmap);

    protected abstract void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource);

    /**
     * Takes the bitmap itself; Fresco's onNewResult takes the data source.
     */
    public void onNewResult(Bitmap bitmap) {
        onNewResultImpl(bitmap);
    }

    public void onFailure(DataSource<CloseableReference<CloseableImage>> dataSource) {
        onFailureImpl(dataSource);
    }
}
