/*
 * Drives a two-pane category picker: the left list shows top-level kinds from the server, and the
 * right three-column grid shows the sub types of whichever kind is checked. initView wires both
 * lists and sends a no-argument request for the type list, and onResult fills kinds from the JSON
 * reply and chooses the checked kind. The choice is either the first kind or the one whose id
 * equals selectedTypeId, which initData takes from the intent's typeId extra. Tapping a left item
 * moves the check and swaps the grid contents; tapping a grid item opens ProductListActivity
 * filtered by that sub type's id.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.adapter.ServiceLeftAdapter;
import com.welvenix.modernblindbox.adapter.ServiceRightAdapter;
import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.callback.AddressView;
import com.welvenix.modernblindbox.mvp.model.KindModel;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing AddressView lets the activity pass itself to ApiRequest, so server replies come
 * back through onResult.
 */
public class ProductKindListActivity extends HeadActivity implements AddressView {
    @BindView(R.id.mRecyclerView_Left)
    RecyclerView mRecyclerViewLeft;
    @BindView(R.id.mRecyclerView_Right)
    RecyclerView mRecyclerViewRight;

    /**
     * Both lists are handed to the adapters in initView and afterwards are only cleared and
     * refilled, never reassigned, so each adapter keeps working on the same list instance.
     */
    List<KindModel> kinds = new ArrayList<>();
    List<KindModel> subKinds = new ArrayList<>();
    private ServiceLeftAdapter leftAdapter;
    private ServiceRightAdapter rightAdapter;
    /**
     * Empty means no preselected kind; onResult then checks the first kind.
     */
    private String selectedTypeId = "";
    /**
     * When true, Back first opens MainActivity with a slide animation and then runs the normal
     * back handling.
     */
    private boolean returnToMain = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_productkindlist;
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(false);
        mRecyclerViewLeft.setLayoutManager(linearLayoutManager);
        mRecyclerViewLeft.setItemAnimator(new DefaultItemAnimator());
        leftAdapter = new ServiceLeftAdapter(kinds);
        mRecyclerViewLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly one kind ends up checked: for example, tapping position 2 of four items
                // checks item 2, unchecks 0, 1 and 3, and replaces subKinds with item 2's sub
                // types.
                int itemCount = kinds.size();
                for (int i = 0; i < itemCount; i++) {
                    if (i == position) {
                        kinds.get(i).setCheck(true);
                        subKinds.clear();
                        subKinds.addAll(kinds.get(i).getSunTypes());
                        // The grid starts with the loading layout as its empty view, so a kind
                        // with no sub types needs this switch to the no-data layout.
                        if (subKinds.size() == 0) {
                            rightAdapter.setEmptyView(R.layout.not_has_data);
                        }
                        rightAdapter.notifyDataSetChanged();
                    } else {
                        kinds.get(i).setCheck(false);
                    }
                }
                // Redraws the left list so the moved check mark shows.
                leftAdapter.notifyDataSetChanged();
            }
        });

        // The sub-type grid lays items out in three columns.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSmoothScrollbarEnabled(false);
        mRecyclerViewRight.setLayoutManager(manager);
        //GridView分隔线
        SpaceItemDecoration.SpaceDecorationBuilder builder = new SpaceItemDecoration.SpaceDecorationBuilder(mContext);
        builder.setColorResource(R.color.white);
        builder.setHorizontalSpaceResource(R.dimen.dp_0);
        builder.setVerticalSpaceResource(R.dimen.dp_5);
        builder.setShowLastLine(true);
        SpaceItemDecoration controlDecoration = builder.build();
        // Adding the decoration only when none exists keeps the spacing from being applied twice
        // if this setup runs again on the same RecyclerView.
        if (mRecyclerViewRight.getItemDecorationCount() == 0) {
            mRecyclerViewRight.addItemDecoration(controlDecoration);
        }
        mRecyclerViewRight.setItemAnimator(new DefaultItemAnimator());
        rightAdapter = new ServiceRightAdapter(subKinds);
        mRecyclerViewRight.setAdapter(rightAdapter);
        rightAdapter.bindToRecyclerView(mRecyclerViewRight);
        // Until the type list arrives, the grid shows the loading layout instead of an empty area.
        rightAdapter.setEmptyView(R.layout.include_refreshing);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The sub type's id travels as the typeId extra, which
                // ProductListActivity.initData reads to filter its product query.
                bundle.putString("typeId", subKinds.get(position).getId());
                CommonUtils.startActivity(ProductKindListActivity.this, ProductListActivity.class, bundle);
            }
        });

        // The request carries no parameters; its reply is matched in onResult by this same url.
        Map map = new HashMap();
        ApiRequest getImageRequest = new ApiRequest(this, this);
        getImageRequest.request(map, "app/mall/get/type/list");
    }

    @Override
    public void onResult(String responseCode, String responseMsg, String url) {
        // Only a "0" code for the type-list url is handled; any other reply leaves both lists and
        // the loading view unchanged.
        if (responseCode.equals("0") && url.equals("app/mall/get/type/list")) {
            kinds.clear();
            // An empty body leaves kinds empty, so nothing is checked and the grid falls through
            // to the no-data view below.
            if (!CommonUtils.isEmpty(responseMsg)) {
                kinds.addAll(JSON.parseArray(responseMsg, KindModel.class));
            }
            if (kinds.size() > 0) {
                int itemCount = kinds.size();
                // With no preselected id, the first kind is checked and its sub types fill the
                // grid.
                if (CommonUtils.isEmpty(selectedTypeId)) {
                    kinds.get(0).setCheck(true);
                    subKinds.addAll(kinds.get(0).getSunTypes());
                } else {
                    // Only the kind whose id equals selectedTypeId is checked; if no id matches,
                    // no kind is checked and subKinds is not refilled.
                    for (int i = 0; i < itemCount; i++) {
                        if (kinds.get(i).getId().equals(selectedTypeId)) {
                            kinds.get(i).setCheck(true);
                            subKinds.clear();
                            // Guards against a kind whose sub type list is empty or missing.
                            if (!CommonUtils.isEmpty(kinds.get(i).getSunTypes())) {
                                subKinds.addAll(kinds.get(i).getSunTypes());
                            }
                        } else {
                            kinds.get(i).setCheck(false);
                        }
                    }
                }
            }
            leftAdapter.notifyDataSetChanged();

            // Covers both an empty reply and a selected kind without sub types.
            if (subKinds.size() == 0) {
                rightAdapter.setEmptyView(R.layout.not_has_data);
            }
            rightAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        titleBar.setTitle("分类");
        // The typeId extra is optional; without it selectedTypeId stays empty.
        if (!CommonUtils.isEmpty(getIntent().getStringExtra("typeId"))) {
            selectedTypeId = getIntent().getStringExtra("typeId");
        }
    }

    @Override
    public void onBackPressed() {
        // The returnToMain check runs before super.onBackPressed, so MainActivity is started
        // before this activity goes away.
        if (returnToMain) {
            CommonUtils.startActivity(this, MainActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
        }
        super.onBackPressed();
    }
}
