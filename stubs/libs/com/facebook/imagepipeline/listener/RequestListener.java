package com.facebook.imagepipeline.listener;

/** Stand-in for Fresco's RequestListener (a type only). */
public interface RequestListener {
}
