package c.f.g.b.a;

import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeController;

/** Stand-in for Fresco's PipelineDraweeController under the obfuscated name the code uses. */
public class d_2 extends AbstractDraweeController {
    public d_2(Uri uri) {
        super(uri);
    }
}
