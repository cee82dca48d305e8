/*
 * Base for list screens that show one of four states in a shared frame: loading, no network,
 * empty, or the pull-to-refresh list. onCreateView builds the frame once through initLayout and
 * initListeners, and the first onResume calls loadData. Pull-down and the reload button both go
 * through reload, which picks the loading or no-network page before loadFirstPage, while pull-up
 * calls loadMore. Each show method makes exactly one of the four views visible, and finishRefresh
 * ends both refresh indicators and records whether more pages remain.
 */
package com.teltedor.ijiajia.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.parser.DialogUtil;
import com.teltedor.ijiajia.parser.NetworkUtil;
import com.teltedor.ijiajia.pullrefresh.PullToRefreshListView;

public abstract class BasePullRefreshFragment extends Fragment {

    private TextView noDataText;
    protected PullToRefreshListView refreshListView;
    protected ListView listView;

    protected LayoutInflater inflater;

    // 布局
    protected FrameLayout rootLayout;
    protected View loadingView;
    protected View noNetView;
    protected View emptyView;
    protected ImageView loadingImage;
    protected AnimationDrawable loadingAnimation;
    // 无网和空页面中的控件
    protected Button reloadButton;
    protected Button suggestButton;
    protected View titleDivider;

    // 控制事件
    protected String fragmentName;
    /**
     * Never reset anywhere, so the first-resume load happens once per fragment instance.
     */
    boolean firstResumed = false;//是否已经初次恢复,初次恢复的时候请求数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is built once and reused when the view is recreated, as in BaseFragment, so
        // the list loaded on the first resume stays shown.
        fragmentName = getClass().getName();
        this.inflater = inflater;
        if (rootLayout == null) {
            initLayout();
            initListeners();
        }
        return rootLayout;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Loads only on the first resume of this instance, not again after the view is recreated
        // (it keeps its list) or the fragment returns to the foreground.
        if (!firstResumed) {
            onFirstResume();
            //标记已经加载过
            firstResumed = true;
        }
    }
    protected void initLayout() {
        // Inflated with no parent, so the frame's size comes from whatever container later adds
        // rootLayout.
        rootLayout = (FrameLayout) inflater.inflate(R.layout.fragment_basepullrefush,
                null);
        loadingView = rootLayout.findViewById(R.id.view_loading);
        noNetView = rootLayout.findViewById(R.id.view_nonet);
        emptyView = rootLayout.findViewById(R.id.view_no_data_load);
        noDataText = (TextView) rootLayout.findViewById(R.id.no_data_view);
        reloadButton = (Button) rootLayout.findViewById(R.id.nodata_reflush);
        suggestButton = (Button) rootLayout.findViewById(R.id.btn_go_suggest);
        loadingImage = (ImageView) rootLayout.findViewById(R.id.loading_view);
        titleDivider = rootLayout.findViewById(R.id.fragmen_tiltle_dividing);

        // The cast requires the loading image's drawable to be an AnimationDrawable; it is started
        // here and restarted in onViewCreated on each view creation.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        loadingAnimation.start();

        refreshListView = (PullToRefreshListView) rootLayout
                .findViewById(R.id.base_pulltorefreshview);
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);

        listView = refreshListView.getRefreshableView();
        // false gives rows a zero-height divider, so they touch.
        setupListView(listView, getActivity(), false);
        // The loading page is shown before setupViews, so it stays up until a show method switches
        // state.
        showLoading();
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (loadingAnimation != null) {
            loadingAnimation.start();
        }
    }

    /**
     * Must be called after initLayout because it uses rootLayout; the new view fills the frame,
     * starts hidden, and showNoData shows it from then on.
     */
    public void setEmptyView(View empty) {
        if (emptyView != null) {
            rootLayout.removeView(emptyView);
        }

        rootLayout.addView(empty, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = empty;

        emptyView.setVisibility(View.GONE);
    }

    public void setNoDataText(String text) {
        noDataText.setText(text);
    }

    /**
     * hasDivide true leaves a transparent 6dp gap between rows, false leaves none; the selector
     * has the list's background color, so pressed rows look unchanged.
     */
    public static void setupListView(ListView listView, Context context, boolean
            hasDivide) {
        listView.setBackgroundColor(context.getResources().getColor(
                R.color.list_view_background));
        listView.setSelector(context.getResources().getDrawable(
                R.color.list_view_background));
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setDivider(context.getResources().getDrawable(
                R.color.transparent));
        if (hasDivide) {
            listView.setDividerHeight(DialogUtil.dp2px(context, 6));
        } else {
            listView.setDividerHeight(DialogUtil.dp2px(context, 0));
        }
    }

    protected void initListeners() {
        // Each listener holds this fragment and only forwards events to it.
        refreshListView.setOnRefreshListener(new RefreshListener(this));
        reloadButton.setOnClickListener(new ReloadClickListener(this));
        suggestButton.setOnClickListener(new EmptyClickListener(this));
        bindListView(listView);
    }
    /**
     * 首次恢复时请求数据
     */
    private void onFirstResume() {
        loadData();
    }

    /**
     * 重新加载
     */
    protected void reload() {
        // Offline it shows the no-network page and a toast; loadFirstPage runs either way.
        if (needsReload()) {
            // When needsReload is false, the current page stays as it is and only loadFirstPage
            // runs.
            if (NetworkUtil.isNetworkAvailable(getActivity())) {
                showLoading();
            } else {
                showNoNet();
                Toast.makeText(getActivity(), R.string.warning_no_net, Toast.LENGTH_SHORT).show();
            }
        }
        loadFirstPage();
    }

    void showLoading() {
        refreshListView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        noNetView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    void showNoNet() {
        refreshListView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        noNetView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    void showContent() {
        refreshListView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        noNetView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    void showNoData() {
        refreshListView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        noNetView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears both pull-down and pull-up indicators whichever started the request; hasMore false
     * tells the list no further pages exist.
     */
    void finishRefresh(boolean hasMore) {
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        refreshListView.setHasMoreData(hasMore);
        refreshListView.applyRefreshState();
    }

    abstract void setupViews();

    abstract void bindListView(ListView listView);

    abstract void loadData();

    abstract boolean needsReload();

    abstract void loadFirstPage();

    abstract void loadMore();
}
