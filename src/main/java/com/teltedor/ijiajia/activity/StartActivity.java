/*
 * A launch screen that restores saved city settings into AppConfig.CityInfo and looks up the city
 * name on a worker thread. It then either opens MainActivity or first offers to email a log after
 * an abnormal exit. initParams reads three preference values before InitTask starts, because the
 * task depends on cityId. After a pause of at least 500 ms, onInitDone checks exceptionFlag: false
 * goes straight to openMain, and true shows a dialog whose listeners are given this activity.
 * sendLogReport opens a chooser with request code 1, and onActivityResult opens the main screen
 * when that request returns.
 */
package com.teltedor.ijiajia.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.AppConfig;
import com.teltedor.ijiajia.model.City;
import com.teltedor.ijiajia.parser.FileUtil;
import com.teltedor.ijiajia.util.AppPrefs;
import com.teltedor.ijiajia.parser.CityRepository;
import com.teltedor.ijiajia.util.DebugLog;

import java.io.File;
import java.util.List;

public class StartActivity extends BaseActivity {

    /**
     * This is a shared instance, and initPreferences must run on it before any value is read.
     */
    private AppPrefs preferences = AppPrefs.getInstance();

    private Dialog errorDialog;

    @Override
    protected void findViews() {
        // Window features must be requested before setContentView, so these two calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_left);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        // The preferences are set up before the reads below use them.
        preferences.initPreferences(this);

        // SharedPreference 读取cityID
        AppConfig.CityInfo.exceptionFlag = preferences.getBoolean("c_exception", false);
        // 3511 is used when no id has been stored.
        AppConfig.CityInfo.cityId = preferences.getInt("c_city_id", 3511); // 默认为上海
        AppConfig.CityInfo.msgPushEnabled = preferences.getBoolean("c_msg_push", true);

        // The task starts only after the CityInfo fields above are filled, because it reads
        // cityId.
        new InitTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void saveState(Bundle state) {

    }

    final void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes this screen, so pressing back from the main screen does not return here.
        finish();
    }

    private void showExceptionDialog() {
        // The dialog is built once and reused if this runs again.
        if (errorDialog == null) {
            errorDialog = new AlertDialog.Builder(this)
                    .setOnCancelListener(new StartCancelListener(this))
                    .setTitle("提示:")
                    .setMessage("检测到上一次操作异常，给你带来不便敬请谅解，是否发送日志来改进我们的产品？")
                    .setNegativeButton("取消", new StartDialogCancelListener(this))
                    .setPositiveButton("确定", new StartDialogConfirmListener(this))
                    .create();
        }

        if (errorDialog != null && !errorDialog.isShowing()) {
            errorDialog.show();
        }

        // The flag is cleared in memory and in preferences as soon as the dialog is shown. So the
        // dialog appears once per recorded exception, whichever button is pressed.
        AppConfig.CityInfo.exceptionFlag = false;
        clearExceptionFlag();
    }

    final void sendLogReport() {
        File file = new File(FileUtil.getLogDir(this), "log.txt");
        // When there is no log file, the report is skipped and the main screen opens directly.
        if (file.exists() && file.isFile()) {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"}); // 接收方
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "异常报告"); // 主题
            intent.putExtra(android.content.Intent.EXTRA_TEXT, "感谢您的支持，我们将尽快改进产品."); // 内容
            intent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(file));
            // The chooser uses request code 1, which onActivityResult matches to continue to the
            // main screen.
            startActivityForResult(Intent.createChooser(intent, "请选择"), 1);
        } else {
            openMain();
        }
    }

    private void clearExceptionFlag() {
        // initEditor must run before putBoolean, and commit writes the value synchronously.
        preferences.initEditor(this);
        preferences.putBoolean("c_exception", AppConfig.CityInfo.exceptionFlag);
        preferences.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.print("StartActivity", "onActivityResult,code=" + requestCode);
        switch (requestCode) {
            // Request code 1 opens the main screen whatever the result code, so a cancelled send
            // also moves on.
            case 1:
                openMain();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed before the activity is destroyed, so its window is
        // not left attached to a dead activity.
        if (errorDialog != null) {
            if (errorDialog.isShowing()) {
                errorDialog.dismiss();
            }
        }

        super.onDestroy();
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

    private class InitTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return initConfig(params);
        }

        protected Void initConfig(Void... params) {

            // A stored id of zero or less is reset to 3511 and its name is set directly. Any other
            // id is looked up in CityRepository, and when nothing matches, cityName is left as it
            // was.
            if (AppConfig.CityInfo.cityId <= 0) {
                AppConfig.CityInfo.cityId = 3511;
                AppConfig.CityInfo.cityName = "上海";
            } else {
                List<City> cities = CityRepository.getCities(StartActivity.this);
                if (cities != null) {
                    for (City city : cities) {
                        if (city.getId() == AppConfig.CityInfo.cityId) {
                            AppConfig.CityInfo.cityName = city.getName();
                            break;
                        }
                    }
                }
            }

            try {
                // The pause keeps the start screen up for at least 500 ms plus the lookup time. An
                // interrupt only prints the stack trace and the task carries on.
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            onInitDone(result);
        }

        /**
         * Runs on the main thread, so it can show the dialog or start the next activity.
         */
        protected void onInitDone(Void result) {
            super.onPostExecute(result);

            if (AppConfig.CityInfo.exceptionFlag) {
                showExceptionDialog();
            } else {
                openMain();
            }
        }
    }
}
