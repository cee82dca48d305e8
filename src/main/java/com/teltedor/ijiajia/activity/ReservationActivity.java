/*
 * Lists the user's reservations in a SwipeRecyclerView inside a PullRefreshLayout, and shows the
 * inherited tip area instead when there is nothing to list. initParams sets up the list, creates
 * RecordPresenter with this activity for both arguments and starts a refresh. The view methods
 * then set the adapter, switch between the list and the tip, and end the refresh or load
 * indicator. Whichever of showItems or appendItems runs first creates the adapter, and its item
 * count is the value getPage reports.
 */
package com.teltedor.ijiajia.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.adapter.BaseListAdapter;
import com.teltedor.ijiajia.adapter.ReservationAdapter;
import com.teltedor.ijiajia.model.Reservation;
import com.teltedor.ijiajia.presenter.RecordPresenter;
import com.teltedor.ijiajia.d.net.DividerItemDecoration;
import com.teltedor.ijiajia.util.DensityUtils;
import com.teltedor.ijiajia.view.pull.PullRefreshLayout;
import com.teltedor.ijiajia.view.swipe.SwipeItemCallback;
import com.teltedor.ijiajia.view.swipe.SwipeRecyclerView;

import java.util.List;

/**
 * Shows the user's reservations. A pull-down refresh replaces the list through showItems,
 * and a pull-up load adds to it through appendItems.
 */
public class ReservationActivity extends BaseActivity implements View.OnClickListener, AccountContract.ReservationView {

    private PullRefreshLayout refreshLayout;

    SwipeRecyclerView recyclerView;
    ReservationAdapter adapter;

    RecordPresenter presenter;

    /**
     * Each listener is built once per activity instance and given the activity, but none is
     * attached until setListeners runs.
     */
    private PullRefreshLayout.OnRefreshListener refreshListener = new ReservationRefreshListener(this);

    private PullRefreshLayout.OnLoadListener loadListener = new ReservationLoadMoreListener(this);

    private BaseListAdapter.ItemClickListener<Reservation> itemCallback = new ReservationItemClickListener(this);

    private SwipeItemCallback swipeListener = new ReservationSwipeListener(this);

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_reservation);
        refreshLayout = (PullRefreshLayout) findViewById(R.id.reservation_refresh_layout);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.reservation_recycler_rv);
    }

    @Override
    protected void setListeners() {
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadListener(loadListener);
        recyclerView.setSwipeListViewListener(swipeListener);
        // tipLayout is inherited from BaseActivity, and onClick treats a tap on it as a retry.
        tipLayout.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initParams(Bundle savedInstanceState) {

        setTitleText("预约记录");

        setTipContent("你暂时没有申请任何预约");

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(manager);

        // The divider is one dp high, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,
                DensityUtils.dpToPx(1.0F), R.color.colorDivider));

        // The presenter is created before autoRefresh below, so it already exists when the first
        // refresh starts.
        presenter = new RecordPresenter(this, this);

        refreshLayout.autoRefresh(true);
    }

    @Override
    protected void saveState(Bundle state) {

    }

    @Override
    public void showItems(List<Reservation> reservations) {
        // A null or empty result hides the list and shows the tip, and the refresh is still
        // completed at the end.
        if (reservations == null || reservations.isEmpty()) {
            refreshLayout.setVisibility(View.GONE);
            tipScroll.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            tipScroll.setVisibility(View.GONE);

            // The first non-empty result creates the adapter and attaches the item click listener,
            // and later results replace the items through setItems.
            if (adapter == null) {
                adapter = new ReservationAdapter(reservations);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(itemCallback);
            } else {
                adapter.setItems(reservations);
            }
        }

        // This runs on both branches, so the indicator stops even when the result is empty.
        refreshLayout.refreshComplete();
    }

    @Override
    public void appendItems(List<Reservation> reservations) {
        // A page can arrive before any refresh has created an adapter, so this path builds one as
        // well.
        if (adapter == null) {
            adapter = new ReservationAdapter(reservations);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(itemCallback);
        } else {
            adapter.addItems(reservations);
        }

        // An empty or null page marks the list as exhausted, and any non-empty page clears that
        // mark. For example, a page of 0 items sets noMore to true.
        if (reservations == null || reservations.isEmpty()) {
            refreshLayout.setNoMore(true);
        } else {
            refreshLayout.setNoMore(false);
        }

        refreshLayout.refreshComplete();
    }

    @Override
    public int getPage() {
        // This returns 0 until an adapter exists, which showToast treats as having nothing loaded.
        return adapter != null ? adapter.getSize() : 0;
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void showToast(String error) {
        refreshLayout.refreshComplete();
        super.showToast(error);

        // When nothing has been loaded, the error switches to the tip view so that its retry tap
        // can be reached, while a list that is already filled stays visible.
        if (getPage() <= 0) {
            refreshLayout.setVisibility(View.GONE);
            tipScroll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showResult(String message) {
        // This goes straight to the base toast and skips the refresh and tip handling in this
        // class's showToast.
        super.showToast(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tip_content_ll:
                // A tap on the tip starts a fresh refresh. It passes false, where initParams
                // passes true.
                refreshLayout.autoRefresh(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page resume and pause are reported to Baidu's StatService so it can measure time spent
        // on this screen.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
