/*
 * Hosts the four main tabs, with tabViews and fragments sharing one index order: home, map,
 * message, info. switchFragment adds a fragment to main_frame the first time it is shown and
 * afterwards only hides and shows it, so tabs keep their state between switches. Home is selected
 * and shown at start, and leaving the app takes two back presses within one second.
 */
package com.teltedor.ijiajia.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.fragment.HomeFragment;
import com.teltedor.ijiajia.fragment.InfoFragment;
import com.teltedor.ijiajia.fragment.MapFragment;
import com.teltedor.ijiajia.fragment.MsgFragment;
import com.teltedor.ijiajia.d.net.BaiduLocationManager;

public class MainActivity extends BaseActivity {


    /**
     * Index i belongs to tabViews[i]; the array is package-private, so other classes in this
     * package can reach it.
     */
    Fragment fragments[] = new Fragment[4];
    private View tabViews[] = new View[4];

    private View.OnClickListener tabClickListener = new MainTabClickListener(this);

    private Fragment currentFragment;

    private long lastBackTime;

    @Override
    protected void findViews() {
        // The Info tab shares; its results reach the hosting activity's receiver.
        shareEnabled = true;
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_main);
        tabViews[0] = findViewById(R.id.main_tab_home);
        tabViews[1] = findViewById(R.id.main_tab_map);
        tabViews[2] = findViewById(R.id.main_tab_message);
        tabViews[3] = findViewById(R.id.main_tab_info);
    }

    @Override
    protected void setListeners() {
        for (View view : tabViews) {
            view.setOnClickListener(tabClickListener);
        }
    }

    @Override
    protected void loadData() {

    }

    int currentIndex;

    @Override
    protected void initParams(Bundle savedInstanceState) {
        fragments[0] = new HomeFragment();
        fragments[1] = new MapFragment();
        fragments[2] = new MsgFragment();
        fragments[3] = new InfoFragment();
        tabViews[0].setSelected(true);

        // currentFragment is still null here, so the guard passes: the map fragment is hidden
        // before it was ever added, and home is added and shown.
        switchFragment(fragments[1],fragments[0]);
        currentIndex = 0;

    }

    @Override
    protected void saveState(Bundle outState) {

    }

    //reset the tab views' selected state
    final void clearTabSelection(){
        for(View tabView : tabViews){
            tabView.setSelected(false);
        }
    }

    void switchFragment(Fragment from,Fragment to){
        // Returns early when asked to show the fragment that is already current, so repeated taps
        // on one tab do nothing.
        if(from == null || to == null ||this.currentFragment == to){
            return;
        }

        this.currentFragment = to;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if(!to.isAdded()){
            // Hiding instead of removing keeps each fragment's views and state alive.
            transaction.hide(from).add(R.id.main_frame,to).show(to).commit();
        }else{
            transaction.hide(from).show(to).commit();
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
    public void onBackPressed() {
        // lastBackTime starts at 0, so the first press always shows the toast. Presses 800 ms
        // apart send "ijiajia.app.finish", while presses 1200 ms apart only reset the timer and
        // toast again. super is not called, so this method never finishes the activity itself.
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastBackTime < 1000) {
            sendBroadcast(new Intent("ijiajia.app.finish"));
        } else {
            lastBackTime = nowTime;
            showToast("再按一次退出");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location manager is released when this activity is destroyed.
        BaiduLocationManager.getInstance(this).release();
    }
}
