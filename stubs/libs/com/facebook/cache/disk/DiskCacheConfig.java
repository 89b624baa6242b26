package com.facebook.cache.disk;

import android.content.Context;

import java.io.File;

/** Stand-in for Fresco's DiskCacheConfig: a plain record. */
public class DiskCacheConfig {
    public final File baseDirectory;
    public final String baseDirectoryName;
    public final long maxCacheSize;

    DiskCacheConfig(Builder builder) {
        baseDirectory = builder.baseDirectory;
        baseDirectoryName = builder.baseDirectoryName;
        maxCacheSize = builder.maxCacheSize;
    }

    /**
     * The context is ignored here, so the directory stays null and the size 0 unless set, whereas
     * Fresco's builder takes its default directory from the context's cache folder.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        File baseDirectory;
        String baseDirectoryName;
        long maxCacheSize;

        public Builder setBaseDirectoryPath(File directory) {
            baseDirectory = directory;
            return this;
        }

        public Builder setBaseDirectoryName(String name) {
            baseDirectoryName = name;
            return this;
        }

        public Builder setMaxCacheSize(long size) {
            maxCacheSize = size;
            return this;
        }

        public DiskCacheConfig build() {
            return new DiskCacheConfig(this);
        }
    }
}
