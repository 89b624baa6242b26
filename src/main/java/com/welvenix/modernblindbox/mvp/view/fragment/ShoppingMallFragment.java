/*
 * Shows the shop page: a header with a banner and a category grid above a two-column, paged
 * product list, plus a search box and pull-to-refresh. onRefresh fires three requests, for
 * banners, categories and the first page of products, each through a new ApiRequest; all answer
 * through onResult, which branches on url. Load-more asks for further product pages, and pageNo
 * decides whether a product response replaces or appends. After each successful branch the header
 * view is removed and added back before the adapter is notified.
 */
package com.welvenix.modernblindbox.mvp.view.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stx.xhb.xbanner.XBanner;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.adapter.KindAdapter;
import com.welvenix.modernblindbox.adapter.ProductGridAdapter;
import com.welvenix.modernblindbox.base.BaseFragment;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.callback.AddressView;
import com.welvenix.modernblindbox.mvp.model.BannerModel;
import com.welvenix.modernblindbox.mvp.model.KindModel;
import com.welvenix.modernblindbox.mvp.model.ProductModel;
import com.welvenix.modernblindbox.mvp.view.activity.MainActivity;
import com.welvenix.modernblindbox.mvp.view.activity.ProductDetailsActivity;
import com.welvenix.modernblindbox.mvp.view.activity.ProductKindListActivity;
import com.welvenix.modernblindbox.mvp.view.activity.ProductListActivity;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.utils.Logger;
import com.welvenix.modernblindbox.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingMallFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AddressView {
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * Inflated once in initView; it holds kindRecyclerView and banner and is added to
     * productAdapter as its header.
     */
    private View headerView;
    RecyclerView kindRecyclerView;
    private ProductGridAdapter productAdapter;
    private KindAdapter kindAdapter;

    XBanner banner;

    /**
     * Shared with productAdapter and read by the item click handler, so it is changed in place.
     */
    private List<ProductModel> productList = new ArrayList<>();
    private List<KindModel> kindList = new ArrayList<>();
    /**
     * Only the product list is paged; banner and category requests carry no page fields.
     */
    private int pageNo = 1;

    public static ShoppingMallFragment newInstance() {

        Bundle args = new Bundle();
        ShoppingMallFragment fragment = new ShoppingMallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only becoming visible calls setFragmentVisible here; hiding passes nothing.
        if(!hidden){
            setFragmentVisible(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isHidden check keeps a hidden fragment from marking itself visible when its activity
        // resumes.
        if(!isHidden()){
            setFragmentVisible(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_mall;
    }

    @Override
    protected void initView() {
        // Starts as not visible; onResume or onHiddenChanged sets true later.
        setFragmentVisible(false);
        mSwipeContainer.setOnRefreshListener(this);

        // With a null parent the header root's own layout_ attributes are not applied.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_shoppingmall_header, null);
        kindRecyclerView = headerView.findViewById(R.id.mRecyclerView_Kind);
        banner = headerView.findViewById(R.id.banner);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSmoothScrollbarEnabled(false);
        mRecyclerView.setLayoutManager(manager);
        //设置分割线
        SpaceItemDecoration.SpaceDecorationBuilder builder = new SpaceItemDecoration.SpaceDecorationBuilder(getActivity());
        builder.setColorResource(R.color.color_divider_recyclerview);
        builder.setHorizontalSpaceResource(R.dimen.dp_3);
        builder.setVerticalSpaceResource(R.dimen.dp_3);
        builder.setShowLastLine(true);
        SpaceItemDecoration itemDecoration = builder.build();
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        productAdapter = new ProductGridAdapter(productList);
        // Lets the header stay on screen while the empty view shows, so search banners and
        // categories are not hidden by an empty product list.
        productAdapter.setHeaderFooterEmpty(true, true);
        productAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(productAdapter);
        productAdapter.bindToRecyclerView(mRecyclerView);
        productAdapter.setEmptyView(R.layout.include_refreshing);
        productAdapter.d();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Pictures load while the list rests and wait while it moves.
                    Fresco.getImagePipeline().resume();
                } else {
                    Fresco.getImagePipeline().pause();
                }
            }
        });
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent){
                // While mSwipeContainer.isRefreshing() is true, the RecyclerView consumes every touch and
                // gets no other handling.
                if (mSwipeContainer != null && mSwipeContainer.isRefreshing())
                    return true;
                else
                    return false;
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        //滚动到顶部时，才允许父布局滚动
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断是否滚到顶部，完全显示第0条时，允许下拉刷新
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // Stricter than the top-row check alone: refresh is also disabled while the list
                // can still scroll up, so it only starts at the very top.
                mSwipeContainer.setEnabled(topRowVerticalPosition >= 0 && recyclerView != null && !recyclerView.canScrollVertically(-1));
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", productList.get(i).getId());
                CommonUtils.startActivity(getActivity(), ProductDetailsActivity.class, bundle);
            }
        });
        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                Map<String, String> map = new HashMap<>();
                map.put("pageNo", "" + pageNo);
                map.put("pageSize", "" + 10);
                // The cast requires the host activity to be a MainActivity.
                new ApiRequest(ShoppingMallFragment.this, (MainActivity) getActivity()).request(map, "app/mall/get/hot/goods/list", false);
            }
        }, mRecyclerView);

        //  kind列表
        GridLayoutManager manager1 = new GridLayoutManager(getActivity(), 5);
        kindRecyclerView.setLayoutManager(manager1);
        kindRecyclerView.setItemAnimator(new DefaultItemAnimator());
        kindAdapter = new KindAdapter(kindList);
        kindRecyclerView.setAdapter(kindAdapter);
        kindAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The last category opens the full category list rather than a filtered product
                // list; with 10 categories, position 9 does that and 0 to 8 pass their id as
                // typeId.
                if(i == (kindList.size() - 1)){
                    CommonUtils.startActivity(getActivity(), ProductKindListActivity.class);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("typeId", kindList.get(i).getId());
                    CommonUtils.startActivity(getActivity(), ProductListActivity.class, bundle);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is consumed; other actions return false so the default
                // handling runs. An empty field still sends an empty keyWord.
                if(i == EditorInfo.IME_ACTION_SEARCH){
                    //搜索
                    Bundle bundle = new Bundle();
                    bundle.putString("keyWord", etSearch.getText().toString());
                    CommonUtils.startActivity(getActivity(), ProductListActivity.class, bundle);
                    return true;
                }
                return false;
            }
        });

        initBanner();
        onRefresh();
    }

    /**
     * Sets up click logging, per-page image loading and an empty page listener; the banner gets
     * its data later from onResult through setBannerData.
     */
    private void initBanner() {
        banner.setShowIndicatorOnlyOne(false);
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Logger.logInfo("click pos:" + position);
            }
        });
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView mImage = view.findViewById(R.id.mImage);
                // The cast holds because onResult fills the banner only with BannerModel objects.
                Glide.with(getActivity()).load(((BannerModel)model).getPicture()).into(mImage);
            }
        });
        //设置切换监听
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {}
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {}
        });
    }

    @Override
    public void onRefresh() {
        // Reset first so the product response replaces the list instead of appending.
        pageNo = 1;

        // The three requests are separate, and each onResult branch updates only its own data, so
        // no order between their answers is needed.
        new ApiRequest(this, (MainActivity) getActivity()).request(new HashMap(), "app/mall/get/banner/list", false);
        new ApiRequest(this, (MainActivity) getActivity()).request(new HashMap(), "app/mall/get/one/type/list", false);
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "" + 10);
        new ApiRequest(this, (MainActivity) getActivity()).request(map, "app/mall/get/hot/goods/list", false);
    }

    @Override
    public void onResult(String code, String resultStr, String url) {
        // The spinner stops on the first of the three responses to arrive, not after all of them.
        if(mSwipeContainer != null){
            mSwipeContainer.setRefreshing(false);
        }

        // A non-"0" code leaves the banner, kind and product data unchanged; a failed later page
        // of products also ends load-more until the next refresh and is not counted.
        if(code.equals("0")){
            if(url.equals("app/mall/get/banner/list")){
                if(!CommonUtils.isEmpty(resultStr)){
                    // The banner body is a JSON array of picture paths, each wrapped in a
                    // BannerModel.
                    List<String> list = JSON.parseArray(resultStr, String.class);
                    List<BannerModel> models = new ArrayList<>();
                    for (String picturePath : list) {
                        BannerModel model = new BannerModel();
                        model.setPicture(picturePath);
                        models.add(model);
                    }
                    if(banner != null){
                        banner.setBannerData(R.layout.item_fresco, models);
                    }
                    productAdapter.removeHeaderView(headerView);
                    productAdapter.addHeaderView(headerView);
                    productAdapter.notifyDataSetChanged();
                }
            }else if(url.equals("app/mall/get/one/type/list")){
                // Cleared before the empty check, so an empty category response empties the grid,
                // while an empty banner response leaves the old banner in place.
                kindList.clear();
                if(!CommonUtils.isEmpty(resultStr)){
                    List<KindModel> list = JSON.parseArray(resultStr, KindModel.class);
                    kindList.addAll(list);
                }
                kindAdapter.notifyDataSetChanged();

                productAdapter.removeHeaderView(headerView);
                productAdapter.addHeaderView(headerView);
                productAdapter.notifyDataSetChanged();
            }else if(url.equals("app/mall/get/hot/goods/list")){
                if(pageNo == 1){
                    productList.clear();
                }else {
                    productAdapter.loadMoreComplete();
                }
                if(!CommonUtils.isEmpty(resultStr)){
                    JSONObject jsonObject = JSON.parseObject(resultStr);
                    // A missing totalCount reads as 0, which turns load-more off below.
                    int totalCount = jsonObject.getIntValue("totalCount");
                    if(jsonObject.containsKey("data") && !CommonUtils.isEmpty(jsonObject.getString("data"))){
                        List<ProductModel> list = JSON.parseArray(jsonObject.getString("data"), ProductModel.class);
                        productList.addAll(list);
                    }

                    // Example: totalCount 12; page 1 brings 10, 10 is below 12 so load-more stays
                    // on; page 2 brings 2 and it is turned off.
                    if(productList.size() < totalCount){
                        productAdapter.setEnableLoadMore(true);
                    }else {
                        productAdapter.setEnableLoadMore(false);
                    }
                }else {
                    productAdapter.setEnableLoadMore(false);
                }

                if(productList.size() == 0){
                    // The empty view changes from the loading layout to not_has_data only when no
                    // products are held.
                    productAdapter.setEmptyView(R.layout.not_has_data);
                }

                productAdapter.removeHeaderView(headerView);
                productAdapter.addHeaderView(headerView);
                productAdapter.notifyDataSetChanged();
            }
        } else if (url.equals("app/mall/get/hot/goods/list") && pageNo > 1) {
            pageNo--;
            productAdapter.setEnableLoadMore(false);
        }
    }

}
