/*
 * Static helpers that show images through Fresco. One path loads a URL into a SimpleDraweeView
 * with a logo as placeholder and failure image. Another builds a progressive request and
 * controller that reuses the view's previous controller. A third fetches a decoded bitmap into a
 * plain ImageView, delivering the result on the main thread. All of them need Fresco initialised
 * beforehand, and the placeholder path also reads MyApplication.context.
 */
package com.welvenix.modernblindbox.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.welvenix.modernblindbox.MyApplication;
import com.welvenix.modernblindbox.R;

import java.util.concurrent.Executor;

/**
 * Fresco加载图片
 */
public class ImageLoader {
    private static final String TAG = "a";
    /**
     * Posts callbacks to the main looper, because the bitmap subscriber touches the ImageView,
     * which must happen on the UI thread.
     */
    private static final Executor MAIN_THREAD_EXECUTOR = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /**
     * 加载网络图
     * 多张图片重用建议同时setHierarchy
     */
    public static void displayUrl(SimpleDraweeView draweeView, String url) {
        // A null or empty URL shows the logo directly and starts no request.
        if (TextUtils.isEmpty(url)) {
            draweeView.setImageResource(R.mipmap.ic_logo);
            return;
        }
        // A fresh hierarchy is built on every call: a 300 ms fade, with the logo as both
        // placeholder and failure image.
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(MyApplication.context.getResources());
        builder.setFadeDuration(300);
        builder.setPlaceholderImage(R.mipmap.ic_logo);
        builder.setFailureImage(R.mipmap.ic_logo);
        draweeView.setHierarchy(builder.build());
        draweeView.setImageURI(Uri.parse(url));
    }

    /**
     * A null Uri only logs; the view keeps whatever it was showing.
     */
    public static void displayUri(SimpleDraweeView draweeView, Uri uri, boolean isUrl) {
        if (uri == null) {
            Log.e(TAG, "display: error the url is empty");
            return;
        }
        ImageRequest imageRequest;
        // Both branches build the same request, with progressive rendering and local thumbnail
        // previews enabled.
        if (isUrl) {
            ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri);
            request.setProgressiveRenderingEnabled(true);
            request.setLocalThumbnailPreviewsEnabled(true);
            imageRequest = request.build();
        } else {
            ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri);
            request.setProgressiveRenderingEnabled(true);
            request.setLocalThumbnailPreviewsEnabled(true);
            imageRequest = request.build();
        }
        if (Fresco.newDraweeControllerBuilder() != null) {
            AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            // Passing the old controller lets Fresco reuse it for this view instead of allocating
            // a new one.
            controllerBuilder.setOldController(draweeView.getController());
            controllerBuilder.setImageRequest(imageRequest);
            PipelineDraweeController controller = ((PipelineDraweeControllerBuilder) controllerBuilder).build();
            draweeView.setController(controller);
        }
    }

    /**
     * 展示图片
     */
    public static void displayUrl(SimpleDraweeView draweeView, String url, boolean isUrl) {
        // Unlike the two-argument overload, an empty URL here shows no fallback image and only
        // logs.
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "display: error the url is empty");
            return;
        }
        displayUri(draweeView, Uri.parse(url), isUrl);
    }

    /**
     * 获取bitmap, 利用ApplicationContext获取
     */
    public static void loadBitmap(final ImageView imageView, String url) {
        // Fetches a decoded image with no placeholder, using the application context as the caller
        // id.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .build();
        DataSource<CloseableReference<CloseableImage>>
                dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, imageView.getContext().getApplicationContext());
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            // Failures are ignored, so the ImageView keeps its previous content.
            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

            }

            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // Recycled bitmaps are skipped, since drawing one would throw.
                if (null != bitmap && !bitmap.equals("") && !bitmap.isRecycled()) {
                    imageView.setImageBitmap(bitmap);
                }
            }

        }, MAIN_THREAD_EXECUTOR);
    }
}
