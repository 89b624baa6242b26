package c.f.g.d;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

/** Stand-in for Fresco's AbstractDraweeControllerBuilder under the obfuscated name the code uses. */
public abstract class b_2 extends AbstractDraweeControllerBuilder {
    /** setOldController: the controller the new one replaces; nothing of it is reused here. */
    public b_2 a_6(AbstractDraweeController oldController) {
        return this;
    }

    /** setImageRequest. */
    public b_2 b(c.f.j.n.b_2 request) {
        uri = request.uri;
        return this;
    }
}
