/*
 * Login screen acting as the view for LoginPresenter: the presenter reads input through getAccount
 * and getPassword, can prefill both fields through the setters, and reports back through
 * onLoginSuccess or showToast. The presenter is created in initParams and runs with the visible
 * lifecycle, started in onStart and stopped in onStop. A successful login sets RESULT_OK for the
 * caller, broadcasts "ijiajia.app.login" and finishes the screen.
 */
package com.teltedor.ijiajia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.activity.AccountContract.LoginView;
import com.teltedor.ijiajia.presenter.LoginPresenter;
import com.teltedor.ijiajia.view.ClearEditText;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginView {

    private ClearEditText userEdit;
    private EditText passwordEdit;
    private ImageView showPasswordIcon;
    private Button loginBtn;
    private TextView forgetPasswordTv;
    private TextView registerTv;
    private LoginPresenter loginPresenter;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_login);
        userEdit = (ClearEditText) findViewById(R.id.login_user_et);
        passwordEdit = (EditText) findViewById(R.id.login_password_et);
        showPasswordIcon = (ImageView) findViewById(R.id.login_show_password_iv);
        loginBtn = (Button) findViewById(R.id.login_btn);
        forgetPasswordTv = (TextView) findViewById(R.id.login_forget_password_tv);
        registerTv = (TextView) findViewById(R.id.login_register_tv);
    }

    @Override
    protected void setListeners() {
        showPasswordIcon.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        forgetPasswordTv.setOnClickListener(this);
        registerTv.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        setTitleText("登录");
        loginPresenter = new LoginPresenter(this, this);
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_show_password_iv:
                // The icon's selected state doubles as the show-password flag, so each tap flips
                // both.
                if (showPasswordIcon.isSelected()) {  //隐藏密码
                    showPasswordIcon.setSelected(false);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else { //显示密码
                    showPasswordIcon.setSelected(true);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.login_btn: //登录按钮被点击
                // The progress shown here is hidden only in onLoginSuccess and showToast, so
                // every login outcome has to end in one of them.
                showProgress();
                loginPresenter.login();
                break;
            case R.id.login_forget_password_tv: // 忘记密码
                // Both links open the same screen, told apart only by the second argument.
                RegisterActivity.start(this, 2);
                break;
            case R.id.login_register_tv: // 注册
                RegisterActivity.start(this, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void setAccount(CharSequence username) {
        // A null value is shown as an empty field rather than passed to setText.
        userEdit.setText(username == null ? "" : username);
    }

    @Override
    public void setPassword(CharSequence password) {
        passwordEdit.setText(password == null ? "" : password);
    }

    @Override
    public String getAccount() {
        // Returns the text as typed, without trimming.
        return userEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public void onLoginSuccess() {
        hideProgress();
        showToast("登录成功");
        setResult(RESULT_OK);
        // The result and the broadcast are both issued before finish, while this activity still
        // exists.
        sendBroadcast(new Intent("ijiajia.app.login"));
        finish();
    }

    @Override
    public void showToast(String info) {
        hideProgress();
        super.showToast(info);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stop in onStop, so the presenter is active only between the two.
        loginPresenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        loginPresenter.stop();
    }

    @Override
    public void onBackPressed() {
        // Defers to the default behaviour, which finishes the screen without calling setResult, so
        // the caller receives RESULT_CANCELED.
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's resume to Baidu StatService, paired with the onPause call below.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
