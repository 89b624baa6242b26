package com.welvenix.modernblindbox.adapter;

import android.os.Bundle;
import android.view.View;

import c.d.a.c.a.b_2;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.model.AddressModel;
import com.welvenix.modernblindbox.mvp.view.activity.EditAddressActivity;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.widget.NoDoubleClickListener;

import java.util.List;

/**
 * One row per saved address. Edit opens the edit screen with this address in the extras.
 */
public class AddressAdapter extends c.d.a.c.a.a_2<AddressModel, b_2> {

    public AddressAdapter(List<AddressModel> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void a(final b_2 helper, final AddressModel model) {
        // The four address parts are joined with no separator, so they need to read correctly run
        // together.
        helper.a(R.id.mDetailAddress, model.getProvinceName() + model.getCityName() + model.getAreaName() + model.getAddress());
        helper.a(R.id.mName, model.getContacts());
        helper.a(R.id.mPhone, model.getPhone());
        // Only an isDefault value of exactly 1 shows the flag. Any other value hides it.
        if (model.getIsDefault()==1){
            helper.d(R.id.mDefaultFlag).setVisibility(View.VISIBLE);
        }
        else {
            helper.d(R.id.mDefaultFlag).setVisibility(View.GONE);
        }

        helper.d(R.id.mLayoutEdit).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("item",model);
                // helper.f() is read when the click happens, not when the row is bound.
                bundle.putInt("curPosition",helper.f());
                bundle.putString("id",model.getId());
                CommonUtils.startActivity(y, EditAddressActivity.class, bundle, 2, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
    }
}
