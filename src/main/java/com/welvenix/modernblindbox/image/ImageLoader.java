package com.welvenix.modernblindbox.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import c.f.g.b.a.d_2;
import c.f.g.b.a.e_2;
import c.f.j.n.c_2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.MyApplication;
import com.welvenix.modernblindbox.R;

import java.util.concurrent.Executor;

/**
 * Fresco加载图片
 */
public class ImageLoader {
    private static final String TAG = "a";
    /**
     * Posts commands to the main looper so bitmap callbacks can touch the ImageView.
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
        // An empty or null url shows the logo directly and starts no request.
        if (TextUtils.isEmpty(url)) {
            draweeView.setImageResource(R.mipmap.ic_logo);
            return;
        }
        // A new hierarchy is built on every call from MyApplication.context, which must already be
        // set.
        c.f.g.g.b_2 builder = new c.f.g.g.b_2(MyApplication.context.getResources());
        builder.a(300);
        builder.c(R.mipmap.ic_logo);
        builder.b(R.mipmap.ic_logo);
        draweeView.setHierarchy(builder.a());
        draweeView.setImageURI(Uri.parse(url));
    }

    public static void displayUri(SimpleDraweeView draweeView, Uri uri, boolean isUrl) {
        // A null uri only logs, and the view keeps whatever it was showing.
        if (uri == null) {
            Log.e(TAG, "display: error the url is empty");
            return;
        }
        c.f.j.n.b_2 imageRequest;
        if (isUrl) {
            c_2 request = c_2.b(uri);
            request.a(true);
            request.b(true);
            imageRequest = request.a();
        } else {
            c_2 request = c_2.b(uri);
            request.a(true);
            request.b(true);
            imageRequest = request.a();
        }
        // When this static call returns null, no controller is set and the view is left unchanged.
        if (c.f.g.b.a.c_2.c() != null) {
            c.f.g.d.b_2 controllerBuilder = c.f.g.b.a.c_2.c();
            controllerBuilder.a_6(draweeView.getController());
            controllerBuilder.b(imageRequest);
            d_2 controller = (d_2) ((e_2) controllerBuilder).a();
            draweeView.setController(controller);
        }
    }

    /**
     * 展示图片
     */
    public static void displayUrl(SimpleDraweeView draweeView, String url, boolean isUrl) {
        // An empty url only logs, with no logo placeholder, unlike the two-argument displayUrl.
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
        c.f.j.n.b_2 imageRequest = c_2.b(Uri.parse(url))
                .a();
        c.f.e.c_2<c.f.d.h.a_2<c.f.j.k.c_2>>
                dataSource = c.f.g.b.a.c_2.a().a(imageRequest, imageView.getContext().getApplicationContext());
        dataSource.a(new c.f.j.g.b_2() {
            // Failure does nothing, so the ImageView keeps its previous image.
            @Override
            protected void e(c.f.e.c_2<c.f.d.h.a_2<c.f.j.k.c_2>> dataSource) {

            }

            @Override
            protected void a(Bitmap bitmap) {
                // Only a non-null bitmap that is not recycled is set.
                if (null != bitmap && !bitmap.equals("") && !bitmap.isRecycled()) {
                    imageView.setImageBitmap(bitmap);
                }
            }

        }, MAIN_THREAD_EXECUTOR);
    }
}
