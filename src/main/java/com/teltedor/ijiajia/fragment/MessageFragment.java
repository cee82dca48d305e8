/*
 * Shows the user's messages in a pull-to-refresh recycler list fed by a ListPresenter, which
 * reports back through showList, appendList or showError. A pull-down calls presenter.refresh and
 * loading more calls presenter.loadMore; a city-change broadcast also refreshes. These events go
 * through small listener classes that read the package-private presenter field. When the list is
 * empty, the list is hidden and the tip layout shown; tapping the tip starts another refresh. The
 * broadcast receiver is registered in loadData and unregistered in onDestroy.
 */
package com.teltedor.ijiajia.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.adapter.BaseListAdapter;
import com.teltedor.ijiajia.adapter.MessageAdapter;
import com.teltedor.ijiajia.housetype.view.MessageListView;
import com.teltedor.ijiajia.model.Message;
import com.teltedor.ijiajia.presenter.ListPresenter;
import com.teltedor.ijiajia.d.net.DividerItemDecoration;
import com.teltedor.ijiajia.util.DebugLog;
import com.teltedor.ijiajia.util.DensityUtils;
import com.teltedor.ijiajia.view.pull.PullRefreshLayout;
import com.teltedor.ijiajia.view.pull.XRecyclerView;

import java.util.List;

/**
 * 消息
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener, MessageListView {
    private PullRefreshLayout refreshLayout;
    private XRecyclerView recyclerView;

    private MessageAdapter adapter;

    /**
     * The listeners only keep a reference to this fragment; they read presenter when fired, so
     * building them before presenter exists is fine.
     */
    private PullRefreshLayout.OnRefreshListener refreshListener = new MessageRefreshListener(this);
    private PullRefreshLayout.OnLoadListener loadListener = new MessageLoadListener(this);
    private BaseListAdapter.ItemClickListener<Message> itemClickListener = new MessageItemClickListener(this);
    private BroadcastReceiver cityChangeReceiver = new CityChangeReceiver(this);
    /**
     * Package-private so the refresh, load and city-change listeners can reach it; null until
     * loadData creates it.
     */
    ListPresenter presenter;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.fragment_message, container, false);
        refreshLayout = (PullRefreshLayout) contentView.findViewById(R.id.message_refresh_layout);
        recyclerView = (XRecyclerView) contentView.findViewById(R.id.message_recycler_rv);
        return contentView;
    }

    @Override
    protected void initViews() {
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadListener(loadListener);
        // tipContentLayout is inherited from BaseFragment; its clicks reach onClick below, which
        // starts a new refresh.
        tipContentLayout.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Sets the text the tip layout shows when there are no messages.
        setTipContent("\u6d88\u606f\u91cc\u9762\u597d\u50cf\u4ec0\u4e48\u90fd\u6ca1\u6709");
        // The receiver is registered on the context, so it stays active until onDestroy
        // unregisters it.
        registerCityReceiver();
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Adds a one-dp divider, converted to pixels, between rows in the vertical list.
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL,
                DensityUtils.dpToPx(1.0F), R.color.colorDivider);
        recyclerView.addItemDecoration(decoration);
        // Must be created before autoRefresh, because the refresh listener calls
        // presenter.refresh.
        presenter = new ListPresenter(getContext(), this);
        refreshLayout.autoRefresh(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void saveState(Bundle outState) {

    }

    private void registerCityReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ijiajia.city.change");
        getContext().registerReceiver(cityChangeReceiver, filter);
    }

    /**
     * Replaces the whole list. The adapter is created on the first non-empty result and reused
     * afterwards through setItems. A null or empty list swaps the list for the tip. refreshComplete
     * runs on every path.
     */
    @Override
    public void showList(List<Message> messages, ImageLoader imageLoader) {
        DebugLog.print("MessageFragment", "setAdapter");
        if (messages != null && !messages.isEmpty()) {
            refreshLayout.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new MessageAdapter(messages, imageLoader);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(itemClickListener);
            } else
                adapter.setItems(messages);
        } else {
            refreshLayout.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
        }
        refreshLayout.refreshComplete();
    }

    @Override
    public void appendList(List<Message> messages, ImageLoader imageLoader) {
        // Adds a loaded page after the current rows. If no adapter exists yet, that page becomes
        // the adapter's initial list.
        if (adapter == null) {
            adapter = new MessageAdapter(messages, imageLoader);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(itemClickListener);
        } else
            adapter.addItems(messages);
        // A non-empty page allows further loads, while a null or empty page tells the layout there
        // is no more data.
        if (messages != null && !messages.isEmpty())
            refreshLayout.setNoMore(false);
        else
            refreshLayout.setNoMore(true);
        refreshLayout.refreshComplete();
    }

    @Override
    public int getItemCount() {
        // Item count held by the adapter, or 0 before the first adapter is created; showError uses
        // it to decide whether to show the tip.
        return adapter != null ? adapter.getSize() : 0;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String message) {
        refreshLayout.refreshComplete();
        showToast(message);
        // Existing rows stay visible after an error; only an empty list is replaced by the tip.
        if (getItemCount() <= 0) {
            refreshLayout.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the tip area is handled; a tap on it restarts loading through the refresh
            // listener.
            case R.id.tip_content_ll:
                refreshLayout.autoRefresh(false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page statistics start here and end in onPause, so each visible period is counted once.
        StatService.onPageStart(getContext(),"MessageFragment");//统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getContext(),"MessageFragment");//统计页面
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver added in loadData before the fragment is torn down, so no city
        // broadcast reaches a destroyed fragment.
        getContext().unregisterReceiver(cityChangeReceiver);
        super.onDestroy();
    }
}
