/*
 * Screen for changing the password, acting as the PasswordUpdateView for InfoPresenter. On confirm
 * it shows a progress dialog and asks the presenter to change the password. The getters expose the
 * three fields as raw text. Results come back through onPasswordUpdated or showMessage, and both
 * of them hide the progress dialog. Page statistics go to StatService on resume and pause.
 */
package com.teltedor.ijiajia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.activity.AccountContract.PasswordUpdateView;
import com.teltedor.ijiajia.presenter.InfoPresenter;
import com.teltedor.ijiajia.view.ClearEditText;

//修改密码页面
public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener, PasswordUpdateView {

    private ClearEditText oldPasswordEdit;
    private ClearEditText newPasswordEdit;
    private ClearEditText confirmPasswordEdit;
    private Button confirmButton;

    /**
     * Created in initParams, so the confirm button relies on initParams having run first.
     */
    private InfoPresenter presenter;

    //找到控件
    @Override
    protected void findViews() {
        setContentView(R.layout.activity_update_password);
        oldPasswordEdit = (ClearEditText) findViewById(R.id.update_password_old_et);
        newPasswordEdit = (ClearEditText) findViewById(R.id.update_password_new_et);
        confirmPasswordEdit = (ClearEditText) findViewById(R.id.update_password_renew_et);
        confirmButton = (Button) findViewById(R.id.update_password_confirm_btn);
    }

    //设置监听事件
    @Override
    protected void setListeners() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    //初始化数据
    @Override
    protected void initParams(Bundle params) {
        setTitleText("修改密码");
        // The activity is passed twice: as the context and as the view that receives the results.
        presenter = new InfoPresenter(this, this);
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    //原密码文本框
    @Override
    public String getOldPassword() {
        // Returned without trimming, so spaces typed into any of the three fields are part of the
        // value.
        return oldPasswordEdit.getText().toString();
    }

    //新密码文本框
    @Override
    public String getNewPassword() {
        return newPasswordEdit.getText().toString();
    }

    //确认密码文本框
    @Override
    public String getConfirmPassword() {
        return confirmPasswordEdit.getText().toString();
    }

    //置空文本框数据
    public void clearInputs() {
        oldPasswordEdit.setText("");
        newPasswordEdit.setText("");
        confirmPasswordEdit.setText("");
    }

    //修改密码成功时回调方法
    @Override
    public void onPasswordUpdated() {
        hideProgress();
        showToast("修改成功");
        // The fields are emptied before finish so no password text stays in the views.
        clearInputs();
        finish();
    }

    //修改密码失败时回调方法
    @Override
    public void showMessage(String error) {
        // Progress is hidden here too, so a failure does not leave the dialog on screen.
        hideProgress();
        showToast(error);
    }

    //显示界面交互事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_password_confirm_btn:
                //显示进度模态框
                showProgress();
                presenter.changePassword();
                break;
        }
    }

    //百度页面统计，当失去焦点时
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    //百度页面统计，当获取焦点时
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
