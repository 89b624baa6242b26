package com.facebook.imagepipeline.listener;

/** Stand-in for Fresco's RequestLoggingListener. */
public class RequestLoggingListener implements RequestListener {
}
