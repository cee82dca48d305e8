/*
 * Shows the user's saved house layouts in a pull-to-refresh vertical list, and swaps in a tip
 * panel when there is nothing to show. createContentView inflates and finds the views, initViews
 * attaches the refresh, load and tip-click listeners, and loadData sets the tip text, layout
 * manager and divider. Each onResume creates the RequestListPresenter once and then triggers a
 * refresh. Results come back through the HouseTypeListView callbacks: showList replaces the items,
 * appendList adds a page, and showError keeps the list only if items already exist. The adapter is
 * built lazily on the first result and reused afterwards.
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
import com.teltedor.ijiajia.adapter.HouseTypeRecyclerAdapter;
import com.teltedor.ijiajia.adapter.BaseListAdapter.ItemClickListener;
import com.teltedor.ijiajia.housetype.view.HouseTypeListView;
import com.teltedor.ijiajia.model.HouseLayout;
import com.teltedor.ijiajia.presenter.RequestListPresenter;
import com.teltedor.ijiajia.d.net.DividerItemDecoration;
import com.teltedor.ijiajia.util.DensityUtils;
import com.teltedor.ijiajia.view.pull.PullRefreshLayout;
import com.teltedor.ijiajia.view.pull.XRecyclerView;

import java.util.List;

public class HouseTypeFavoriteFragment extends BaseFragment implements View.OnClickListener,HouseTypeListView {
    private PullRefreshLayout refreshLayout;
    private XRecyclerView recyclerView;

    private HouseTypeRecyclerAdapter adapter;
    /**
     * Package-private and created only once, in onResume, so later resumes reuse the same
     * presenter instance.
     */
    RequestListPresenter presenter;

    /**
     * These listeners are built when the fragment is constructed and hold a reference to it, so
     * they already exist when initViews attaches them to refreshLayout.
     */
    private PullRefreshLayout.OnRefreshListener refreshListener = new HouseTypeRefreshListener(this);
    private PullRefreshLayout.OnLoadListener loadListener = new HouseTypeLoadListener(this);
    private ItemClickListener<HouseLayout> itemClickListener = new HouseTypeItemClickListener(this);

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_house_type,container,false);
        refreshLayout = (PullRefreshLayout) root.findViewById(R.id.house_type_refresh_layout);
        recyclerView = (XRecyclerView) root.findViewById(R.id.house_type_recycler_rv);

        return root;
    }

    @Override
    protected void initViews() {
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadListener(loadListener);

        // tipContentLayout comes from BaseFragment; a tap reaches onClick, which starts a refresh
        // so the user can retry from the empty or error state.
        tipContentLayout.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        setTipContent("你还没有收藏户型");
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // Each addItemDecoration call adds another divider, so running loadData again on the same
        // view would stack dividers; the 1 dp thickness is converted to pixels by DensityUtils.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),LinearLayoutManager.VERTICAL,
                DensityUtils.dpToPx(1.0F),R.color.colorDivider));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    public void onResume() {
        super.onResume();

        StatService.onPageStart(getContext(),"HouseTypeFragment");
        // Lazy creation keeps one presenter across pause and resume cycles, while
        // autoRefresh(true) still runs on every resume, so the list reloads each time the page
        // returns.
        if(presenter == null) {
            presenter = new RequestListPresenter(getContext(),this);
        }
        refreshLayout.autoRefresh(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getContext(),"HouseTypeFragment");
    }

    @Override
    public void showList(List<HouseLayout> houses, ImageLoader imageLoader) {
        // Null and empty are treated alike: the list is hidden and tipLayout, whose text was set
        // in loadData, is shown; the existing adapter keeps its old items.
        if(houses==null||houses.isEmpty()) {
            refreshLayout.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.GONE);
            // The first non-empty result creates and attaches the adapter with the given
            // ImageLoader; later results only replace its items, and their ImageLoader argument is
            // not used.
            if(adapter==null) {
                adapter = new HouseTypeRecyclerAdapter(houses,imageLoader);
                adapter.setOnItemClickListener(itemClickListener);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setItems(houses);
            }
        }
        // Runs on both branches, so the pull indicator stops whether or not data arrived.
        refreshLayout.refreshComplete();
    }

    @Override
    public void appendList(List<HouseLayout> houses, ImageLoader imageLoader) {
        // Unlike showList, houses is not checked before the adapter is created, so an appended
        // page can be the first thing shown.
        if (adapter == null) {
            adapter = new HouseTypeRecyclerAdapter(houses,imageLoader);
            adapter.setOnItemClickListener(itemClickListener);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.addItems(houses);
        }
        // A null or empty page marks the end of data with setNoMore(true); any non-empty page, for
        // example one with 10 items, clears the flag so further loading can run.
        if(houses==null||houses.isEmpty()) {
            refreshLayout.setNoMore(true);
        } else {
            refreshLayout.setNoMore(false);
        }
        refreshLayout.refreshComplete();
    }

    @Override
    public int getItemCount() {
        // Returns 0 until the first adapter exists; showError uses this count to decide whether to
        // fall back to the tip panel.
        return adapter!=null?adapter.getSize():0;
    }

    @Override
    public void showLoading() {
        refreshLayout.setVisibility(View.VISIBLE);
        tipLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        refreshLayout.refreshComplete();
        showToast(message);
        // If items are already shown, the error only produces a toast and the list stays; if there
        // are none, the tip panel replaces the list so the user can tap to retry.
        if (getItemCount() <= 0) {
            refreshLayout.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tip_content_ll:
                // Tapping the tip panel retries by starting a refresh with the argument false,
                // unlike the true that onResume passes.
                refreshLayout.autoRefresh(false);
                break;
            default:
                break;
        }
    }
}
