/*
 * Drives the "我的" screen: one vertical list whose rows come from InfoPresenter, with taps sent
 * back to the presenter or on to other screens. createContentView finds the list and loadData
 * registers a broadcast receiver, builds the presenter and sets up the layout manager and divider.
 * The presenter then supplies rows through setItems. Row clicks are matched on the entry title,
 * clicks on views inside rows on view id, and the push switch goes straight to the presenter.
 * Share-popup buttons map to a numeric share type handed to ShareDispatcher.
 */
package com.teltedor.ijiajia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.activity.AboutActivity;
import com.teltedor.ijiajia.activity.AccountActivity;
import com.teltedor.ijiajia.activity.FavoriteActivity;
import com.teltedor.ijiajia.activity.FeedbackActivity;
import com.teltedor.ijiajia.activity.LoginActivity;
import com.teltedor.ijiajia.activity.ReservationActivity;
import com.teltedor.ijiajia.adapter.BaseListAdapter;
import com.teltedor.ijiajia.adapter.MineAdapter;
import com.teltedor.ijiajia.housetype.view.InfoTabView;
import com.teltedor.ijiajia.model.InfoItem;
import com.teltedor.ijiajia.presenter.InfoPresenter;
import com.teltedor.ijiajia.d.net.DividerItemDecoration;
import com.teltedor.ijiajia.presenter.share.ShareDispatcher;
import com.teltedor.ijiajia.util.DebugLog;
import com.teltedor.ijiajia.util.DensityUtils;
import com.teltedor.ijiajia.util.HttpApi;

import java.util.List;

