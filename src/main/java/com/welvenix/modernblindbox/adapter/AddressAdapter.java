/*
 * Binds each AddressModel to an item_address row showing the full address, the contact name and
 * the phone, plus a default badge. Tapping the edit area opens EditAddressActivity and passes it a
 * Bundle holding the serialized model, its row position and its id.
 */
package com.welvenix.modernblindbox.adapter;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.model.AddressModel;
import com.welvenix.modernblindbox.mvp.view.activity.EditAddressActivity;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.widget.NoDoubleClickListener;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressModel, BaseViewHolder> {

    public AddressAdapter(List<AddressModel> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddressModel model) {
        // The four parts are joined with no separator. For example, province "A", city "B", area
        // "C" and address "12" give "ABC12".
        helper.setText(R.id.mDetailAddress, model.getProvinceName() + model.getCityName() + model.getAreaName() + model.getAddress());
        helper.setText(R.id.mName, model.getContacts());
        helper.setText(R.id.mPhone, model.getPhone());
        // Only the value 1 shows the badge, and any other value hides it. Both branches set
        // visibility because a recycled row may still carry the previous item's state.
        if (model.getIsDefault()==1){
            helper.getView(R.id.mDefaultFlag).setVisibility(View.VISIBLE);
        }
        else {
            helper.getView(R.id.mDefaultFlag).setVisibility(View.GONE);
        }

        helper.getView(R.id.mLayoutEdit).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Bundle bundle = new Bundle();
                // putSerializable compiles here only because AddressModel is Serializable, and the
                // model travels as a whole under "item".
                bundle.putSerializable("item",model);
                // helper.getLayoutPosition() is read when the click happens, not when the row is
                // bound.
                bundle.putInt("curPosition",helper.getLayoutPosition());
                bundle.putString("id",model.getId());
                // Launches through CommonUtils with the argument 2 and the push-right-in and
                // push-left-out animations.
                CommonUtils.startActivity(mContext, EditAddressActivity.class, bundle, 2, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
    }
}
