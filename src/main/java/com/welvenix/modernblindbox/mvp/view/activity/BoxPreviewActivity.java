/*
 * Shows the items inside one blind box: a header grid with one cell per prize group and a
 * two-column grid of all products from those groups. initData reads the box id from the intent.
 * initView sets up the product grid, its adapter and tap handling, then calls onRefresh to make
 * the first request. onRefresh runs again on each pull-to-refresh, and onResult rebuilds both
 * lists from the response. The adapter is built on the shared products list, so every result
 * refills that list in place and then notifies the adapter.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.adapter.BoxPreviewHeadAdapter;
import com.welvenix.modernblindbox.adapter.ProductPreviewAdapter;
import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.callback.AddressView;
import com.welvenix.modernblindbox.mvp.model.BoxPreviewModel;
import com.welvenix.modernblindbox.mvp.model.ProductModel;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 盒内预览界面
 */
public class BoxPreviewActivity extends HeadActivity implements SwipeRefreshLayout.OnRefreshListener, AddressView {

    /**
     * The three bound views are assigned by BoxPreviewActivity_ViewBinding and set back to null by
     * its unbind, which is why onResult checks them for null.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerViewHead)
    RecyclerView mRecyclerViewHead;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;

    private ProductPreviewAdapter productAdapter;
    private BoxPreviewHeadAdapter headAdapter;
    /**
     * The product adapter is built on this list and is notified after it changes, so it is cleared
     * and refilled in place and never replaced.
     */
    private List<ProductModel> products = new ArrayList<>();
    private List<BoxPreviewModel> boxPreviews = new ArrayList<>();
    /**
     * Replaced in initData by the intent's "boxId" extra; getStringExtra returns null when that
     * extra is missing, and whatever value is held is sent by onRefresh.
     */
    private String boxId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_box_preview;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("盒内预览");

        boxId = getIntent().getStringExtra("boxId");
    }

    @Override
    protected void initView() {
        mSwipeContainer.setOnRefreshListener(this);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSmoothScrollbarEnabled(false);
        mRecyclerView.setLayoutManager(manager);
        SpaceItemDecoration.SpaceDecorationBuilder spaceDecorationBuilder
                = new SpaceItemDecoration.SpaceDecorationBuilder(this);
        spaceDecorationBuilder.setColorResource(R.color.actionBarColor)
                .setHorizontalSpaceResource(R.dimen.dp_14_5)
                .setVerticalSpaceResource(R.dimen.dp_14_5)
                .setEdgeSpaceEnabled(true);
        SpaceItemDecoration itemDecoration = spaceDecorationBuilder.build();
        // Adding the decoration only when none exists keeps a repeat of initView on the same
        // RecyclerView from stacking a second spacing decoration.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        productAdapter = new ProductPreviewAdapter(products);
        mRecyclerView.setAdapter(productAdapter);
        // Binding gives the adapter the RecyclerView it uses to inflate the empty-view layout by
        // id on the next line.
        productAdapter.bindToRecyclerView(mRecyclerView);
        // The loading placeholder stays until a successful result; it is swapped for the no-data
        // layout only when that result yields no products.
        productAdapter.setEmptyView(R.layout.include_refreshing);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only products with detailsType 1 open the detail screen with their id; taps on
                // any other type do nothing.
                if (products.get(position).getDetailsType() == 1) {
                    Bundle data = new Bundle();
                    data.putString("goodsId", products.get(position).getId());
                    CommonUtils.startActivity(BoxPreviewActivity.this, ProductDetailsActivity.class, data);
                }
            }
        });

        // The first load runs last, after the adapter exists, because onResult uses
        // productAdapter.
        onRefresh();
    }

    /**
     * 获取盒内预览
     */
    @Override
    public void onRefresh() {
        // The same request serves both the first load and pull-to-refresh; onResult matches it by
        // the api string.
        Map<String, String> parMap = new HashMap<>();
        parMap.put("boxId", boxId);
        new ApiRequest(this, this).request(parMap, "app/index/get/box/detail", false);
    }


    @Override
    public void onResult(String code, String data, String api) {
        // The spinner is stopped first, for any code or api, so a failed request never leaves it
        // running. The null checks cover the fields being cleared when the bindings are released.
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        // Results with any other code or api leave both lists as they were.
        if (code.equals("0") && api.equals("app/index/get/box/detail") && mRecyclerViewHead != null) {
            // Both lists are emptied first, so a refresh replaces the old contents and empty data
            // leaves them empty.
            boxPreviews.clear();
            products.clear();

            if (!CommonUtils.isEmpty(data)) {
                boxPreviews.addAll(JSON.parseArray(data, BoxPreviewModel.class));
                // The header gets one column per group, so all groups share a single row; for
                // example, 4 groups give 4 columns, and no groups give one empty column.
                GridLayoutManager manager = new GridLayoutManager(this, Math.max(1, boxPreviews.size()));
                mRecyclerViewHead.setLayoutManager(manager);
                headAdapter = new BoxPreviewHeadAdapter(boxPreviews);
                mRecyclerViewHead.setAdapter(headAdapter);
                // Each product gets its group's rank icon copied onto it, and products are
                // flattened in group order; for example, a group with 2 products followed by one
                // with 3 gives 5 products, the first group's 2 coming first.
                for (BoxPreviewModel boxPreviewModel : boxPreviews) {
                    for (ProductModel product : boxPreviewModel.getGoodsVos()) {
                        product.setPrizeRankIcon(boxPreviewModel.getPrizeRankIcon());
                    }
                    products.addAll(boxPreviewModel.getGoodsVos());
                }
            }
            if (products.size() == 0) {
                productAdapter.setEmptyView(R.layout.not_has_data);
            }

            productAdapter.notifyDataSetChanged();
        }
    }
}
