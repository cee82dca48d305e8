/*
 * Shows a list of houses in a pull-to-refresh recycler view, switching to a tip view when there
 * are none. A RequestListPresenter, made once in onResume, does the loading. Pull refresh and load
 * more reach it through the listener fields, and it answers through the HouseListView methods
 * showList, appendList, showLoading and showError. Every resume starts a refresh. Whichever of
 * showList or appendList first gets data creates the adapter, which is reused after that.
 * getItemCount reads it so that showError can tell whether anything is on screen.
 */
package com.teltedor.ijiajia.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.adapter.BaseListAdapter;
import com.teltedor.ijiajia.adapter.HousesRecyclerAdapter;
import com.teltedor.ijiajia.housetype.view.HouseListView;
import com.teltedor.ijiajia.model.House;
import com.teltedor.ijiajia.presenter.RequestListPresenter;
import com.teltedor.ijiajia.d.net.DividerItemDecoration;
import com.teltedor.ijiajia.util.DensityUtils;
import com.teltedor.ijiajia.view.pull.PullRefreshLayout;
import com.teltedor.ijiajia.view.pull.XRecyclerView;

import java.util.List;

public class HousesFragment extends BaseFragment implements View.OnClickListener, HouseListView {

    private PullRefreshLayout refreshLayout;
    private XRecyclerView recyclerView;
    private HousesRecyclerAdapter adapter;
    /**
     * Package-private so the listener classes can call it; null until the first onResume.
     */
    RequestListPresenter presenter;
    /**
     * The listener fields are built at construction with this fragment and attached in initViews.
     */
    private PullRefreshLayout.OnRefreshListener refreshListener = new HousesRefreshListener(this);
    private PullRefreshLayout.OnLoadListener loadListener = new HousesLoadListener(this);
    private BaseListAdapter.ItemClickListener<House> itemClickListener = new PremiseItemClickListener(this);

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_houses, container, false);
        refreshLayout = (PullRefreshLayout) view.findViewById(R.id.houses_refresh_layout);
        recyclerView = (XRecyclerView) view.findViewById(R.id.houses_recycler_rv);
        return view;
    }

    @Override
    protected void initViews() {
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadListener(loadListener);
        // Tapping the tip starts a refresh, so an empty or failed list can be retried.
        tipContentLayout.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        setTipContent("你还没有收藏楼盘");
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Vertical list with a 1 dp divider in colorDivider.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, DensityUtils.dpToPx(1.0F), R.color.colorDivider));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tip_content_ll:
                refreshLayout.autoRefresh(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getContext(), "HousesFragment");
        // Made once and kept, so later resumes reuse it. It exists before the autoRefresh below
        // can reach the listeners that call it.
        if (presenter == null) {
            presenter = new RequestListPresenter(getContext(), this);
        }
        refreshLayout.autoRefresh(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getContext(), "HousesFragment");
    }

    @Override
    public void showList(List<House> list, ImageLoader imageLoader) {
        // An empty first page hides the list and shows the tip. refreshComplete runs on both paths, so
        // the spinner always ends.
        if (list == null || list.isEmpty()) {
            refreshLayout.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.GONE);
            // The first non-empty list creates and attaches the adapter; later lists replace its
            // items.
            if (adapter == null) {
                adapter = new HousesRecyclerAdapter(list, imageLoader);
                adapter.setOnItemClickListener(itemClickListener);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setItems(list);
            }
        }
        refreshLayout.refreshComplete();
    }

    @Override
    public void appendList(List<House> list, ImageLoader imageLoader) {
        // Appending before any showList creates the adapter from this page.
        if (adapter == null) {
            adapter = new HousesRecyclerAdapter(list, imageLoader);
            adapter.setOnItemClickListener(itemClickListener);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.addItems(list);
        }
        // A null or empty page marks the end of the data; a page with items clears that mark so
        // loading can go on.
        if (list == null || list.isEmpty()) {
            refreshLayout.setNoMore(true);
        } else {
            refreshLayout.setNoMore(false);
        }
        refreshLayout.refreshComplete();
    }

    @Override
    public int getItemCount() {
        // Returns 0 when there is no adapter, which showError reads as nothing shown.
        return adapter != null ? adapter.getSize() : 0;
    }

    @Override
    public void showLoading() {
        refreshLayout.setVisibility(View.VISIBLE);
        tipLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        refreshLayout.refreshComplete();
        showToast(error);
        // Items already on screen stay visible, and only the toast reports the error.
        if (getItemCount() <= 0) {
            refreshLayout.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
        }
    }

}
