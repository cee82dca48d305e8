/*
 * Base class for the app's screens. Its onCreate runs a fixed series of subclass hooks, looks up
 * the header and tip views, optionally builds the share popup, and registers one receiver for
 * app-wide broadcasts. The shareEnabled flag turns on the popup, the share-result actions and the
 * QQ activity-result routing together. On the finish action the receiver closes the screen, and on
 * logout it closes every screen except MainActivity and LoginActivity. After a share it brings the
 * task to the front and shows a toast only on the screen recorded in ShareDispatcher.sharer. The
 * progress dialog is created on first use and dismissed in onDestroy with the receiver.
 */
package com.teltedor.ijiajia.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.presenter.share.QQShareHelper;
import com.teltedor.ijiajia.presenter.share.ShareDispatcher;
import com.teltedor.ijiajia.parser.KeyboardUtil;
import com.teltedor.ijiajia.util.ToastUtils;
import com.teltedor.ijiajia.view.LoadingDialogFactory;
import com.tencent.tauth.Tencent;

import java.util.List;

public abstract class BaseActivity extends FragmentActivity {

    protected ImageView shareIv;
    protected TextView finishTv;
    private TextView titleTv;
    protected ScrollView tipScroll;
    protected LinearLayout[] shareItems;
    protected LinearLayout tipLayout;
    protected TextView tipContentTv;

    protected View decorView;

    private PopupWindow sharePopup;

    protected boolean shareEnabled;
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything in initBase runs inside the subclass's super.onCreate call, so subclass
        // fields assigned after that call are not yet set when the hooks run.
        initBase(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        saveState(outState);
    }

    private void initBase(Bundle savedInstanceState) {
        // findViews runs first, so a subclass can set its content view or its own fields before
        // the header and tip views below are looked up.
        findViews();
        decorView = getWindow().getDecorView();
        titleTv = (TextView) findViewById(R.id.header_title_tv);
        finishTv = (TextView) findViewById(R.id.header_finish_tv);
        shareIv = (ImageView) findViewById(R.id.header_share_iv);
        // The tip views are looked up on the decor view, and any of them may be null if the layout
        // lacks it; setTipContent checks for null before using its view.
        tipScroll = (ScrollView) decorView.findViewById(R.id.tip_layout);
        tipLayout = (LinearLayout) decorView.findViewById(R.id.tip_content_ll);
        tipContentTv = (TextView) decorView.findViewById(R.id.tip_content_tv);
        // shareEnabled is read here, during the subclass's super.onCreate, so it has to be true
        // before that call, for example as a field initializer, to take effect.
        if (shareEnabled) {
            initSharePopup();
        }
        // The order is setListeners, then loadData, then initParams, so the saved state reaches
        // the subclass only after loadData has already run.
        setListeners();
        loadData();
        initParams(savedInstanceState);

        // The finish and logout actions are always registered, and the three share-result actions
        // only when sharing is on. The receiver is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ijiajia.app.finish");
        filter.addAction("ijiajia.app.logout");
        if (shareEnabled) {
            filter.addAction("ijiajia.weibo.share");
            filter.addAction("ijiajia.weixin.share");
            filter.addAction("ijiajia.qq.share");
        }
        registerReceiver(closeReceiver, filter);
    }

    /**
     * 子类重写此方法，接收 onCreate 传入的 savedInstanceState
     */
    protected abstract void initParams(Bundle savedInstanceState);

    /**
     * 子类重写此方法，由 onSaveInstanceState 调用
     */
    protected abstract void saveState(Bundle outState);

    /**
     * 子类重写此方法，在查找头部控件之前调用
     */
    protected abstract void findViews();

    /**
     * 子类重写此方法，在初始化分享窗体之后调用
     */
    protected abstract void setListeners();

    /**
     * 子类重写此方法，在 setListeners 之后调用
     */
    protected abstract void loadData();

