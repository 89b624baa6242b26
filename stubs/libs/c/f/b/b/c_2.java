package c.f.b.b;

import android.content.Context;

import java.io.File;

/** Stand-in for Fresco's DiskCacheConfig under the obfuscated name the code uses: a plain record. */
public class c_2 {
    public final File baseDirectory;
    public final String baseDirectoryName;
    public final long maxCacheSize;

    c_2(b_2 builder) {
        baseDirectory = builder.baseDirectory;
        baseDirectoryName = builder.baseDirectoryName;
        maxCacheSize = builder.maxCacheSize;
    }

    /** newBuilder. */
    public static b_2 a(Context context) {
        return new b_2();
    }

    /** DiskCacheConfig.Builder. */
    public static class b_2 {
        File baseDirectory;
        String baseDirectoryName;
        long maxCacheSize;

        /** setBaseDirectoryPath. */
        public b_2 a(File directory) {
            baseDirectory = directory;
            return this;
        }

        /** setBaseDirectoryName. */
        public b_2 a(String name) {
            baseDirectoryName = name;
            return this;
        }

        /** setMaxCacheSize. */
        public b_2 a(long size) {
            maxCacheSize = size;
            return this;
        }

        /** build. */
        public c_2 a() {
            return new c_2(this);
        }
    }
}
