package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for Fresco's ImagePipeline (Fresco as the app configures it needs native code that
 * doesn't load here): fetches and decodes a picture off the main thread (http/https,
 * res:///&lt;id&gt;, file, content) and hands the bitmap, or null when it can't be had, to the
 * caller on the main thread.
 */
public class ImagePipeline {
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "image-fetch");
            thread.setDaemon(true);
            return thread;
        }
    });
    /** Runs on the main thread. */
    public static final Executor MAIN = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    /** Receives a fetched bitmap, or null. */
    public interface Callback {
        void onBitmap(Bitmap bitmap);
    }

    private final List<Runnable> held = new ArrayList<>();
    private boolean paused;

    public DataSource<CloseableReference<CloseableImage>> fetchDecodedImage(ImageRequest request, Object callerContext) {
        // Only a callerContext that is a Context is kept. Any other leaves the context null, so
        // res and content pictures then end in null through decode's catch. Fresco uses
        // callerContext only as a tag.
        return new DataSource<>(this, request.uri, callerContext instanceof Context ? (Context) callerContext : null);
    }

    /** Fetches asked for from now on wait until {@link #resume()}. */
    public synchronized void pause() {
        paused = true;
    }

    public void resume() {
        List<Runnable> waiting;
        synchronized (this) {
            paused = false;
            waiting = new ArrayList<>(held);
            held.clear();
        }
        for (Runnable job : waiting) {
            WORKERS.execute(job);
        }
    }

    /** Fetches the picture at uri and hands it to callback through deliver. */
    public void fetch(final Context context, final Uri uri, final Executor deliver, final Callback callback) {
        Runnable job = new Runnable() {
            @Override
            public void run() {
                // Every fetch downloads and decodes afresh. Unlike Fresco, nothing is kept in a
                // memory or disk cache.
                final Bitmap bitmap = decode(context, uri);
                deliver.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBitmap(bitmap);
                    }
                });
            }
        };
        synchronized (this) {
            if (paused) {
                held.add(job);
                return;
            }
        }
        WORKERS.execute(job);
    }

    private static Bitmap decode(Context context, Uri uri) {
        try {
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            }
            if (UriUtil.LOCAL_RESOURCE_SCHEME.equals(scheme)) {
                return BitmapFactory.decodeResource(context.getResources(), Integer.parseInt(uri.getLastPathSegment()));
            }
            if (scheme == null || "file".equals(scheme)) {
                return BitmapFactory.decodeFile(uri.getPath());
            }
            // Any other scheme goes to the content resolver, which opens content, file and
            // android.resource URIs. Fresco's asset and data pictures end in null here.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            Log.w("ImagePipeline", "cannot load " + uri + ": " + e);
            return null;
        }
    }
}
