/*
 * Validates account form input, then puts sign-in, verify-code, sign-up and password-reset
 * requests from AccountRequestFactory on the inherited requestQueue. The constructor used decides
 * which view is set: login and loadUserInfo use loginView, while sendVerifyCode, register and
 * resetPassword use registerView, and the other field stays null. A successful sign-in reply,
 * handled in LoginResponseListener, calls saveUserCredentials and then loadUserInfo.
 * handleUserInfo parses a user-detail reply, stores profile fields and reports success. The
 * account and password are cached in userPrefs and read back into the login form when the
 * presenter is constructed.
 */
package com.teltedor.ijiajia.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.teltedor.ijiajia.activity.AccountContract.LoginView;
import com.teltedor.ijiajia.activity.AccountContract.RegisterCallback;
import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.model.UserInfo;
import com.teltedor.ijiajia.d.factory.AccountRequestFactory;
import com.teltedor.ijiajia.net.api.AccountRequestApi;
import com.teltedor.ijiajia.util.HighlightUtil;
import com.teltedor.ijiajia.util.ResponseParser;

/**
 * Responsible for login, registering, password resetting,
 * and fill login view with cached account and password.
 *
 */
public class LoginPresenter extends BasePresenter {
    /**
     * Package-private so that listener classes in this package can show toasts through it.
     */
    LoginView loginView;
    RegisterCallback registerView;
    private AccountRequestApi accountApi;

    public LoginPresenter(Context context) {
        super(context);
        initAccountApi();
    }

    /**
     * fillSavedAccount runs right away, so loginView must be ready to accept setAccount and
     * setPassword during construction.
     */
    public LoginPresenter(Context context,LoginView loginView) {
        this(context);
        this.loginView = loginView;
        fillSavedAccount();
    }

    public LoginPresenter(Context context, RegisterCallback registerView) {
        this(context);
        this.registerView = registerView;
    }

    private void initAccountApi() {
        accountApi = new AccountRequestFactory();
    }

    public void login() {
        String account = loginView.getAccount();
        String password = loginView.getPassword();

        // The checks run in order and only the first failure is shown; for example, a 5-character
        // password fails the length check (5 <= 5) before its content is examined, while a
        // 6-character one passes it.
        if(TextUtils.isEmpty(account)||TextUtils.isEmpty(password)) {
            loginView.showToast("帐号或密码不能为空");
        } else if(password.length()<=5) {
            loginView.showToast("密码长度不能小于6位");
        } else if(!(HighlightUtil.isValidPhone(account)||HighlightUtil.isEmail(account))) {
            loginView.showToast("手机号或邮箱格式不正确");
        } else if(HighlightUtil.containsChinese(password)) {
            loginView.showToast("密码不能包含汉字");
        } else {
            Request<String> request = accountApi
                    .requestSignIn(account,password,new LoginResponseListener(this), new LoginErrorListener(this));
            // Only a non-null request is queued; a null return sends nothing and shows no message.
            if(request!=null) {
                requestQueue.add(request);
            }
        }
    }

    final void loadUserInfo() {
        long userId = getUserId();
        // getUserId comes from BasePresenter; a value of 0 or below skips the detail request and
        // shows a toast instead.
        if(userId<=0) {
            loginView.showToast( "信息不存在");
        } else {
            Request<String> request = accountApi
                    .requestUserDetail(userId,new LoginUserInfoListener(this)
                            , new LoginUserInfoErrorListener(this));
            if(request!=null) {
                requestQueue.add(request);
            }
        }
    }

    void handleUserInfo(String response) {
        ApiResponse<UserInfo> apiResponse = ResponseParser.parseUserInfo(response);
        // Only a parsed reply whose code equals "10000" counts as success; a null parse result or
        // any other code shows the failure toast.
        if(apiResponse!=null&&"10000".equals(apiResponse.getCode())) {
            UserInfo userInfo = apiResponse.getData();
            // saveUserInfo writes nothing when the data is null, but onLoginSuccess is still
            // called.
            saveUserInfo(userInfo);
            loginView.onLoginSuccess();
        } else {
            loginView.showToast( "登录失败");
        }
    }

