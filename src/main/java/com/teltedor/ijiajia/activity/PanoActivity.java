/*
 * Lists panoramic house-viewing items in a pull-to-refresh recycler and implements PanoView for an
 * ItemPresenter built with this activity as its view. Through that interface it exposes the
 * optional style id passed to start (getKeyword), the filter menu, and how many items are loaded
 * (getPage). It takes a fresh list through showItems and a further page through appendItems. The
 * first load starts from initParams through autoRefresh(true), and the refresh and load-more
 * listeners, built around this activity, serve later pulls. One PanoAdapter is created on first
 * use and then reused, and showItems, appendItems and showToast all end with refreshComplete so
 * the pull indicator stops.
 */
package com.teltedor.ijiajia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.toolbox.ImageLoader;
import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.activity.AccountContract.PanoView;
import com.teltedor.ijiajia.adapter.BaseListAdapter;
import com.teltedor.ijiajia.adapter.PanoAdapter;
import com.teltedor.ijiajia.model.PanoItem;
import com.teltedor.ijiajia.presenter.ItemPresenter;
import com.teltedor.ijiajia.d.net.DividerItemDecoration;
import com.teltedor.ijiajia.util.DensityUtils;
import com.teltedor.ijiajia.view.DropDownMenu;
import com.teltedor.ijiajia.view.pull.PullRefreshLayout;
import com.teltedor.ijiajia.view.pull.XRecyclerView;

import java.util.List;

public class PanoActivity extends BaseActivity implements View.OnClickListener, PanoView {

    private PullRefreshLayout refreshLayout;
    private XRecyclerView recyclerView;
    private DropDownMenu dropDownMenu;

    private PanoAdapter adapter;

    private String panoId;
    ItemPresenter presenter;

    /**
     * Opens the list with no style filter, so getKeyword returns null.
     */
    public static void start(Context context) {
        start(context, null);
    }

    /**
     * A null or empty styleId adds no extra, so getKeyword returns null.
     */
    public static void start(Context context, String styleId) {
        Intent intent = new Intent(context, PanoActivity.class);
        if (!TextUtils.isEmpty(styleId)) {
            intent.putExtra("id", styleId);
        }
        context.startActivity(intent);
    }

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_pano);

        refreshLayout = (PullRefreshLayout) findViewById(R.id.pano_refresh_layout);
        recyclerView = (XRecyclerView) findViewById(R.id.pano_recycler_rv);
        dropDownMenu = (DropDownMenu) findViewById(R.id.pano_dropdown);
    }

    @Override
    protected void setListeners() {
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadListener(loadListener);

        tipLayout.setOnClickListener(this);
    }

    private PullRefreshLayout.OnLoadListener loadListener = new PanoLoadMoreListener(this);
    private PullRefreshLayout.OnRefreshListener refreshListener = new PanoRefreshListener(this);

    @Override
    protected void loadData() {
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        setTitleText("全景看房");
        setTipContent("暂时没有全景数据");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            panoId = bundle.getString("id");
        }

        // Tells the recycler that its own size does not change with adapter contents, so item
        // updates need no full relayout.
        recyclerView.setHasFixedSize(true);
        // 这里用线性显示 类似于listview
        LinearLayoutManager manager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        // Draws a divider 1 dp thick in colorDivider between vertical rows; dpToPx turns the 1.0
        // into pixels for the device density.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,
                DensityUtils.dpToPx(1.0F), R.color.colorDivider));

        // The presenter is created only after the recycler is configured and before
        // autoRefresh(true) starts the first refresh.
        presenter = new ItemPresenter(this, this);

        refreshLayout.autoRefresh(true);
    }

    @Override
    protected void saveState(Bundle savedInstanceState) {

    }

    private BaseListAdapter.ItemClickListener<PanoItem> itemClickListener = new PanoItemClickListener(this);
    private PanoAdapter.PanoItemClickListener panoItemClickListener = new PanoPremiseClickListener(this);


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the empty-state tip retries loading through the same refresh layout used at
            // startup.
            case R.id.tip_content_ll:
                refreshLayout.autoRefresh(false);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public String getKeyword() {
        return panoId;
    }

    @Override
    public DropDownMenu getDropDownMenu() {
        return dropDownMenu;
    }

    @Override
    public void showItems(List<PanoItem> items, ImageLoader loader) {
        // A null or empty list hides the refresh area and shows tipScroll with the "暂时没有全景数据" text
        // set in initParams. Any existing adapter keeps its old items.
        if (items == null || items.isEmpty()) {
            refreshLayout.setVisibility(View.GONE);
            tipScroll.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            tipScroll.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new PanoAdapter(items, loader);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(itemClickListener);
                adapter.setListener(panoItemClickListener);
            } else {
                // Later refreshes replace the items in the same adapter, so the two click
                // listeners stay attached from the first creation.
                adapter.setItems(items);
            }
        }
        refreshLayout.refreshComplete();
    }

    @Override
    public void appendItems(List<PanoItem> items, ImageLoader loader) {
        // Unlike showItems, this builds the adapter even when the first page is null or empty, and
        // it never toggles the empty-state tip.
        if (adapter == null) {
            adapter = new PanoAdapter(items, loader);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(itemClickListener);
            adapter.setListener(panoItemClickListener);
        } else {
            adapter.addItems(items);
        }
        // An empty page marks the end of data and stops further load-more; a non-empty page
        // reopens it. For example, pages of 10 and then 0 items leave noMore set to true.
        if (items == null || items.isEmpty()) {
            refreshLayout.setNoMore(true);
        } else {
            refreshLayout.setNoMore(false);
        }
        refreshLayout.refreshComplete();
    }


    @Override
    public int getPage() {
        // Returns the count of loaded items, not a page index: 20 items in the adapter gives 20,
        // and 0 before any adapter exists.
        return adapter != null ? adapter.getSize() : 0;
    }

    @Override
    public void showToast(String msg) {
        // Stops the refresh indicator first, so an error message also ends a pending pull.
        refreshLayout.refreshComplete();
        super.showToast(msg);
    }
}
