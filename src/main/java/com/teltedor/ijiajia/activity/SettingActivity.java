/*
 * Connects the settings list and the logout button to SettingsPresenter. initParams creates the
 * presenter, passing this activity for both arguments, then sets up the RecyclerView with a
 * vertical layout manager and one-dp dividers. Row taps go to SettingItemClickListener, the logout
 * tap goes to presenter.logout, and refresh only redraws the rows already held by the adapter.
 */
package com.teltedor.ijiajia.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.adapter.BaseListAdapter;
import com.teltedor.ijiajia.adapter.ButtonInfoAdapter;
import com.teltedor.ijiajia.model.AccountItem;
import com.teltedor.ijiajia.presenter.SettingsPresenter;
import com.teltedor.ijiajia.d.net.DividerItemDecoration;
import com.teltedor.ijiajia.util.DensityUtils;

import java.util.List;

/**
 * Settings screen. AccountItem rows come from SettingsPresenter through setMenuItems, and a logout
 * button sits below them.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, AccountContract.SettingView {

    private RecyclerView recyclerView;
    private TextView logoutView;

    private ButtonInfoAdapter adapter;

    /**
     * The presenter is set in initParams, and onClick relies on it being there when the logout
     * button is tapped.
     */
    SettingsPresenter presenter;

    /**
     * Built with this activity and attached to the adapter when setMenuItems first creates it.
     */
    private BaseListAdapter.ItemClickListener<AccountItem> itemCallback = new SettingItemClickListener(this);

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_setting);
        recyclerView = (RecyclerView) findViewById(R.id.setting_recycler_rv);
        logoutView = (TextView) findViewById(R.id.setting_logout_tv);
    }

    @Override
    protected void setListeners() {
        logoutView.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        setTitleText("设置");

        // The presenter is created before the list is set up, and the rows arrive later through
        // setMenuItems.
        presenter = new SettingsPresenter(this, this);

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        // The divider is one dp high, converted to pixels.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,
                DensityUtils.dpToPx(1.0F), R.color.colorDivider));
    }

    @Override
    protected void saveState(Bundle state) {

    }

    /**
     * adapter is null until setMenuItems has run at least once.
     */
    @Override
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setMenuItems(List<AccountItem> accounts) {
        // The first call creates the adapter and attaches the row click listener, and later calls
        // replace its rows through setItems.
        if (adapter == null) {
            adapter = new ButtonInfoAdapter(accounts);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(itemCallback);
        } else {
            adapter.setItems(accounts);
        }
    }

    @Override
    public void showToast(String message) {
        // This only delegates to BaseActivity, and it also fulfils the view method the presenter
        // calls.
        super.showToast(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_logout_tv: // 退出登录
                // The whole logout is handled by the presenter, and this activity takes no other
                // action here.
                presenter.logout();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
}
