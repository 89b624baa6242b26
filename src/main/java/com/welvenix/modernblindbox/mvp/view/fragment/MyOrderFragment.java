/*
 * Shows a paged list of orders filtered by an order status taken from the fragment arguments.
 * initView sets up swipe-to-refresh and a RecyclerView with an OrderListAdapter, then calls
 * onRefresh to fetch page 1. Scrolling to the end triggers load-more, which asks the same endpoint
 * for the next page. Both requests go through ApiRequest, and responses arrive in onResult, which
 * replaces or appends to the shared orders list depending on pageNo. Load-more stays enabled only
 * while fewer orders are held than the server's totalCount. The host must be a
 * MyOrderListActivity, because the activity is cast for every request.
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
import com.welvenix.modernblindbox.adapter.OrderListAdapter;
import com.welvenix.modernblindbox.base.BaseFragment;
import com.welvenix.modernblindbox.callback.AddressView;
import com.welvenix.modernblindbox.mvp.model.OrderListModel;
import com.welvenix.modernblindbox.mvp.view.activity.MyOrderListActivity;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:我的订单
 */
public class MyOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,AddressView {

    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private OrderListAdapter orderAdapter;
    /**
     * This is the adapter's backing list. onResult changes it in place and then notifies the
     * adapter, so it must not be swapped for a new list object.
     */
    List<OrderListModel> orders=new ArrayList<>();
    /**
     * Status sent with every request. It becomes 0 when the argument is absent.
     */
    private int orderStatus=0;

    /**
     * The status travels in the arguments Bundle so it survives the system recreating the
     * fragment.
     */
    public static MyOrderFragment newInstance(int orderStatus) {
        Bundle args=new Bundle();
        args.putInt("orderStatus",orderStatus);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_recyclerview;
    }

    /**
     * The page number is 1-based. onRefresh resets it to 1 and load-more increments it.
     * onResult reads it to choose between replacing and appending.
     */
    private int pageNo=1;
    @Override
    protected void initView() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        new ApiRequest(MyOrderFragment.this,(MyOrderListActivity)getActivity());
        mSwipeContainer.setOnRefreshListener(this);
        orderStatus=getArguments().getInt("orderStatus",0);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        orderAdapter=new OrderListAdapter(orders);
        mRecyclerView.setAdapter(orderAdapter);
        // setEmptyView with a layout id inflates that layout into the bound RecyclerView, so the
        // adapter must be bound before the next line.
        orderAdapter.bindToRecyclerView(mRecyclerView);
        // The refreshing layout acts as the placeholder until the first successful response
        // replaces or hides it.
        orderAdapter.setEmptyView(R.layout.include_refreshing);
        // Item taps are accepted but do nothing.
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request is sent, so onResult sees pageNo above 1
                // and appends. Example: after the first load pageNo is 1, so the first load-more
                // asks for pageNo=2.
                pageNo++;
                Map<String,String> params=new HashMap<>();
                params.put("pageNo",pageNo+"");
                // Page size is fixed at 10 here and in onRefresh. Only totalCount in the response
                // decides when loading stops.
                params.put("pageSize","10");
                params.put("orderStatus",orderStatus+"");//订单状态
                new ApiRequest(MyOrderFragment.this,(MyOrderListActivity)getActivity()).request(params,"app/center/get/order/list",false);
            }
        }, mRecyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //判断与顶部的距离
                int firstVisiableChildView=0;
                // The first child is the top visible row. Its top is 0 at the head of the list and
                // negative once scrolled, so a top of -40 disables refresh. An empty list keeps 0,
                // which leaves refresh enabled.
                if(recyclerView != null && recyclerView.getChildCount() != 0) {
                    firstVisiableChildView = recyclerView.getChildAt(0).getTop();
                }
                //不在顶部时禁止下拉刷新
                mSwipeContainer.setEnabled(firstVisiableChildView>=0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

        });

      // The first load goes through the same path as a pull to refresh.
      onRefresh();
    }
    @Override
    public void onRefresh() {
        pageNo=1;
        Map<String,String> params=new HashMap<>();
        params.put("pageNo",pageNo+"");
        params.put("pageSize","10");
        params.put("orderStatus",orderStatus+"");
        // Responses carry no page number, so onResult relies on whatever pageNo holds when the
        // response arrives.
        new ApiRequest(MyOrderFragment.this,(MyOrderListActivity)getActivity()).request(params,"app/center/get/order/list",false);
    }

    @Override
    public void onResult(String code, String msg, String requstURL) {
        // The spinner stops for every response, whether it succeeded or not. The null check covers
        // a response that arrives after the views were unbound.
        if(mSwipeContainer!=null)
        mSwipeContainer.setRefreshing(false);
        // Only code "0" is handled. Any other code leaves the list and the load-more state
        // unchanged.
        if (code.equals("0")) {
            switch (requstURL) {
                case "app/center/get/order/list":
                    if(pageNo==1){
                        orders.clear();
                    }else{
                        // On later pages the adapter is told the pending load-more has finished
                        // before new rows are added.
                        orderAdapter.loadMoreComplete();
                    }
                    int totalCount;
                    // An empty body turns load-more off and adds nothing.
                    if(!CommonUtils.isEmpty(msg)){
                        JSONObject json=JSON.parseObject(msg);
                        // getIntValue gives 0 when totalCount is absent, which makes the size
                        // check below turn load-more off.
                        totalCount=json.getIntValue("totalCount");
                        if(json.containsKey("data") && !CommonUtils.isEmpty(json.getString("data"))){
                            List<OrderListModel> list=JSON.parseArray(json.getString("data"),OrderListModel.class);
                            orders.addAll(list);
                        }
                        // Example: with totalCount 23, page 1 leaves 10 orders and load-more is
                        // enabled. Page 3 brings the total to 23 and load-more is disabled.
                        if(orders.size()<totalCount){
                            orderAdapter.setEnableLoadMore(true);
                        }else{
                            orderAdapter.setEnableLoadMore(false);
                        }
                    }else{
                        orderAdapter.setEnableLoadMore(false);
                    }
                    if(orders.size()>0){
                        orderAdapter.u();
                    }else{
                        // With no orders, the refreshing placeholder is replaced by the no-data
                        // layout.
                        orderAdapter.setEmptyView(R.layout.not_has_data);
                    }

                    // Called once after every list change, whether the list was cleared, appended
                    // to, or both.
                    orderAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
