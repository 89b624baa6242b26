package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** Stand-in for Fresco's GenericDraweeHierarchyBuilder. */
public class GenericDraweeHierarchyBuilder {
    private final Resources resources;
    private Drawable placeholder;
    private Drawable failure;

    public GenericDraweeHierarchyBuilder(Resources resources) {
        this.resources = resources;
    }

    /** Pictures show at once here. */
    public GenericDraweeHierarchyBuilder setFadeDuration(int fadeDuration) {
        return this;
    }

    public GenericDraweeHierarchyBuilder setPlaceholderImage(int resId) {
        placeholder = resources.getDrawable(resId, null);
        return this;
    }

    public GenericDraweeHierarchyBuilder setFailureImage(int resId) {
        failure = resources.getDrawable(resId, null);
        return this;
    }

    public GenericDraweeHierarchy build() {
        return new GenericDraweeHierarchy(placeholder, failure);
    }
}
