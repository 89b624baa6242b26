/*
 * Paged, pull-to-refresh list of the user's shipping addresses. onRefresh requests page 1 with
 * page size 10, and the load-more listener first increments pageNo and then requests the next
 * page; both go to "app/center/get/address/page". onResult either replaces or appends the list
 * depending on pageNo, and it keeps load-more enabled while fewer than totalCount items are held.
 * When launched with "isResultOk", tapping a row returns that AddressModel. The add button opens
 * AddAddressActivity with request code 1, and any RESULT_OK that comes back reloads from page 1.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.adapter.AddressAdapter;
import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.callback.AddressView;
import com.welvenix.modernblindbox.mvp.model.AddressModel;
import com.welvenix.modernblindbox.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressManageActivity extends HeadActivity implements AddressView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;

    /**
     * Filled in onResult and read by position in the item click handler; it is the list given to
     * AddressAdapter.
     */
    private List<AddressModel> addressList;
    private AddressAdapter adapter;

    private boolean selectMode = false;
    /**
     * One-based page counter: reset to 1 by onRefresh, raised before each load-more request, and
     * lowered again when a later page fails.
     */
    private int pageNo = 1;

    @Override
    protected void initView() {
        addressList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new AddressAdapter(addressList);
        mRecyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(mRecyclerView);
        // Loading placeholder shown until the first reply; onResult swaps it for not_has_data when
        // the list stays empty.
        adapter.setEmptyView(R.layout.include_refreshing);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside select mode a row tap does nothing here.
                if (selectMode) {
                    Intent intent = new Intent();
                    intent.putExtra("item", addressList.get(position));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is raised before the request, so after page 1 the next load-more
                // asks for pageNo "2".
                pageNo++;
                Map<String, String> params = new HashMap<>();
                params.put("pageNo", pageNo + "");
                params.put("pageSize", "10");
                new ApiRequest(AddressManageActivity.this, AddressManageActivity.this).request(params, "app/center/get/address/page", false);
            }
        }, mRecyclerView);
        // First load, which starts from page 1.
        onRefresh();
    }

    @Override
    protected void initData() {
        mSwipeContainer.setOnRefreshListener(this);
        titleBar.setTitle("收货地址");
        selectMode = getIntent().getBooleanExtra("isResultOk", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK triggers a reload, whatever the request code. AddAddressActivity returns
        // RESULT_OK after a successful save.
        if (resultCode == Activity.RESULT_OK) {
            //读取一遍服务器数据
            onRefresh();
        }
    }

    @OnClick(R.id.btn_AddAddress)
    public void onViewClicked(View view) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_AddAddress:
                // Request code 1; the RESULT_OK it brings back is what onActivityResult reacts to.
                CommonUtils.startActivity(this, AddAddressActivity.class, null, 1, R.anim.push_right_in, R.anim.push_left_out);
                break;
        }
    }

    @Override
    public void onResult(String code, String result, String from) {
        // The spinner is stopped on every reply, success or failure; the null check covers a view
        // that has already been unbound.
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        if (code.equals("0")) {
            if (from.equals("app/center/get/address/page")) {
                // Page 1 replaces the list. A later page ends the adapter's load-more footer state
                // before its items are appended.
                if (pageNo == 1) {
                    addressList.clear();
                } else {
                    adapter.loadMoreComplete();
                }

                if (!CommonUtils.isEmpty(result)) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    // fastjson's getIntValue gives 0 when the key is missing. With 0, the size
                    // check below always turns load-more off.
                    int totalCount = jsonObject.getIntValue("totalCount");
                    if (jsonObject.containsKey("data")) {
                        if (!CommonUtils.isEmpty(jsonObject.getString("data"))) {
                            List<AddressModel> loadList = JSON.parseArray(jsonObject.getString("data"), AddressModel.class);
                            addressList.addAll(loadList);
                        }
                    }
                    // Example: totalCount 23 with 20 items held after two pages keeps load-more
                    // on; page 3 adds 3, 23 is not less than 23, and load-more turns off.
                    if (addressList.size() < totalCount) {
                        adapter.setEnableLoadMore(true);
                    } else {
                        adapter.setEnableLoadMore(false);
                    }
                } else {
                    // An empty body is treated as no more pages.
                    adapter.setEnableLoadMore(false);
                }

                if (addressList.size() == 0) {
                    adapter.setEmptyView(R.layout.not_has_data);
                } else {
                    adapter.u();
                }
                // Redraws the whole list after either the replace or the append.
                adapter.notifyDataSetChanged();
            }
        } else if (from.equals("app/center/get/address/page") && pageNo > 1) {
            // A failed later page ends load-more until the next refresh and is not counted.
            pageNo--;
            adapter.setEnableLoadMore(false);
        }
    }


    @Override
    public void onRefresh() {
        // Resetting to 1 here makes onResult clear the old items instead of appending to them.
        pageNo = 1;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        new ApiRequest(this, this).request(params, "app/center/get/address/page", false);
    }
}
