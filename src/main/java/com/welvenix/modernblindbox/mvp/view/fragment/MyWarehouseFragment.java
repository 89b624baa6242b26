/*
 * Shows a two-column paged grid backed by one of two endpoints, chosen by the type argument: type
 * 1 uses the goods endpoint and any other value uses the fragment endpoint. initView builds the
 * grid and a single ApiRequest kept in presenter, then calls onRefresh. Refresh and load-more both
 * send requests through presenter, and onResult merges either response into the shared items list:
 * it replaces the list on page 1, appends afterwards, and keeps load-more enabled while items is
 * shorter than totalCount. Tapping an item opens product details only when type is 1. The host
 * must be a MyWarehouseActivity.
 */
package com.welvenix.modernblindbox.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.adapter.WarehouseListAdapter;
import com.welvenix.modernblindbox.base.BaseFragment;
import com.welvenix.modernblindbox.callback.AddressView;
import com.welvenix.modernblindbox.mvp.model.TideboxListModel_HomePage;
import com.welvenix.modernblindbox.mvp.view.activity.MyWarehouseActivity;
import com.welvenix.modernblindbox.mvp.view.activity.ProductDetailsActivity;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:我的仓库/碎片
 */
public class MyWarehouseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,AddressView {

    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private WarehouseListAdapter warehouseAdapter;
    /**
     * This is the adapter's backing list, changed in place by onResult, so it must stay the same
     * list object.
     */
    List<TideboxListModel_HomePage> items=new ArrayList<>();
    /**
     * A single ApiRequest created in initView and reused for every request. onRefresh and
     * load-more depend on initView having run first.
     */
    private ApiRequest presenter;
    /**
     * The initializer is overwritten in initView, so the 1 here never takes effect once the view
     * is built.
     */
    private int type=1;
    public static MyWarehouseFragment newInstance(int type) {
        Bundle args=new Bundle();
        args.putInt("type",type);
        MyWarehouseFragment fragment = new MyWarehouseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_recyclerview;
    }

    /**
     * The page number starts at 1. Load-more increments it, refresh resets it, and a failed later
     * page steps it back.
     */
    private int pageNo=1;
    @Override
    protected void initView() {
        presenter=new ApiRequest(this, (MyWarehouseActivity) getActivity());
        mSwipeContainer.setOnRefreshListener(this);
        // getInt without a default returns 0 when the argument is missing, which selects the
        // fragment endpoint and disables item taps.
        type=getArguments().getInt("type");
        GridLayoutManager manager=new GridLayoutManager(getActivity(),2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置item间距
        SpaceItemDecoration.SpaceDecorationBuilder builder=new SpaceItemDecoration.SpaceDecorationBuilder(getActivity());
        builder.setHorizontalSpaceResource(R.dimen.dp_0);
        builder.setVerticalSpaceResource(R.dimen.dp_14_5);
        builder.setColorResource(R.color.actionBarColor);
        builder.setEdgeSpaceEnabled(true);
        SpaceItemDecoration decoration=builder.build();
        // The decoration is added only if none exists, so running initView again on the same
        // RecyclerView does not stack the spacing twice.
        if(mRecyclerView.getItemDecorationCount()==0) {
            mRecyclerView.addItemDecoration(decoration);
        }
        warehouseAdapter=new WarehouseListAdapter(items,type);
        mRecyclerView.setAdapter(warehouseAdapter);
        warehouseAdapter.bindToRecyclerView(mRecyclerView);
        warehouseAdapter.setEmptyView(R.layout.include_refreshing);
        warehouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes items directly, and the model's id is passed to the details
                // screen as goodsId.
                if(type==1){
                    //商品
                    Bundle bundle=new Bundle();
                    bundle.putString("goodsId",items.get(position).getId());
                    CommonUtils.startActivity(getActivity(), ProductDetailsActivity.class,bundle);
                }
            }
        });
        warehouseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request is sent. If the response fails, onResult
                // steps it back.
                pageNo++;
                Map<String,String> params=new HashMap<>();
                params.put("pageNo",pageNo+"");
                params.put("pageSize","10");
                // The endpoint choice must match the one in onRefresh and the cases in
                // onResult, or responses are ignored.
                if(type==1){
                    //商品
                    presenter.request(params, "app/center/get/goods/page",false);
                }else{
                    //碎片
                    presenter.request(params, "app/center/get/fragment/page",false);
                }

            }
        }, mRecyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //判断与顶部的距离
                int firstVisiableChildView=0;
                // The first child's top is 0 at the list head and negative once scrolled. An empty
                // list keeps 0, so refresh stays enabled.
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

      // The first load uses the same path as a pull to refresh.
      onRefresh();
    }
    @Override
    public void onRefresh() {
        // Page 1 makes onResult clear items instead of appending.
        pageNo=1;
        Map<String,String> params=new HashMap<>();
        params.put("pageNo",pageNo+"");
        params.put("pageSize","10");
        if(type==1){
            //商品
            presenter.request(params, "app/center/get/goods/page",false);
        }else{
            //碎片
            presenter.request(params, "app/center/get/fragment/page",false);
        }
    }

    @Override
    public void onResult(String code, String msg, String requstURL) {
        // The spinner stops for every response. The null check covers a response that arrives
        // after unbind.
        if(mSwipeContainer!=null)
        mSwipeContainer.setRefreshing(false);
        if (code.equals("0")) {
            switch (requstURL) {
                // Both endpoints share one case because their data is parsed into the same
                // TideboxListModel_HomePage type.
                case "app/center/get/goods/page":
                case "app/center/get/fragment/page":
                    if(pageNo==1){
                        items.clear();
                    }else{
                        warehouseAdapter.loadMoreComplete();
                    }
                    int totalCount;
                    // An empty body turns load-more off and adds nothing.
                    if(!CommonUtils.isEmpty(msg)){
                        JSONObject json=JSON.parseObject(msg);
                        // getIntValue gives 0 when totalCount is absent, which turns load-more off
                        // below.
                        totalCount=json.getIntValue("totalCount");
                        if(json.containsKey("data") && !CommonUtils.isEmpty(json.getString("data"))){
                            List<TideboxListModel_HomePage> list=JSON.parseArray(json.getString("data"),TideboxListModel_HomePage.class);
                            items.addAll(list);
                        }
                        // Example: with totalCount 15, page 1 leaves 10 items and load-more is
                        // enabled. Page 2 adds 5, reaching 15, and load-more is disabled.
                        if(items.size()<totalCount){
                            warehouseAdapter.setEnableLoadMore(true);
                        }else{
                            warehouseAdapter.setEnableLoadMore(false);
                        }
                    }else{
                        warehouseAdapter.setEnableLoadMore(false);
                    }
                    if(items.size()>0){
                        warehouseAdapter.u();
                    }else{
                        // With no items, the refreshing placeholder is replaced by the no-data
                        // layout.
                        warehouseAdapter.setEmptyView(R.layout.not_has_data);
                    }
                    warehouseAdapter.notifyDataSetChanged();
                    break;
            }
        } else if (pageNo > 1) {
            // A failed later page ends load-more until the next refresh and is not counted.
            pageNo--;
            warehouseAdapter.setEnableLoadMore(false);
        }
    }
}
