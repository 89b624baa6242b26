package com.facebook.common.util;

/** Stand-in for Fresco's UriUtil (Fresco needs native code that doesn't load here). */
public class UriUtil {
    /** Scheme of res:///&lt;resource id&gt; pictures. */
    public static final String LOCAL_RESOURCE_SCHEME = "res";
}