public class InfoFragment extends BaseFragment implements View.OnClickListener, InfoTabView {
    InfoPresenter presenter;
    RecyclerView recyclerView;
    private MineAdapter adapter;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Turns on the base class's share support before the view is returned; initViews then
        // wires whatever shareItems the base class provides to this fragment's onClick.
        shareEnabled = true;
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.info_recycler_rv);
        return view;
    }

    @Override
    protected void initViews() {
        // With no share items nothing is wired, and onClick is then reached only through other
        // listeners.
        if (this.shareItems != null) {
            for (LinearLayout layout : shareItems) {
                layout.setOnClickListener(this);
            }
        }
    }

    @Override
    protected void loadData() {
        // Registered against the context here and unregistered in onDestroyView, so every loadData
        // needs a matching onDestroyView.
        registerUpdateReceiver();
        setTitle("我的");
        // The presenter calls back into setItems, which attaches its adapter to the list
        // configured below.
        presenter = new InfoPresenter(getContext(), this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, DensityUtils.dpToPx(1.0F), R.color.colorDivider));
    }

    /**
     * Chooses the action by comparing the row's entry title with fixed strings. A title that
     * matches none of them does nothing, so changing a title in the presenter's data silently
     * drops its action.
     */
    private BaseListAdapter.ItemClickListener<InfoItem> adapterClickListener = new BaseListAdapter.ItemClickListener<InfoItem>() {
        @Override
        public void onItemClick(View view, InfoItem item) {
            String type = item.getEntry().getTitle();
            if ("清理缓存".equals(type)) { // 清理缓存
                presenter.clearCache();
            } else if ("意见反馈".equals(type)) { // 意见反馈
                // Feedback is gated on login; without it the user only gets a toast through
                // showMessage.
                if (HttpApi.isLoggedIn(getContext())) {
                    startActivity(new Intent(getContext(), FeedbackActivity.class));
                } else {
                    showMessage("请先登录");
                }
            } else if ("给我好评".equals(type)) { // 给APP评分
                // Hands the app's market page to whatever app handles ACTION_VIEW for that
                // address.
                Uri uri = Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=com.teltedor.ijiajia");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if ("分享App".equals(type)) { // 分享App
                showSharePopup();
            } else if ("关于".equals(type)) { // 关于我们
                startActivity(new Intent(getContext(), AboutActivity.class));
            }
        }
    };


    /**
     * The three actions added here are the ones updateReceiver tests for.
     */
    private void registerUpdateReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ijiajia.update.user.info");
        intentFilter.addAction("ijiajia.app.login");
        intentFilter.addAction("ijiajia.app.logout");

        getContext().registerReceiver(updateReceiver, intentFilter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void saveState(Bundle outState) {
    }

    /**
     * Before the first setItems call there is no adapter, so this does nothing.
     */
    @Override
    public void notifyListChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * The first call creates the adapter and attaches all three listeners. Later calls only
     * replace its items, so the listeners stay attached. The listeners are field initializers and
     * are already set when this runs.
     */
    @Override
    public void setItems(List<InfoItem> items) {
        if (adapter == null) {
            adapter = new MineAdapter(items);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(adapterClickListener);
            adapter.setOnViewClickListener(actionListener);
            adapter.setSwitchListener(switchListener);
        } else {
            adapter.setItems(items);
        }
    }

    /**
     * Dispatches on the id of the tapped view inside a row; ids not listed are ignored.
     */
    private BaseListAdapter.ViewClickListener actionListener = new BaseListAdapter.ViewClickListener() {
        @Override
        public void onViewClick(View view) {
            switch (view.getId()) {
                case R.id.info_logout_tv: // 退出登录
                    DebugLog.print("InfoFragment", "退出登录");
                    presenter.logout();
                    // Returns the list to its first row once logout has been passed to the
                    // presenter.
                    recyclerView.scrollToPosition(0);
                    break;
                case R.id.info_user_ll: // 头像
                    DebugLog.print("InfoFragment", "头像");
                    // Unlike follow and reservation, a logged-out tap here opens the login screen
                    // instead of showing a toast.
                    if (HttpApi.isLoggedIn(getContext()))
                        startActivity(new Intent(getContext(), AccountActivity.class));
                    else {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                    break;
                case R.id.info_follow_rl: // 关注
                    DebugLog.print("InfoFragment", "关注");
                    if (HttpApi.isLoggedIn(getContext())) {
                        startActivity(new Intent(getContext(), FavoriteActivity.class));
                    } else {
                        showMessage("请先登录");
                    }
                    break;
                case R.id.info_reservation_rl: // 预约
                    DebugLog.print("InfoFragment", "预约");
                    if (HttpApi.isLoggedIn(getContext())) {
                        startActivity(new Intent(getContext(), ReservationActivity.class));
                    } else {
                        showMessage("请先登录");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private MineAdapter.SwitchListener switchListener = new MineAdapter.SwitchListener() {
        @Override
        public void onSwitchChanged(boolean isChecked) {
            // Passes the switch state to the presenter unchanged.
            presenter.setPushEnabled(isChecked);
        }
    };

    /**
     * Update broadcasts reload through refresh and login broadcasts through fetchUserInfo; any
     * other action changes nothing here.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ijiajia.update.user.info".equals(action)) {
                presenter.refresh();
            } else if ("ijiajia.app.login".equals(action)) {
                presenter.fetchUserInfo();
            } else if ("ijiajia.app.logout".equals(action)) {

            }
        }
    };

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super so the receiver stops before the view is torn down, matching
        // the registration in loadData.
        getContext().unregisterReceiver(updateReceiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same page name in onPause, so the stats library sees one
        // start and one end per visible period.
        StatService.onPageStart(getContext(), "InfoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getContext(), "InfoFragment");
    }

    @Override
    public void onClick(View v) {
        // An unmatched id leaves type at 0, which is still passed to shareByType; for example,
        // R.id.share_qq gives 3.
        int type = 0;
        switch (v.getId()) {
            case R.id.share_weixin:
                type = 1;
                break;
            case R.id.share_pengyou:
                type = 2;
                break;
            case R.id.share_qq:
                type = 3;
                break;
            case R.id.share_weibo:
                type = 4;
                break;
            default:
                break;
        }
        // The share always uses the same address, title and text, with null as the second
        // argument, and the popup is hidden once the share call returns.
        new ShareDispatcher(getContext())
                .shareByType(type,
                        null,
                        "http://android.myapp.com/myapp/detail.htm?apkName=com.teltedor.ijiajia",
                        "爱家家", "爱家家App分享");
        hideSharePopup();
    }
}
