/*
 * Serves both account registration and password setting, chosen by the "type" extra, which sets
 * the title, button text and login link visibility. The LoginPresenter is given this activity,
 * which implements RegisterCallback with getters for phone, code and password and with onFinish,
 * showToast and showResult for replies. Requesting a code starts a 60-second countdown on the code
 * button. The presenter is started in onStart and stopped in onStop.
 */
package com.teltedor.ijiajia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.presenter.LoginPresenter;
import com.teltedor.ijiajia.view.ClearEditText;

import java.util.Locale;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, AccountContract.RegisterCallback {

    private EditText phoneEt;
    private TextView smsTv;
    private ClearEditText smsEt;
    private ClearEditText passwordEt;
    private ClearEditText rePasswordEt;
    private Button submitBtn;
    private TextView loginTv;
    private Countdown countDown;

    /**
     * 1: 注册
     * 其他: 设置密码
     */
    private int actionType;

    private LoginPresenter presenter;

    /**
     * Puts the mode under the "type" extra that initParams reads.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, RegisterActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_register);
        phoneEt = (EditText) findViewById(R.id.register_phone_et);
        smsTv = (TextView) findViewById(R.id.register_sms_tv);
        smsEt = (ClearEditText) findViewById(R.id.register_sms_et);
        passwordEt = (ClearEditText) findViewById(R.id.register_password_et);
        rePasswordEt = (ClearEditText) findViewById(R.id.register_repassword_et);
        submitBtn = (Button) findViewById(R.id.register_btn);
        loginTv = (TextView) findViewById(R.id.register_login_tv);
    }

    @Override
    protected void setListeners() {
        smsTv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        loginTv.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Register mode is the default when there are no extras or no "type" key.
        actionType = 1;
        if (null != bundle) {
            actionType = bundle.getInt("type", 1);
        }

        if (actionType == 1) {
            setTitleText("注册");
            submitBtn.setText("注册");
            loginTv.setVisibility(View.VISIBLE);
        } else {
            setTitleText("设置密码");
            submitBtn.setText("确定");
            loginTv.setVisibility(View.GONE);
        }

        // Created in initParams, which runs before onStart calls presenter.start().
        presenter = new LoginPresenter(this, this);
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_sms_tv:
                // A previous countdown is reset first by calling its onFinish, which restores the
                // button text and enables it.
                if (null != countDown) {
                    countDown.onFinish();
                }

                // 60000 ms ticking every 1000 ms; onTick shows whole seconds left, e.g. 45999 ms
                // left shows (45s) through integer division.
                countDown = new Countdown(60000, 1000);
                countDown.start();

                presenter.sendVerifyCode();
                break;
            case R.id.register_btn:
                // 两次输入的密码须一致
                if (!getPassword().equals(rePasswordEt.getText().toString())) {
                    // showResult only shows a toast; progress has not been shown yet, so there is
                    // nothing to hide.
                    showResult("两次密码不一致");
                    break;
                }
                // Progress stays visible until onFinish or showToast hides it.
                showProgress();
                // The mode picks the presenter call: register for 1, resetPassword for any other
                // value.
                if (actionType == 1) {
                    presenter.register();
                } else {
                    presenter.resetPassword();
                }
                break;
            case R.id.register_login_tv:
                // 注册页由登录页打开，关闭即回到登录
                finish();
                break;
        }
    }

    @Override
    public String getPhone() {
        // Returns the typed text as is, without trimming.
        return phoneEt.getText().toString();
    }

    @Override
    public String getVerifyCode() {
        return smsEt.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEt.getText().toString();
    }

    @Override
    public void onFinish() {
        // Success path: hides progress, stops and resets the countdown, reports RESULT_OK to the
        // caller and closes the screen.
        hideProgress();
        if (null != countDown) {
            countDown.cancel();
            countDown.onFinish();
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showToast(String error) {
        // Failure path: hides progress and stops and resets the countdown so a new code can be
        // requested, then shows the message through the base toast.
        hideProgress();
        if (null != countDown) {
            countDown.cancel();
            countDown.onFinish();
        }
        super.showToast(error);
    }

    @Override
    public void showResult(String msg) {
        // Shows the message only, leaving progress and the countdown untouched.
        super.showToast(msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Presenter start and stop follow the visible lifecycle, paired with onStop below.
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so no further ticks reach the views after the activity is destroyed.
        if (null != countDown) {
            countDown.cancel();
            countDown.onFinish();
        }
        super.onDestroy();
    }

    /**
     * An inner class, so its callbacks can update smsTv directly; the code button stays disabled
     * while it ticks.
     */
    class Countdown extends CountDownTimer {

        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            smsTv.setEnabled(false);
            smsTv.setText(String.format(Locale.getDefault(), "(%ds)", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Restores the button text and re-enables it, both when the timer runs out and when it
            // is reset by hand.
            smsTv.setText("重新获取");
            smsTv.setEnabled(true);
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
}