    public void sendVerifyCode() {
        String phone = registerView.getPhone();

        if(TextUtils.isEmpty(phone)) {
            registerView.showToast("手机号码不能为空");
        } else if(!HighlightUtil.isValidPhone(phone)) {
            registerView.showToast("手机号码不正确");
        } else {
            Request<String> request = accountApi
                    .requestVerifyCode(phone,new SendResponseListener(this), new SendErrorListener(this));
            if(request!=null) {
                requestQueue.add(request);
            }
        }
    }

    public void register() {
        String phone = registerView.getPhone();
        String code = registerView.getVerifyCode();
        String password = registerView.getPassword();

        // Register accepts passwords of 6 to 20 characters, so 21 characters fails the upper
        // bound; the phone format is checked before the length.
        if(TextUtils.isEmpty(phone)
                ||TextUtils.isEmpty(code)||TextUtils.isEmpty(password)) {
            registerView.showToast("验证码或密码不能为空");
        } else if(!HighlightUtil.isValidPhone(phone)) {
            registerView.showToast("手机号码不正确");
        } else if(password.length()<6) {
            registerView.showToast("密码长度不能小于6位");
        } else if(password.length()>20) {
            registerView.showToast("密码长度不能大于20位");
        } else if(HighlightUtil.containsChinese(password)) {
            registerView.showToast("密码不能包含汉字");
        } else {
            Request<String> request = accountApi
                    .requestSignUp(phone,password,0,code,new RegisterResponseListener(this), new RegisterErrorListener(this));
            if(request!=null) {
                requestQueue.add(request);
            }
        }
    }

    public void resetPassword() {
        String phone = registerView.getPhone();
        String code = registerView.getVerifyCode();
        String password = registerView.getPassword();

        // Same validation order and bounds as register; only the request sent differs.
        if(TextUtils.isEmpty(phone)
                ||TextUtils.isEmpty(code)||TextUtils.isEmpty(password)) {
            registerView.showToast("验证码或密码不能为空");
        } else if(!HighlightUtil.isValidPhone(phone)) {
            registerView.showToast("手机号码不正确");
        } else if(password.length()<6) {
            registerView.showToast("密码长度不能小于6位");
        } else if(password.length()>20) {
            registerView.showToast("密码长度不能大于20位");
        } else if(HighlightUtil.containsChinese(password)) {
            registerView.showToast("密码不能包含汉字");
        } else {
            Request<String> request = accountApi
                    .requestResetPassword(phone,password,code,new ModifyResponseListener(this), new ModifyErrorListener(this));
            if(request!=null) {
                requestQueue.add(request);
            }
        }
    }

    private void fillSavedAccount() {
        userPrefs.initPreferences(context);
        // Keys that were never saved fall back to the defaults passed here, and the result is
        // written straight into the form.
        String account = userPrefs.getString("user_user","");
        String password = userPrefs.getString("user_password","");
        loginView.setAccount(account);
        loginView.setPassword(password);
    }

    final void saveUserCredentials() {
        // initEditor must come before the puts, and commit writes them together; user_phone is
        // written only when the account passes the phone check.
        userPrefs.initEditor(context);
        String account = loginView.getAccount();
        userPrefs.putString("user_user",account);
        userPrefs.putString("user_password",loginView.getPassword());

        if(HighlightUtil.isValidPhone(account)) {
            userPrefs.putString("user_phone",account);
        }
        userPrefs.commit();
    }

    private void saveUserInfo(UserInfo userInfo) {
        // A null userInfo leaves preferences untouched.
        if (userInfo != null) {
            userPrefs.initEditor(context);
            userPrefs.putInt("user_city_id",userInfo.getCityId());
            userPrefs.putString("user_avatar_url",userInfo.getAvatarUrl());
            userPrefs.putString("user_nick_name",userInfo.getNickName());
            userPrefs.putString("user_sex",userInfo.getSex());
            userPrefs.commit();
        }
    }
}
