/*
 * Lists fragment offers page by page in a pull-to-refresh list and opens BuyFragmentActivity for
 * the tapped one. initView wires the list and starts the first load; refresh resets pageNo to 1,
 * load-more increments it, and load asks ApiRequest for ten rows of that page, whose answer comes
 * back in onResult. The items list is shared with the adapter, so onResult edits it in place and
 * then notifies the adapter.
 */
package com.welvenix.modernblindbox.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.adapter.FragmentTransactionAdapter;
import com.welvenix.modernblindbox.base.BaseFragment;
import com.welvenix.modernblindbox.callback.AddressView;
import com.welvenix.modernblindbox.mvp.model.FragmentTransactionModel;
import com.welvenix.modernblindbox.mvp.view.activity.BuyFragmentActivity;
import com.welvenix.modernblindbox.mvp.view.activity.MainActivity;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:碎片交易，点击购买碎片
 */
public class TransactionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AddressView {

    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private FragmentTransactionAdapter adapter;
    private List<FragmentTransactionModel> items = new ArrayList<>();
    private ApiRequest presenter;
    /**
     * Page number of the next request, starting at 1; only page 1 clears the list.
     */
    private int pageNo = 1;

    public static TransactionFragment newInstance() {
        TransactionFragment fragment = new TransactionFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_recyclerview;
    }

    @Override
    protected void initView() {
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException.
        presenter = new ApiRequest(this, (MainActivity) getActivity());
        mSwipeContainer.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new FragmentTransactionAdapter(items);
        mRecyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(mRecyclerView);
        // Shown until the first answer arrives; onResult swaps it for the no-data layout if the
        // list stays empty.
        adapter.setEmptyView(R.layout.include_refreshing);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                Bundle bundle = new Bundle();
                // Sends the tapped model itself under "item", so FragmentTransactionModel must be
                // Serializable.
                bundle.putSerializable("item", items.get(position));
                CommonUtils.startActivity(getActivity(), BuyFragmentActivity.class, bundle);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so onResult sees the page that was asked for.
                pageNo++;
                load();
            }
        }, mRecyclerView);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        load();
    }

    private void load() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        presenter.request(params, "app/trans/get/fragment/page", false);
    }

    @Override
    public void onResult(String code, String msg, String path) {
        // After onDestroyView unbinds, this field is null, so an answer arriving for a destroyed
        // view is dropped.
        if (mSwipeContainer == null) {
            return;
        }
        mSwipeContainer.setRefreshing(false);
        // "0" means success; any other code only stops the refresh spinner.
        if (code.equals("0")) {
            if (pageNo == 1) {
                items.clear();
            } else {
                adapter.loadMoreComplete();
            }
            // Stays 0 when msg is empty, which turns load-more off.
            int totalCount = 0;
            if (!CommonUtils.isEmpty(msg)) {
                JSONObject json = JSON.parseObject(msg);
                totalCount = json.getIntValue("totalCount");
                if (json.containsKey("data") && !CommonUtils.isEmpty(json.getString("data"))) {
                    items.addAll(JSON.parseArray(json.getString("data"), FragmentTransactionModel.class));
                }
            }
            // More pages are offered while fewer rows are held than the server total, e.g. total
            // 25: 10 and 20 keep it on, 25 turns it off.
            adapter.setEnableLoadMore(items.size() < totalCount);
            if (items.size() > 0) {
                adapter.u();
            } else {
                adapter.setEmptyView(R.layout.not_has_data);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
