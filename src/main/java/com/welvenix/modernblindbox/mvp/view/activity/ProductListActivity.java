/*
 * Shows a paged two-column product grid that can be filtered by type id, searched by name, sorted
 * and refreshed. onRefresh and the load-more listener both post the same query (typeId, sort,
 * pageNo, pageSize 10 and the search text) to one endpoint. They differ only in how pageNo is set:
 * onRefresh resets it to 1 and load-more increments it. onResult reads pageNo to decide whether to
 * replace the list or append to it. It compares the loaded count with the server's totalCount to
 * decide whether more pages can be loaded. Tapping a product opens ProductDetailsActivity with its
 * goodsId, and the search key, the sort toggle and pull-to-refresh all restart from page 1.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.adapter.ProductGridAdapter;
import com.welvenix.modernblindbox.base.BaseActivity;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.callback.AddressView;
import com.welvenix.modernblindbox.mvp.model.ProductModel;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AddressView {
    @BindView(R.id.actionbar)
    RelativeLayout actionbar;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.mImage)
    ImageView mImage;

    private List<ProductModel> products = new ArrayList<>();
    private ProductGridAdapter adapter;
    /**
     * Shared page cursor: onResult treats 1 as a fresh load and any higher value as an appended
     * page.
     */
    private int pageNo = 1;
    /**
     * Default filter sent when the intent carries no typeId extra.
     */
    private String typeId = "1";
    /**
     * Starts at 1, which is sent as sort "1" until the sort control is first tapped.
     */
    private int sortOrder = 1;//2:正序 3:倒序

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void initView() {
        // Makes the status bar black and pads the action bar so it sits below the status bar.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.fitsSystemWindows(true);
        statusBar.titleBar(actionbar);
        statusBar.statusBarColor(R.color.black);
        statusBar.init();
        mSwipeContainer.setOnRefreshListener(this);
        //GridView布局
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSmoothScrollbarEnabled(false);
        mRecyclerView.setLayoutManager(manager);
        //GridView分隔线
        SpaceItemDecoration.SpaceDecorationBuilder builder = new SpaceItemDecoration.SpaceDecorationBuilder(this);
        builder.setColorResource(R.color.color_divider_recyclerview);
        builder.setHorizontalSpaceResource(R.dimen.dp_3);
        builder.setVerticalSpaceResource(R.dimen.dp_3);
        builder.setShowLastLine(true);
        SpaceItemDecoration controlDecoration = builder.build();
        // Adds the spacing decoration only if none is present, so repeated setup does not double
        // the gaps.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(controlDecoration);
        }
        adapter = new ProductGridAdapter(products);
        mRecyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(mRecyclerView);
        // The loading layout stays as the empty view until the first reply; onResult switches it
        // to no-data when nothing comes back.
        adapter.setEmptyView(R.layout.include_refreshing);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", products.get(position).getId());
                CommonUtils.startActivity(ProductListActivity.this, ProductDetailsActivity.class, bundle);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            //点击系统软键盘的搜索按钮要执行的操作
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new query, from page 1; other actions
                // are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh();
                    return true;
                }
                return false;
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo is raised before the request is built, so the query asks for the next
                // page and onResult sees a value above 1.
                pageNo++;

                Map map = new HashMap();
                map.put("typeId", typeId);
                map.put("sort", "" + sortOrder);
                map.put("pageNo", "" + pageNo);
                map.put("pageSize", "10");
                map.put("goodsName", etSearch.getText().toString());

                ApiRequest getProductRequest = new ApiRequest(ProductListActivity.this, ProductListActivity.this);
                getProductRequest.request(map, "app/mall/get/goods/page", false);
            }
        }, mRecyclerView);

        // The first query is sent as setup ends; typeId and the search text are read at the moment
        // it is sent.
        onRefresh();
    }

    @Override
    protected void initData() {
        if (!CommonUtils.isEmpty(getIntent().getStringExtra("typeId"))) {
            typeId = getIntent().getStringExtra("typeId");
        }
        // A keyWord extra fills the search box, so every later query sends it as goodsName.
        if (!CommonUtils.isEmpty(getIntent().getStringExtra("keyWord"))) {
            etSearch.setText(getIntent().getStringExtra("keyWord"));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // hideKeyboard runs after super.onBackPressed.
        hideKeyboard();
    }

    @OnClick({R.id.btnBack, R.id.mLayoutSort})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnBack:
                    onBackPressed();
                    break;
                case R.id.mLayoutSort:
                    // Tapping cycles 1 to 3, then alternates 3 and 2, with the icon matching:
                    // descending on the first tap, ascending on the next.
                    if (sortOrder == 1) {
                        sortOrder = 3;
                        mImage.setImageResource(R.mipmap.ic_sort_des);
                    } else if (sortOrder == 2) {
                        sortOrder = 3;
                        mImage.setImageResource(R.mipmap.ic_sort_des);
                    } else {
                        sortOrder = 2;
                        mImage.setImageResource(R.mipmap.ic_sort_asc);
                    }
                    // A new sort order reloads from page 1.
                    onRefresh();
                    break;
            }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onResult replace the list instead of appending.
        pageNo = 1;

        Map map = new HashMap();
        map.put("typeId", typeId);
        map.put("sort", "" + sortOrder);
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "10");
        map.put("goodsName", etSearch.getText().toString());
        ApiRequest secKillGoodsRequest = new ApiRequest(this, this);
        secKillGoodsRequest.request(map, "app/mall/get/goods/page", false);
    }

    @Override
    public void onResult(String responseCode, String responseMsg, String url) {
        // The spinner stops for every reply, including failures and other urls; the null check
        // covers a reply that arrives after the views are unbound.
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        if (responseCode.equals("0") && url.equals("app/mall/get/goods/page")) {
            // Page 1 clears the old results; later pages end the adapter's load-more state before
            // their rows are appended.
            if (pageNo == 1) {
                products.clear();
            } else {
                adapter.loadMoreComplete();
            }
            if (!CommonUtils.isEmpty(responseMsg)) {
                int count = 0;
                JSONObject jsonObject = JSON.parseObject(responseMsg);
                // getIntValue gives 0 when totalCount is absent, which disables load-more below.
                count = jsonObject.getIntValue("totalCount");
                if (jsonObject.containsKey("data") && !CommonUtils.isEmpty(jsonObject.getString("data"))) {
                    List<ProductModel> models = JSON.parseArray(jsonObject.getString("data"), ProductModel.class);
                    products.addAll(models);
                }
                // Load-more stays on while fewer items are held than the server reports; with
                // totalCount 25 and pages of 10, it is on after 10 and 20 items and off after 25.
                if (products.size() < count) {
                    adapter.setEnableLoadMore(true);
                } else {
                    adapter.setEnableLoadMore(false);
                }
            } else {
                // A reply with an empty body disables load-more.
                adapter.setEnableLoadMore(false);
            }
            // When the list is still empty after this reply, the empty view changes from loading
            // to no-data.
            if (products.size() > 0) {
                adapter.u();
            } else {
                adapter.setEmptyView(R.layout.not_has_data);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
