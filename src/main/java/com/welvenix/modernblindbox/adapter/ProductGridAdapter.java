package com.welvenix.modernblindbox.adapter;

import c.d.a.c.a.b_2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.mvp.model.ProductModel;
import com.welvenix.modernblindbox.utils.CommonUtils;

import java.util.List;

/**
 * Product cell with a primary price and unit, plus a cash price.
 */
public class ProductGridAdapter extends c.d.a.c.a.a_2<ProductModel, b_2> {

    public ProductGridAdapter(List<ProductModel> data) {
        super(R.layout.item_shoppingmall_product, data);
    }

    @Override
    protected void a(b_2 helper, ProductModel model) {
        ImageLoader.displayUrl((SimpleDraweeView) helper.d(R.id.mImage), model.getIcon());
        helper.a(R.id.mTitle, model.getName());
        // If getPriceFb() is empty according to isEmpty, the fragment price is shown with its
        // fragment unit name. Otherwise priceFb is shown with the fixed unit.
        if (CommonUtils.isEmpty(model.getPriceFb())){
            helper.a(R.id.mPrice,model.getPriceFragment());
            helper.a(R.id.mUnit,model.getFragmentIdName());
        }else {
            helper.a(R.id.mPrice,model.getPriceFb());
            helper.a(R.id.mUnit,"摩币");
        }

        // The cash price is always shown, whichever primary price was chosen.
        helper.a(R.id.mMoney,"¥ "+model.getPriceCash());
    }
}
