/*
 * Shows the list of common questions in a vertical list loaded once when the screen opens.
 * initView builds the adapter on the shared problems list, turns off pull-to-refresh and sends the
 * request. onResult refills the list in place and notifies the adapter.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.adapter.CommonProblemAdapter;
import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.mvp.model.CommonProblemModel;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 常见问题
 */
public class CommonProblemActivity extends HeadActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;

    private CommonProblemAdapter problemAdapter;
    /**
     * The adapter is built on this list, so results clear and refill it in place instead of
     * replacing it.
     */
    private List<CommonProblemModel> problems = new ArrayList<>();

    @Override
    public void onResult(String code, String data, String api) {
        // Any other code or api leaves the loading placeholder showing.
        if (code.equals("0") && api.equals("app/center/get/problem/list")) {
            // Clearing first means an empty response leaves an empty list rather than stale items.
            problems.clear();

            if (!CommonUtils.isEmpty(data)) {
                problems.addAll(JSON.parseArray(data, CommonProblemModel.class));
            }

            // The no-data layout replaces the loading placeholder only when the result yields no
            // questions.
            if (problems.size() == 0) {
                problemAdapter.setEmptyView(R.layout.not_has_data);
            }

            problemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_recyclerview_white;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("常见问题");
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        problemAdapter = new CommonProblemAdapter(problems);
        mRecyclerView.setAdapter(problemAdapter);
        problemAdapter.bindToRecyclerView(mRecyclerView);
        // The loading placeholder shows until a matching result arrives.
        problemAdapter.setEmptyView(R.layout.include_refreshing);


        // The list loads once when the screen opens, so pulling the swipe container is turned off.
        mSwipeContainer.setEnabled(false);
        // The request is sent after the adapter is created, because onResult uses problemAdapter.
        new ApiRequest(this, this)
                .request(new HashMap<String, String>(), "app/center/get/problem/list");
    }
}
