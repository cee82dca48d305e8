/*
 * Shows the static about page. initParams reads the text of the two views found in findViews, runs
 * each through HighlightUtil.convertText and then formatText, and writes the result back. Resume
 * and pause are reported to Baidu StatService, and the title is fixed.
 */
package com.teltedor.ijiajia.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.util.HighlightUtil;

public class AboutActivity extends BaseActivity {

    private TextView aboutTextFirst;
    private TextView aboutTextSecond;


    @Override
    protected void findViews() {
        setContentView(R.layout.activity_about);
        aboutTextFirst = (TextView) findViewById(R.id.about_text_1);
        aboutTextSecond = (TextView) findViewById(R.id.about_text_2);
    }


    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initParams(Bundle params) {

        // initParams dereferences the TextViews, so findViews must already have run.
        setTitleText("关于我们");

        String firstText = aboutTextFirst.getText().toString();
        // convertText is applied before formatText; the returned String replaces the text set in
        // the layout.
        String formattedFirst = HighlightUtil.formatText(HighlightUtil.convertText(firstText));
        aboutTextFirst.setText(formattedFirst);

        String secondText = aboutTextSecond.getText().toString();
        String formattedSecond = HighlightUtil.formatText(HighlightUtil.convertText(secondText));
        aboutTextSecond.setText(formattedSecond);
    }

    @Override
    protected void saveState(Bundle outState) {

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
