package com.facebook.common.references;

/** Stand-in for Fresco's CloseableReference (a type only). */
public class CloseableReference<T> {
}
