/*
 * Shows the user's warehouse boxes in a two-column, paged list with pull-to-refresh and load-more.
 * initView builds the list, wires its listeners and calls onRefresh to fetch page 1; load-more
 * asks the same endpoint for the next page of 10. Every response comes back through onResult,
 * which reads pageNo to choose between replacing and appending and compares the list size with
 * totalCount to switch load-more on or off. Tapping a box opens a dialog for it, and closing that
 * dialog reloads from page 1.
 */
package com.welvenix.modernblindbox.mvp.view.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.adapter.TideboxListAdapter;
import com.welvenix.modernblindbox.base.BaseFragment;
import com.welvenix.modernblindbox.dialog.OpenTideBoxDialog;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.callback.AddressView;
import com.welvenix.modernblindbox.mvp.model.TideboxListModel_HomePage;
import com.welvenix.modernblindbox.mvp.view.activity.MyWarehouseActivity;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的仓库-盲盒机
 */
public class MyWarehouseFragment_TideBox extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AddressView {
    /**
     * Set from the view with id mRecyclerView by the binding class and nulled again when it
     * unbinds.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;

    private TideboxListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so onResult changes it in place and then
     * notifies the adapter instead of passing it a new list.
     */
    List<TideboxListModel_HomePage> tideboxList = new ArrayList<>();

    /**
     * Created in initView with this fragment as the AddressView, which is how responses reach
     * onResult.
     */
    private ApiRequest presenter;
    /**
     * Page last requested; 1 means the next successful list response replaces the contents.
     */
    private int pageNo = 1;

    public static MyWarehouseFragment_TideBox newInstance() {

        // The Bundle is empty, so the fragment carries no arguments.
        Bundle args = new Bundle();
        MyWarehouseFragment_TideBox fragment = new MyWarehouseFragment_TideBox();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_recyclerview;
    }

    @Override
    protected void initView() {
        // The cast needs the host activity to be a MyWarehouseActivity, or initView throws
        // ClassCastException.
        presenter = new ApiRequest(this, (MyWarehouseActivity) getActivity());

        mSwipeContainer.setOnRefreshListener(this);

        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        SpaceItemDecoration.SpaceDecorationBuilder itemDecoration = new SpaceItemDecoration.SpaceDecorationBuilder(getActivity());
        itemDecoration.setHorizontalSpaceResource(R.dimen.dp_0);
        itemDecoration.setVerticalSpaceResource(R.dimen.dp_14_5);
        itemDecoration.setColorResource(R.color.actionBarColor);
        itemDecoration.setShowLastLine(true);
        SpaceItemDecoration itemDecorations = itemDecoration.build();
        // Adding only when no decoration exists keeps a second initView on the same RecyclerView
        // from doubling the spacing.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(itemDecorations);
        }

        //设置适配器
        adapter = new TideboxListAdapter(tideboxList);
        mRecyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(mRecyclerView);
        // include_refreshing stays as the empty view until the first response; onResult swaps in
        // not_has_data if the list is still empty then.
        adapter.setEmptyView(R.layout.include_refreshing);
        //加载监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo goes up before the request is sent. onResult relies on this: any
                // value above 1 means append to the list instead of replacing it.
                pageNo++;
                Map<String, String> map_ = new HashMap<>();
                map_.put("pageNo", "" + pageNo);
                // Page size is 10 here and in onRefresh, so page numbers line up with the rows
                // already loaded.
                map_.put("pageSize", "" + 10);
                presenter.request(map_, "app/center/get/box/page", false);
            }
        }, mRecyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        //滚动到顶部时，才允许父布局滚动
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //判断是否滚到顶部，完全显示第0条时，允许下拉刷新
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // Example: if the first visible child's top is -30 it is partly scrolled off, so
                // refresh is disabled; at 0 or with no children it is enabled.
                mSwipeContainer.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        adapter.setListener(new TideboxListAdapter.OnOpenListener() {
            @Override
            public void onOpen(int pos) {
                final OpenTideBoxDialog openTideBoxDialog = new OpenTideBoxDialog(getActivity(), tideboxList.get(pos), 3);
                openTideBoxDialog.setCloseListener(new OpenTideBoxDialog.CloseListener() {
                    @Override
                    public void onClose() {
                        // Reloading from page 1 makes the list show the boxes' state after the
                        // dialog.
                        onRefresh();
                    }
                });
                openTideBoxDialog.show();
            }
        });

        // Runs last because onRefresh needs presenter, and onResult needs the adapter, to be set.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onResult clear the list rather than append to it.
        pageNo = 1;
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "" + 10);
        presenter.request(map, "app/center/get/box/page", false);
    }

    @Override
    public void onResult(String code, String resultStr, String url) {
        // mSwipeContainer is null once the views are unbound, so a response arriving after that
        // skips the spinner.
        if(mSwipeContainer != null){
            mSwipeContainer.setRefreshing(false);
        }

        // Any code other than "0" stops the refresh spinner and keeps the list; a failed later
        // page also ends load-more until the next refresh and is not counted.
        if(code.equals("0")){
            if(url.equals("app/center/get/box/page")){
                //list
                if(pageNo == 1){
                    tideboxList.clear();
                }else {
                    // Only a later page was started by the load-more listener, so only then is the
                    // loading footer ended.
                    adapter.loadMoreComplete();
                }

                if(!CommonUtils.isEmpty(resultStr)){
                    JSONObject jsonObject = JSON.parseObject(resultStr);
                    // getIntValue gives 0 when totalCount is missing, so the size check below
                    // turns load-more off.
                    int totalCount = jsonObject.getIntValue("totalCount");
                    if(jsonObject.containsKey("data") && !CommonUtils.isEmpty(jsonObject.getString("data"))){
                        List<TideboxListModel_HomePage> list = JSON.parseArray(jsonObject.getString("data"), TideboxListModel_HomePage.class);
                        tideboxList.addAll(list);
                    }

                    // Example: totalCount 25; after pages 1 and 2 the list holds 20, so load-more
                    // stays on; page 3 adds 5, size 25 is not below 25, so it is turned off.
                    if(tideboxList.size() < totalCount){
                        adapter.setEnableLoadMore(true);
                    }else {
                        adapter.setEnableLoadMore(false);
                    }
                }else {
                    // An empty body means no more pages can be read, so load-more ends.
                    adapter.setEnableLoadMore(false);
                }

                if(tideboxList.size() > 0){
                    adapter.u();
                }else {
                    // Shown only when both the earlier rows and this response left the list empty.
                    adapter.setEmptyView(R.layout.not_has_data);
                }
                adapter.notifyDataSetChanged();
            }
        } else if (url.equals("app/center/get/box/page") && pageNo > 1) {
            pageNo--;
            adapter.setEnableLoadMore(false);
        }
    }
}
