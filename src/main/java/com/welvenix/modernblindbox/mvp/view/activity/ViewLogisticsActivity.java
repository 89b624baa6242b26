/*
 * Shows the tracking history of one order in a pull-to-refresh list. initData creates the
 * ApiRequest and reads orderId. onRefresh, run from initView and on each pull, asks the server for
 * the order's tracking data. onResult refills the traces list the adapter was built on and sets
 * the tracking number line. The adapter reads the same list instance, so the list is cleared and
 * refilled in place rather than replaced.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.adapter.LogisticsAdapter;
import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.callback.AddressView;
import com.welvenix.modernblindbox.mvp.model.ViewLogisticsModel;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：查看物流
 * <p>
 */
public class ViewLogisticsActivity extends HeadActivity implements AddressView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;

    @BindView(R.id.mNumber)
    TextView mNumber;

    /**
     * Shared with the adapter: change it in place and then call notifyDataSetChanged, otherwise
     * the list on screen does not follow.
     */
    private List<ViewLogisticsModel> traces = new ArrayList<>();
    private LogisticsAdapter adapter;

    private ApiRequest presenter;

    private String orderId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_logistics;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new LogisticsAdapter(traces);
        mRecyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(mRecyclerView);
        // A refreshing placeholder shows while the first request is in flight; onResult swaps it
        // for the no-data layout if no traces come back.
        adapter.setEmptyView(R.layout.include_refreshing);
        onRefresh();
    }

    @Override
    protected void initData() {
        presenter = new ApiRequest(this, this);
        //下拉刷新
        mSwipeContainer.setOnRefreshListener(this);
        titleBar.setTitle("查看物流");
        orderId = getIntent().getStringExtra("orderId");
    }

    //刷新事件：请求物流信息
    @Override
    public void onRefresh() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // Uses presenter and orderId, both of which are assigned in initData.
        presenter.request(params, "app/center/get/order/kd", false);
    }

    @Override
    public void onResult(String status, String data, String apiPath) {
        // The spinner stops on every result, success or failure; the null check skips it when the
        // view field is not bound.
        if (mSwipeContainer!=null){
            mSwipeContainer.setRefreshing(false);
        }
        if (status.equals("0")) {
            // A failed request leaves the old list on screen. A successful one starts from empty,
            // so entries are not duplicated across refreshes.
            traces.clear();
            if (!CommonUtils.isEmpty(data)){
                JSONObject jsonObject = JSON.parseObject(data);
                if (jsonObject.containsKey("Traces")&&!CommonUtils.isEmpty(jsonObject.getString("Traces"))){
                    List<ViewLogisticsModel> modelList = JSON.parseArray(jsonObject.getString("Traces"), ViewLogisticsModel.class);
                    traces.addAll(modelList);
                }
                String shipperCode = "";
                if (jsonObject.containsKey("ShipperCode")&&!CommonUtils.isEmpty(jsonObject.getString("ShipperCode"))){
                    // The carrier code gets a full-width colon, so ShipperCode AB and LogisticCode
                    // 123 display as AB：123. Without LogisticCode the number line keeps its
                    // previous text.
                    shipperCode = jsonObject.getString("ShipperCode")+"：";
                }
                if (jsonObject.containsKey("LogisticCode")&&!CommonUtils.isEmpty(jsonObject.getString("LogisticCode"))){
                    mNumber.setText(shipperCode+jsonObject.getString("LogisticCode"));
                }
            }
            if (traces.size() > 0) {
                adapter.u();
            } else {
                adapter.setEmptyView(R.layout.not_has_data);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
