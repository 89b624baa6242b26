package c.f.g.g;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

/**
 * Stand-in for Fresco's GenericDraweeHierarchyBuilder under the obfuscated name the code uses
 * (Fresco needs native code that doesn't load here).
 */
public class b_2 {
    private final Resources resources;
    private Drawable placeholder;
    private Drawable failure;

    public b_2(Resources resources) {
        this.resources = resources;
    }

    /** setFadeDuration: pictures show at once here. */
    public b_2 a(int fadeDuration) {
        return this;
    }

    /** setPlaceholderImage. */
    public b_2 c(int resId) {
        placeholder = resources.getDrawable(resId, null);
        return this;
    }

    /** setFailureImage. */
    public b_2 b(int resId) {
        failure = resources.getDrawable(resId, null);
        return this;
    }

    /** build. */
    public GenericDraweeHierarchy a() {
        return new GenericDraweeHierarchy(placeholder, failure);
    }
}
