package com.teltedor.ijiajia.fragment;

import android.content.Intent;
import android.view.View;

import com.teltedor.ijiajia.activity.FeedbackActivity;
import com.teltedor.ijiajia.util.HttpApi;
import com.teltedor.ijiajia.util.ToastUtils;

/**
 * Bound to the suggest button on the empty page by initListeners. Like the Info tab's 意见反馈 row,
 * it opens the feedback screen for a signed-in user and otherwise only prompts.
 */
class EmptyClickListener implements View.OnClickListener {
    final BasePullRefreshFragment host;

    EmptyClickListener(BasePullRefreshFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (HttpApi.isLoggedIn(host.getActivity())) {
            host.startActivity(new Intent(host.getActivity(), FeedbackActivity.class));
        } else {
            ToastUtils.show(host.getActivity(), "请先登录");
        }
    }
}
