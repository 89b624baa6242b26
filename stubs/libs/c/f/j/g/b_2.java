package c.f.j.g;

import android.graphics.Bitmap;

/** Stand-in for Fresco's BaseBitmapDataSubscriber under the obfuscated name the code uses. */
public abstract class b_2 {
    /** onNewResultImpl. */
    protected abstract void a(Bitmap bitmap);

    /** onFailureImpl. */
    protected abstract void e(c.f.e.c_2<c.f.d.h.a_2<c.f.j.k.c_2>> dataSource);

    public void onNewResult(Bitmap bitmap) {
        a(bitmap);
    }

    public void onFailure(c.f.e.c_2<c.f.d.h.a_2<c.f.j.k.c_2>> dataSource) {
        e(dataSource);
    }
}
