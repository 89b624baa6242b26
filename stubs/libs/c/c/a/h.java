package c.c.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.imagepipeline.core.ImagePipeline;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for a Glide-style image loader under the obfuscated name the code uses (no registry
 * serves it): h.a(activity) / h.b(context), then .a(url) and .a(imageView) shows the picture at
 * url in the view, fetched off the main thread.
 */
public class h {
    private static final ImagePipeline LOADER = c.f.g.b.a.c_2.a();
    /** The url each view is to show last; an older fetch that lands later is dropped. */
    private static final Map<ImageView, String> WANTED = new WeakHashMap<>();

    private final Context context;
    private String url;

    private h(Context context) {
        this.context = context;
    }

    /** with(activity). */
    public static h a(Activity activity) {
        return new h(activity);
    }

    /** with(context). */
    public static h b(Context context) {
        return new h(context);
    }

    /** load. */
    public h a(String url) {
        this.url = url;
        return this;
    }

    /** into. */
    public void a(final ImageView view) {
        final String wanted = url;
        WANTED.put(view, wanted);
        view.setImageDrawable(null);
        if (TextUtils.isEmpty(wanted)) {
            return;
        }
        LOADER.fetch(context, Uri.parse(wanted), ImagePipeline.MAIN, new ImagePipeline.Callback() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                if (bitmap != null && wanted.equals(WANTED.get(view))) {
                    view.setImageBitmap(bitmap);
                }
            }
        });
    }
}
