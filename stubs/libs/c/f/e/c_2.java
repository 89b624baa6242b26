package c.f.e;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.imagepipeline.core.ImagePipeline;

import java.util.concurrent.Executor;

/** Stand-in for Fresco's DataSource under the obfuscated name the code uses: one picture fetch. */
public class c_2<T> {
    private final ImagePipeline pipeline;
    private final Uri uri;
    private final Context context;

    public c_2(ImagePipeline pipeline, Uri uri, Context context) {
        this.pipeline = pipeline;
        this.uri = uri;
        this.context = context;
    }

    /** subscribe: the subscriber hears on executor when the picture is in, or that it failed. */
    @SuppressWarnings("unchecked")
    public void a(final c.f.j.g.b_2 subscriber, Executor executor) {
        final c_2<c.f.d.h.a_2<c.f.j.k.c_2>> self = (c_2<c.f.d.h.a_2<c.f.j.k.c_2>>) this;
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
