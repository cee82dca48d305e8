/*
 * Drives three user screens from one presenter, chosen by the public constructor that runs: the
 * Info tab's settings list, the account detail view, and the password change view. Profile fields
 * are read from user preferences into one shared UserInfo, turned into row items, and pushed to
 * whichever view is set. Requests come from the UserRequestApi repository, and the listener
 * classes in this package call back into handleUserInfo, setAvatar, showMessage and the view
 * fields. Cache sizing, cache clearing and avatar upload preparation run as AsyncTasks on the
 * thread pool, and their results are applied in onPostExecute on the main thread.
 */
package com.teltedor.ijiajia.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Request;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.activity.AccountContract;
import com.teltedor.ijiajia.housetype.view.InfoTabView;
import com.teltedor.ijiajia.model.AccountItem;
import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.model.InfoItem;
import com.teltedor.ijiajia.model.UserInfo;
import com.teltedor.ijiajia.model.AppConfig.CityInfo;
import com.teltedor.ijiajia.d.factory.UserRequestFactory;
import com.teltedor.ijiajia.net.api.UserRequestApi;
import com.teltedor.ijiajia.util.BitmapUtils;
import com.teltedor.ijiajia.util.DebugLog;
import com.teltedor.ijiajia.util.DensityUtils;
import com.teltedor.ijiajia.util.FileUtils;
import com.teltedor.ijiajia.util.HighlightUtil;
import com.teltedor.ijiajia.util.HttpApi;
import com.teltedor.ijiajia.util.ResponseParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InfoPresenter extends BasePresenter {

    /**
     * Package-private so PasswordChangeListener can report to it; only the password constructor
     * sets it, and it stays null otherwise.
     */
    AccountContract.PasswordUpdateView passwordView;
    private UserRequestApi repository;
    /**
     * One instance is kept for the presenter's life: loadUserFromPrefs refills it in place, and
     * the settings header row holds it directly.
     */
    private UserInfo userProfile;
    /**
     * Built once; CacheSizeTask and updateVersionName later find rows in it by title and change
     * their subtitles.
     */
    private List<InfoItem> settingItems;
    /**
     * Rows sit at fixed positions: 0 avatar, 1 name, 2 sex, 3 change password. buildInfoItems and
     * setAvatar index into it by these positions.
     */
    private List<AccountItem> infoItems;
    /**
     * Package-private so ProfileUpdateListener and ProfileUpdateErrorListener can report to it;
     * only the account constructor sets it.
     */
    AccountContract.AccountView infoView;
    private InfoTabView settingsView;

    /**
     * Each public constructor chains here, so the repository and the profile exist before any view
     * is attached or refresh runs.
     */
    private InfoPresenter(Context context) {
        super(context);
        initFields();
    }

    public InfoPresenter(Context context, InfoTabView listContentView) {
        this(context);
        settingsView = listContentView;
        // The list gets its rows before refresh; refresh then rebuilds them, reusing the same
        // list, and starts the avatar load.
        settingsView.setItems(buildSettingItems());
        refresh();
    }

    public InfoPresenter(Context context, AccountContract.AccountView infoView) {
        this(context);
        this.infoView = infoView;
        refresh();
    }

    /**
     * No refresh here: the password view shows no profile rows and no avatar.
     */
    public InfoPresenter(Context context, AccountContract.PasswordUpdateView passwordView) {
        this(context);
        this.passwordView = passwordView;
    }

    private void initFields() {
        repository = new UserRequestFactory();
        userProfile = loadUserFromPrefs();
    }

    /**
     * When both views are null, as in the password presenter, only the profile reload and the
     * avatar load happen. The account view is checked before the settings view.
     */
    public void refresh() {
        userProfile = loadUserFromPrefs();
        if (infoView != null) {
            infoView.setItems(buildInfoItems());
        } else if (settingsView != null) {
            settingsView.setItems(buildSettingItems());
        }
        loadAvatar(userProfile.getAvatarUrl());
    }

    /**
     * The first call creates seven rows: a header of type 1 holding the profile, five AccountItem
     * rows of type 2, and a closing row of type 3 holding the login state. Later calls only copy
     * the current login state onto every row. Both paths start an async cache size lookup and the
     * version update, which patch rows after this returns.
     */
    private List<InfoItem> buildSettingItems() {
        boolean isLoggedIn = HttpApi.isLoggedIn(context);
        if (settingItems == null) {
            settingItems = new ArrayList<>();
            settingItems.add(new InfoItem(this.userProfile, isLoggedIn, 1));
            // CacheSizeTask looks up this row by the exact title text, so changing the title stops
            // its size subtitle from updating.
            settingItems.add(new InfoItem(new AccountItem(R.mipmap.icon_clear_cache, true, "清理缓存", "", null, 0, DensityUtils.dpToPx(50.0f), 5), 2));
            settingItems.add(new InfoItem(new AccountItem(R.mipmap.icon_feedback, true, "意见反馈", "", null, 0, DensityUtils.dpToPx(50.0f), 4), 2));
            settingItems.add(new InfoItem(new AccountItem(R.mipmap.icon_good_remark, true, "给我好评", "", null, 0, DensityUtils.dpToPx(50.0f), 4), 2));
            settingItems.add(new InfoItem(new AccountItem(R.mipmap.icon_share, true, "分享App", "", null, DensityUtils.dpToPx(8.0f), DensityUtils.dpToPx(50.0f), 4), 2));
            settingItems.add(new InfoItem(new AccountItem(R.mipmap.icon_about, true, "关于", "", null, DensityUtils.dpToPx(8.0f), DensityUtils.dpToPx(50.0f), 4), 2));
            settingItems.add(new InfoItem(isLoggedIn, 3));
        } else {
            Iterator<InfoItem> iterator = settingItems.iterator();
            while (iterator.hasNext()) {
                iterator.next().setLoggedIn(isLoggedIn);
            }
        }
        loadCacheSize();
        updateVersionName();
        return settingItems;
    }

    private List<AccountItem> buildInfoItems() {
        String sex = userProfile.getSex();
        // "F" shows 女 and "M" shows 男; any other value, including empty or null, shows 保密.
        String sexShown = "F".equals(sex)
                ? "女"
                : "M".equals(sex) ? "男" : "保密";

        // Later calls only refresh the subtitles of rows 1 and 2; the avatar row gets its bitmap
        // from setAvatar instead.
        if (infoItems == null) {
            infoItems = new ArrayList<>();
            infoItems.add(new AccountItem(0, false, "头像", "", null, 0, DensityUtils.dpToPx(72.0f), 6));
            infoItems.add(new AccountItem(0, false, "名字", userProfile.getNickName(), null, DensityUtils.dpToPx(8.0f), DensityUtils.dpToPx(56.0f), 5));
            infoItems.add(new AccountItem(0, false, "性别", sexShown, null, 0, DensityUtils.dpToPx(56.0f), 5));
            infoItems.add(new AccountItem(0, false, "修改密码", "", null, 0, DensityUtils.dpToPx(56.0f), 4));
        } else {
            infoItems.get(1).setSubtitle(userProfile.getNickName());
            infoItems.get(2).setSubtitle(sexShown);
        }
        return infoItems;
    }

    private void loadAvatar(String avatarUrl) {
        // An empty or null URL ends here without a request, so the current bitmap is kept.
        if (TextUtils.isEmpty(avatarUrl)) return;

        Request<byte[]> request = repository.requestImage(avatarUrl,
                new AvatarLoadListener(this),
                new AvatarErrorListener(this));
        byte[] buffer = executeForBytes(request);
        // Only cached bytes (offline) are decoded here; the request answers through its listeners.
        if (buffer != null) {
            DebugLog.print("InfoPresenter", "缓存获取");
            setAvatar(BitmapUtils.decodeBytes(buffer, 100, 100));
        }
    }

    /**
     * Stores the bitmap on the shared profile, then redraws. The settings view gets a whole-list
     * notify, since its header row reads the profile. The account view gets row 0 patched and an
     * avatar notify, but only once its rows exist. With neither view set, the bitmap is only
     * stored.
     */
    void setAvatar(Bitmap bitmap) {
        // A previous bitmap that already reports recycled is cleared from the profile before the
        // new one is set.
        if (userProfile.getBitmap() != null) {
            if (userProfile.getBitmap().isRecycled()) {
                userProfile.getBitmap().recycle();
                userProfile.setBitmap(null);
            }
        }
        userProfile.setBitmap(bitmap);
        if (settingsView != null) {
            settingsView.notifyListChanged();
        } else if (infoView != null) {
            if (infoItems != null && !infoItems.isEmpty()) {
                infoItems.get(0).setBitmap(bitmap);
                infoView.notifyAvatarChanged();
            }
        }
    }

    /**
     * Checks run in this order and the first failure shows its message: blank after trimming or no
     * profile; more than 16 characters; HighlightUtil.isValidName fails; same as the stored
     * nickname, which shows an empty message and sends nothing. The length check uses the
     * untrimmed text, so a 15-letter name with two surrounding spaces (17 characters) is rejected.
     */
    public void submitNickname() {
        String nickname = infoView.getNickname();
        if (TextUtils.isEmpty(nickname.trim()) || userProfile == null) {
            infoView.showMessage("昵称不能为空");
        } else if (nickname.length() > 16) {
            infoView.showMessage("昵称长度不能大于16位");
        } else if (!HighlightUtil.isValidName(nickname)) {
            infoView.showMessage("请输入合法字母、数字或汉字");
        } else if (nickname.equals(userProfile.getNickName())) {
            infoView.showMessage("");
        } else {
            updateProfile(nickname, userProfile.getCityId(), userProfile.getSex());
        }
    }

    /**
     * Sends the view's sex with the stored nickname and city. An empty value is dropped silently
     * by updateProfile, with no message.
     */
    public void saveSex() {
        String sex = infoView.getSex();
        updateProfile(userProfile.getNickName(), userProfile.getCityId(), sex);
    }

    /**
     * Returns without any message on an empty nickname, a negative city id or an empty sex. City
     * 0, which loadUserFromPrefs reads when the key is missing, still passes. The reply goes to
     * ProfileUpdateListener, and the request is dropped if requestQueue is null.
     */
    private void updateProfile(String nickname, int cityId, String sex) {
        if (TextUtils.isEmpty(nickname)) return;
        if (cityId < 0) return;
        if (TextUtils.isEmpty(sex)) return;
        Request<String> request = repository.requestChangeUserInfo(nickname, cityId, sex,
                new ProfileUpdateListener(this),
                new ProfileUpdateErrorListener(this));
        if (requestQueue != null) {
            requestQueue.add(request);
        }
    }

    public void uploadAvatar(String avatarPath) {
        DebugLog.print("InfoPresenter", "id=" + userProfile.getId());
        // The file at avatarPath is decoded and saved on a pool thread before any upload request
        // is built.
        new AvatarUploadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, avatarPath);
    }

    /**
     * The upload listeners are given this task rather than the presenter; its presenter field
     * holds the enclosing InfoPresenter.
     */
    class AvatarUploadTask extends AsyncTask<String, Void, String> {
        final InfoPresenter presenter = InfoPresenter.this;

        private AvatarUploadTask() {}

        @Override
        protected String doInBackground(String... params) {
            String avatarPath = null;
            // Decodes a sampled copy within 200 by 200 and saves it through BitmapUtils, then
            // recycles the in-memory bitmap, since only the saved path is passed on. A failed
            // decode returns null.
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(params[0], 200, 200);
            if (bitmap != null && !bitmap.isRecycled()) {
                avatarPath = BitmapUtils.saveBitmap(context, bitmap);
                bitmap.recycle();
            }
            return avatarPath;
        }

        @Override
        protected void onPostExecute(String avatarPath) {
            super.onPostExecute(avatarPath);
            // A null or empty path from a failed decode or save ends the upload silently.
            if (!TextUtils.isEmpty(avatarPath)) {
                Request<String> request = repository.requestAvatarUpload(avatarPath,
                        new AvatarUploadListener(this),
                        new AvatarUploadErrorListener(this));
                if (request != null) {
                    requestQueue.add(request);
                }
            }
        }
    }

    /**
     * A missing key and a logged-out id both read as -1 and stop here with a message.
     */
    public void fetchUserInfo() {
        long userId = getUserId();
        if (userId <= 0) {
            showMessage("信息不存在");
            return;
        }
        // The reply goes to UserInfoListener, which calls handleUserInfo; failures show a network
        // message through showMessage.
        Request<String> request = repository.requestUserDetail(userId,
                new UserInfoListener(this),
                new UserInfoErrorListener(this));
        if (request != null) {
            requestQueue.add(request);
        }
    }

    /**
     * Shows msg on the view this presenter was given: the account view or the Info tab's list.
     */
    void showMessage(String msg) {
        if (infoView != null) {
            infoView.showMessage(msg);
        } else {
            // With no account view this dereferences settingsView, so a presenter built for the
            // password view must not reach here.
            settingsView.showMessage(msg);
        }
    }

    /**
     * Acts only when the parsed code is "10000" and the data is non-null; any other reply changes
     * nothing and shows nothing. Four fields are saved and then reloaded, so id and phone keep
     * their stored values. Unlike refresh, this checks the settings view before the account view.
     */
    final void handleUserInfo(String responseBody) {
        ApiResponse<UserInfo> response = ResponseParser.parseUserInfo(responseBody);
        if (response != null && "10000".equals(response.getCode())) {
            UserInfo data = response.getData();
            if (data != null) {
                saveUserToPrefs(data);
                userProfile = loadUserFromPrefs();
                loadAvatar(userProfile.getAvatarUrl());
                if (settingsView != null) {
                    settingsView.setItems(buildSettingItems());
                } else if (infoView != null) {
                    infoView.setItems(buildInfoItems());
                    infoView.refreshView();
                }
            }
        }
    }

    public void changePassword() {
        // Checks run in order, and the first failure shows its message: any field empty, new and
        // confirm differ, any field of 5 or fewer characters, old or new containing a space or
        // special character, old equal to new. For example, "abc12" (5 characters) is rejected and
        // "abc123" passes the length check. The confirm field is not checked for spaces, since it
        // already equals the new one.
        String oldPassword = passwordView.getOldPassword();
        String newPassword1 = passwordView.getNewPassword();
        String newPassword2 = passwordView.getConfirmPassword();

        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword1) || TextUtils.isEmpty(newPassword2)) {
            passwordView.showMessage("新旧密码不能为空");
            return;
        } else if (!newPassword1.equals(newPassword2)) {
            passwordView.showMessage("两次新密码不一致");
            return;
        } else if (oldPassword.length() <= 5 || newPassword1.length() <= 5 || newPassword2.length() <= 5) {
            passwordView.showMessage("密码长度不能小于6");
            return;
        }
        if (!(oldPassword.contains(" ") || newPassword1.contains(" ") || HighlightUtil.containsSpecialChars(oldPassword) || HighlightUtil.containsSpecialChars(newPassword1))) {
            if (oldPassword.equals(newPassword1)) {
                passwordView.showMessage("新旧密码一样");
            } else {
                Request<String> request = repository.requestChangePassword(oldPassword, newPassword1,
                        new PasswordChangeListener(this),
                        new PasswordChangeErrorListener(this));
                if (request != null) {
                    requestQueue.add(request);
                }
            }
        } else {
            passwordView.showMessage("新旧密码不能包含特殊字符");
        }
    }

    /**
     * The request is not awaited and its errors are ignored; it carries the session it ends, held
     * when it is built. Local session fields are cleared right away, whatever the server answers.
     */
    public void logout() {
        Request<String> request = repository.requestSignOut(new LogoutResponseListener(this),
                new SilentErrorListener(this));
        if (request != null) {
            requestQueue.add(request);
        }
        // The editor must be opened before the puts, and commit must follow them. The id is set to
        // -1 so getUserId reads as logged out and fetchUserInfo stops.
        userPrefs.initEditor(context);
        userPrefs.putString("sessionId_login", "");
        userPrefs.putLong("user_id", -1L);
        userPrefs.putString("user_real_name", "");
        userPrefs.putInt("user_message_count", 0);
        userPrefs.putString("user_role", "");
        userPrefs.putString("user_avatar_url", "");
        userPrefs.putString("user_nick_name", "");
        userPrefs.putInt("user_city_id", 0);
        userPrefs.putString("user_sex", "");
        userPrefs.putString("user_avatar_url", "");
        userPrefs.putString("user_password", "");
        userPrefs.commit();
        // After the reset, the reload yields id -1, empty strings and sex "F".
        userProfile = loadUserFromPrefs();
        // Needs a presenter built with the settings view: settingsView is used without a null
        // check.
        settingsView.setItems(buildSettingItems());
    }

    private void loadCacheSize() {
        // Each call starts a new task; its result is written onto the "清理缓存" row when it finishes.
        new CacheSizeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    public void clearCache() {
        // Uses settingsView when done, so it needs the settings-view presenter.
        new ClearCacheTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Reads this app's package info and writes "v" plus its versionName, for example "v1.0" for
     * versionName "1.0", onto the first row titled "版本信息", then stops. A missing package is only
     * printed.
     */
    private void updateVersionName() {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            String versionName = info.versionName;
            if (settingItems != null) {
                for (InfoItem item : settingItems) {
                    AccountItem accountItem = item.getAccountItem();
                    if (accountItem != null && "版本信息".equals(accountItem.getTitle())) {
                        accountItem.setSubtitle("v" + versionName);
                        settingsView.notifyListChanged();
                        return;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getNickname() {
        return userProfile != null ? userProfile.getNickName() : "";
    }

    public String getSex() {
        return userProfile != null ? userProfile.getSex() : "";
    }

    /**
     * Uses -1 as the default, while loadUserFromPrefs reads the same key with default 0. A missing
     * id therefore reads -1 here but 0 on the profile.
     */
    @Override
    public long getUserId() {
        userPrefs.initPreferences(context);
        return userPrefs.getLong("user_id", -1);
    }

    public void setPushEnabled(boolean push) {
        userPrefs.initEditor(context);
        // The assignment sets the static CityInfo.msgPushEnabled and stores the same value under
        // "c_msg_push", so the two always match after this call.
        userPrefs.putBoolean("c_msg_push", CityInfo.msgPushEnabled = push);
        userPrefs.commit();
    }

    /**
     * Reuses the same UserInfo instance, so holders of it see the update. Missing keys fall back to 0
     * and empty strings, except sex, which falls back to "F" and so shows as female.
     */
    private UserInfo loadUserFromPrefs() {
        if (userProfile == null) {
            userProfile = new UserInfo();
        }
        // A bitmap that already reports recycled is dropped; any other bitmap stays on the profile
        // across reloads.
        if (userProfile.getBitmap() != null && userProfile.getBitmap().isRecycled()) {
            userProfile.getBitmap().recycle();
            userProfile.setBitmap(null);
        }
        // The preferences must be initialised before the reads below.
        userPrefs.initPreferences(context);
        userProfile.setId(userPrefs.getLong("user_id", 0));
        userProfile.setNickName(userPrefs.getString("user_nick_name", ""));
        userProfile.setAvatarUrl(userPrefs.getString("user_avatar_url", ""));
        userProfile.setPhone(userPrefs.getString("user_phone", ""));
        userProfile.setCityId(userPrefs.getInt("user_city_id", 0));
        userProfile.setSex(userPrefs.getString("user_sex", "F"));
        return userProfile;
    }

    /**
     * Writes only avatar URL, nickname, city and sex; id and phone keep their stored values, and
     * null input writes nothing.
     */
    private void saveUserToPrefs(UserInfo userInfo) {
        if (userInfo != null) {
            userPrefs.initEditor(context);
            userPrefs.putString("user_avatar_url", userInfo.getAvatarUrl());
            userPrefs.putString("user_nick_name", userInfo.getNickName());
            userPrefs.putInt("user_city_id", userInfo.getCityId());
            userPrefs.putString("user_sex", userInfo.getSex());
            userPrefs.commit();
        }
    }

    /**
     * Sizes the app cache directory on a pool thread, then on the main thread formats the byte
     * count with FileUtils.formatFileSize into the "清理缓存" row's subtitle and redraws the list.
     */
    private class CacheSizeTask extends AsyncTask<Void, Void, Long> {

        @Override
        protected Long doInBackground(Void... params) {
            return FileUtils.getDirectorySize(context.getCacheDir());
        }

        @Override
        protected void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);
            if (settingItems != null) {
                for (InfoItem item : settingItems) {
                    AccountItem accountItem = item.getAccountItem();
                    if (accountItem != null && "清理缓存".equals(accountItem.getTitle())) {
                        accountItem.setSubtitle(FileUtils.formatFileSize(aLong));
                        settingsView.notifyListChanged();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Passes the cache directory to FileUtils.deleteDirectory in the background. The success
     * message is shown without checking the outcome, then the size is measured again so the row
     * shows the new value.
     */
    private class ClearCacheTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            FileUtils.deleteDirectory(context.getCacheDir());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            settingsView.showMessage("清除成功");
            loadCacheSize();
        }
    }
}
