/*
 * Binds each product to a mall grid cell showing its icon, its name, a cash price and a second
 * price. The unit of the second price depends on which price field is filled.
 */
package com.welvenix.modernblindbox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.mvp.model.ProductModel;
import com.welvenix.modernblindbox.utils.CommonUtils;

import java.util.List;

public class ProductGridAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> {

    public ProductGridAdapter(List<ProductModel> data) {
        super(R.layout.item_shoppingmall_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductModel model) {
        ImageLoader.displayUrl((SimpleDraweeView) helper.getView(R.id.mImage), model.getIcon());
        helper.setText(R.id.mTitle, model.getName());
        // If getPriceFb() is empty according to isEmpty, the fragment price is shown with its
        // fragment unit name. Otherwise priceFb is shown with the fixed unit.
        if (CommonUtils.isEmpty(model.getPriceFb())){
            helper.setText(R.id.mPrice,model.getPriceFragment());
            helper.setText(R.id.mUnit,model.getFragmentIdName());
        }else {
            helper.setText(R.id.mPrice,model.getPriceFb());
            // The fixed unit text 摩币 is shown whenever priceFb is present.
            helper.setText(R.id.mUnit,"摩币");
        }

        // The cash price gets a "¥ " prefix in both branches. For example, 9.9 shows as "¥ 9.9".
        helper.setText(R.id.mMoney,"¥ "+model.getPriceCash());
    }
}