    /**
     * 初始化分享窗体
     */
    protected void initSharePopup() {
        // The view is inflated with a null parent, so the popup's own sizes below (full width,
        // wrap height) decide its size.
        View view = getLayoutInflater().inflate(R.layout.pop_share, null);

        // Four slots in a fixed order, each index matching one item id in pop_share. Code that
        // reaches shareItems by index depends on this order.
        shareItems = new LinearLayout[4];
        shareItems[0] = (LinearLayout) view.findViewById(R.id.share_pengyou);
        shareItems[1] = (LinearLayout) view.findViewById(R.id.share_weixin);
        shareItems[2] = (LinearLayout) view.findViewById(R.id.share_qq);
        shareItems[3] = (LinearLayout) view.findViewById(R.id.share_weibo);

        sharePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        sharePopup.setOnDismissListener(new SharePopupDismissListener());
        // A background drawable together with outside-touchable lets a touch outside dismiss the
        // popup. That fires SharePopupDismissListener, which restores the window alpha.
        sharePopup.setBackgroundDrawable(getResources().getDrawable(R.color.colorTransparent));
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setAnimationStyle(R.style.PopBottom);
        sharePopup.update();
    }

    protected void showSharePopup() {
        // Does nothing while the popup is already showing, or on a screen without sharing, where
        // sharePopup is null.
        if (sharePopup != null && !sharePopup.isShowing()) {
            // The keyboard is hidden and the window dimmed to 0.5 before showing; the dismiss
            // listener sets the alpha back to 1.
            KeyboardUtil.hideSoftInput(this, decorView);
            setWindowAlpha(0.5f);
            sharePopup.showAtLocation(decorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    protected void hideSharePopup() {
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
    }

    protected void showToast(CharSequence text) {
        ToastUtils.show(this, text);
    }

    protected void showProgress() {
        // Created once on first use and reused afterwards; if the factory returns null, nothing is
        // shown.
        if (progressDialog == null) {
            progressDialog = LoadingDialogFactory.createLoadingDialog(this, "");
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sets the window alpha, for example 0.5 to dim and 1 to restore. FLAG_DIM_BEHIND is added on
     * every call and never cleared here.
     */
    public void setWindowAlpha(float alpha) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    protected void setTitleText(CharSequence content) {
        // Null or empty text is ignored rather than clearing the title. A non-empty value also
        // makes the title view visible.
        if (!TextUtils.isEmpty(content) && titleTv != null) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(content);
        }
    }

    protected void setTipContent(CharSequence content) {
        if (!TextUtils.isEmpty(content) && tipContentTv != null) {
            tipContentTv.setText(content);
        }
    }

    public void onBack(View view) {
        finish();
    }

    /**
     * Scans the running app processes for an exact name match and returns null when none matches.
     */
    private ActivityManager.RunningAppProcessInfo findProcessInfo(String processName) {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.processName.equals(processName)) {
                return info;
            }
        }
        return null;
    }

    private boolean isAppForeground(String processName) {
        ActivityManager.RunningAppProcessInfo info = findProcessInfo(processName);
        // True only when the process is found at foreground importance; for example, a process
        // running in the background yields false.
        return info != null && ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND == info.importance;
    }

    /**
     * Asks the system to move this task to the front, then reports whether the package's process
     * is in the foreground. The caller in this class ignores the result.
     */
    private boolean bringToFront() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        am.moveTaskToFront(getTaskId(), 0);
        return isAppForeground(getPackageName());
    }

    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ijiajia.app.finish".equals(action)) {
                finish();

            } else if ("ijiajia.app.logout".equals(action)) {
                // On logout every open screen finishes except MainActivity and LoginActivity.
                if (!(BaseActivity.this instanceof MainActivity) && !(BaseActivity.this instanceof LoginActivity)) {
                    finish();
                }

            } else if ("ijiajia.qq.share".equals(action) ||
                    "ijiajia.weibo.share".equals(action) ||
                    "ijiajia.weixin.share".equals(action)) {
                // 分享结果广播：切回前台，只在分享的页面提示消息
                bringToFront();
                // Every registered screen comes to the front, but only the one recorded as sharer
                // shows the msg toast. It then clears sharer, so a repeated broadcast shows no
                // toast.
                Bundle bundle = intent.getExtras();
                if (bundle != null && ShareDispatcher.sharer == BaseActivity.this) {
                    ShareDispatcher.sharer = null;
                    showToast(bundle.getString("msg"));
                }
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 该请求码的结果交给 QQ 分享监听处理
        if (shareEnabled && requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, intent,
                    QQShareHelper.getInstance(this).shareListener);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a still-showing dialog before the window goes away, then unregisters the
        // receiver added in initBase.
        hideProgress();
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    /**
     * Restores full opacity after the popup closes by either path: an outside touch or
     * hideSharePopup.
     */
    class SharePopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }

    }
}
