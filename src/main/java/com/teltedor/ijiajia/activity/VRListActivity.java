/*
 * Hosts a VrListFragment for one house layout under a fixed title. initParams reads the
 * "houselayout_id" extra and adds the fragment into the fragment_vr_list container. Back clicks go
 * to VRListClickListener, and page statistics go to StatService on resume and pause.
 */
package com.teltedor.ijiajia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.fragment.VrListFragment;

public class VRListActivity extends BaseActivity {

    private ImageView backImage;
    private TextView titleView;

    private String houseLayoutId;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_vr_list);

        backImage = (ImageView) findViewById(R.id.back_img);
        titleView = (TextView) findViewById(R.id.titletv);
        titleView.setText("全景图");
    }

    @Override
    protected void setListeners() {
        backImage.setOnClickListener(backClickListener);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initParams(Bundle params) {
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // If there is no intent, houseLayoutId stays null, and the fragment is still created
            // with null.
            houseLayoutId = bundle.getString("houselayout_id");
        }
        // The fragment is added each time initParams runs; commit schedules the add rather than
        // doing it at once.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_vr_list, VrListFragment.newInstance(houseLayoutId)).commit();
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    //界面监听
    View.OnClickListener backClickListener = new VRListClickListener(this);

    //百度页面统计，当获取焦点时
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    //百度页面统计，当失去焦点时
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
