/*
 * Backs the settings screen. The constructor builds four menu rows, writes the app version into
 * the version row and starts a background count of the cache size; the version and cache rows are
 * edited in place and then view.refresh is called. clearCache deletes the cache directory off the
 * main thread and then recounts it. logout broadcasts a logout action, opens LoginActivity and
 * resets stored user fields. Rows are found by their title text, so the titles in buildMenuItems
 * must match those in the lookups.
 */
package com.teltedor.ijiajia.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.teltedor.ijiajia.activity.AccountContract.SettingView;
import com.teltedor.ijiajia.activity.LoginActivity;
import com.teltedor.ijiajia.model.AccountItem;
import com.teltedor.ijiajia.util.DensityUtils;
import com.teltedor.ijiajia.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 设置界面逻辑
 */

public class SettingsPresenter extends BasePresenter {

    private SettingView view;
    /**
     * The same list handed to the view, so editing an item here edits what the view was given.
     */
    private List<AccountItem> menuItems;

    public SettingsPresenter(Context context, SettingView view) {
        super(context);
        this.view = view;
        // buildMenuItems must run before showVersion and loadCacheSize, which skip their updates
        // while menuItems is null.
        this.view.setMenuItems(buildMenuItems());
        showVersion();
        loadCacheSize();
    }

    public void logout(){
        context.sendBroadcast(new Intent("ijiajia.app.logout"));
        // context must be an Activity, because it is cast to start LoginActivity.
        Intent intent = new Intent(context, LoginActivity.class);
        ((Activity)context).startActivity(intent);
        // The puts sit between initEditor(context) and commit(). String fields are reset to "" and
        // numeric fields to 0.
        userPrefs.initEditor(context);
        userPrefs.putString("sessionId_login","");
        // user_id is the one numeric field reset to -1L instead of 0.
        userPrefs.putLong("user_id",-1L);
        userPrefs.putString("user_real_name","");
        userPrefs.putInt("user_message_count",0);
        userPrefs.putString("user_role","");
        userPrefs.putString("user_avatar_url","");
        userPrefs.putString("user_nick_name","");
        userPrefs.putInt("user_city_id",0);
        userPrefs.putString("user_sex","");
        userPrefs.putString("user_avatar_url","");
        userPrefs.putString("user_password","");
        // Nothing is saved until commit runs.
        userPrefs.commit();
    }

    /**
     * Each call replaces menuItems with a new list. The initial values "V1.0.1" and "0B" are
     * overwritten later by showVersion and CacheSizeTask.
     */
    private List<AccountItem> buildMenuItems() {
        menuItems = new ArrayList<>();
        menuItems.add(new AccountItem(0, false, "关于我们", "",
                null,
                0, DensityUtils.dpToPx(56f),
                4));
        menuItems.add(new AccountItem(0, false, "版本信息", "V1.0.1",
                null,
                0, DensityUtils.dpToPx(56f),
                2));
        menuItems.add(new AccountItem(0, false, "意见及反馈", "",
                null,
                0, DensityUtils.dpToPx(56f),
                4));
        menuItems.add(new AccountItem(0, false, "清除缓存", "0B",
                null,
                DensityUtils.dpToPx(8f), DensityUtils.dpToPx(56f),
                5));
        return menuItems;
    }

    public void loadCacheSize() {
        new CacheSizeTask()
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void clearCache() {
        new ClearCacheTask()
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void showVersion() {
        try {
            // Prefixes the package versionName, so "1.2" shows as "v1.2". A NameNotFoundException
            // is only logged, and the row keeps its initial text.
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
            if (menuItems != null) {
                for (AccountItem item : menuItems) {
                    if ("版本信息".equals(item.getTitle())) {
                        item.setValue("v" + version);
                        view.refresh();
                        break;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private class CacheSizeTask extends AsyncTask<Void, Void, Long> {

        @Override
        protected Long doInBackground(Void... params) {
            // Sums the size of the app's cache directory on the worker thread.
            return FileUtils.getDirectorySize(context.getCacheDir());
        }

        @Override
        protected void onPostExecute(Long size) {
            super.onPostExecute(size);
            // Runs on the main thread, so the menu rows and the refresh are touched only there.
            if (menuItems != null) {
                for (AccountItem item : menuItems) {
                    if ("清除缓存".equals(item.getTitle())) {
                        item.setValue(FileUtils.formatFileSize(size));
                        view.refresh();
                        break;
                    }
                }
            }
        }
    }

    private class ClearCacheTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // The result of FileUtils.deleteDirectory is not checked, so the success toast below
            // shows either way.
            FileUtils.deleteDirectory(context.getCacheDir());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            view.showToast("清除成功");
            // Recounts afterwards so the cache row shows what remains.
            loadCacheSize();
        }
    }
}
