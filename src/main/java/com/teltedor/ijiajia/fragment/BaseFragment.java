/*
 * Base for fragments that build their view once, keep it when the view is recreated, and load data
 * only once the view exists and the user can see it. On its first call, onCreateView gets the root
 * view from createContentView, finds the shared header and tip views, builds the share popup if
 * enabled, then calls initViews. On every call it detaches the cached view from any old parent,
 * calls initData and tries a load. setUserVisibleHint and loadIfVisible share the viewCreated and
 * dataLoaded flags, so loadData runs at most once per instance, whichever of the two events comes
 * last.
 */
package com.teltedor.ijiajia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.parser.KeyboardUtil;
import com.teltedor.ijiajia.util.ToastUtils;

public abstract class BaseFragment extends Fragment {
    protected View contentView;// Fragment根布局
    protected TextView titleView;// Fragment标题
    protected ScrollView tipLayout;// 提示布局
    protected LinearLayout tipContentLayout; // 提示内容布局
    protected TextView tipContentView; // 提示内容
    protected boolean viewCreated;// 界面已经创建
    protected boolean dataLoaded;// 数据已经加载

    protected boolean shareEnabled;// 是否开启分享功能
    protected LinearLayout[] shareItems;// 朋友圈、微信好友、QQ好友、微博分享区域

    // 分享Popup
    private PopupWindow sharePopup;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the view; later calls after onDestroyView reuse the same
        // contentView, so initViews runs once per instance.
        if (contentView == null) {
            contentView = createContentView(inflater, container);
            titleView = (TextView) contentView.findViewById(R.id.fragment_header_title_tv);
            tipLayout = (ScrollView) contentView.findViewById(R.id.tip_layout);
            tipContentLayout = (LinearLayout) contentView.findViewById(R.id.tip_content_ll);
            tipContentView = (TextView) contentView.findViewById(R.id.tip_content_tv);
            // shareEnabled must be true before the first onCreateView; set later, the popup is
            // never built, sharePopup stays null and showSharePopup does nothing.
            if (shareEnabled) {
                initSharePopup();
            }
            initViews();
        }
        // A reused view may still belong to the previous container, and adding a view that has a
        // parent throws, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        viewCreated = true;
        // Unlike initViews, initData runs on every view creation, with whatever savedInstanceState
        // the framework passes, possibly null.
        initData(savedInstanceState);
        loadIfVisible();
        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Handles visibility arriving after the view exists; if the hint arrives first,
        // loadIfVisible in onCreateView does the load instead.
        if (isVisibleToUser && viewCreated && !dataLoaded) {
            loadData();
            dataLoaded = true;
        }
    }

    private void loadIfVisible() {
        if (viewCreated && getUserVisibleHint() && !dataLoaded) {
            loadData();
            dataLoaded = true;
        }
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initViews();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void loadData();

    protected void initSharePopup() {
        // Inflated without a parent, so the popup's size comes only from the MATCH_PARENT by
        // WRAP_CONTENT given to the PopupWindow below.
        View layoutView = getLayoutInflater(getArguments()).inflate(R.layout.pop_share, null);
        // The slots are always filled in this fixed order, so an index into shareItems always
        // means the same share target.
        shareItems = new LinearLayout[4];
        shareItems[0] = (LinearLayout) layoutView.findViewById(R.id.share_pengyou);
        shareItems[1] = (LinearLayout) layoutView.findViewById(R.id.share_weixin);
        shareItems[2] = (LinearLayout) layoutView.findViewById(R.id.share_qq);
        shareItems[3] = (LinearLayout) layoutView.findViewById(R.id.share_weibo);
        sharePopup = new PopupWindow(layoutView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sharePopup.setOnDismissListener(new DismissListener());
        // A background plus focusable and outside-touchable lets a touch outside or the back key
        // dismiss the popup, and every dismissal reaches DismissListener.
        sharePopup.setBackgroundDrawable(getResources().getDrawable(R.color.colorTransparent));
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setAnimationStyle(R.style.PopBottom);
        sharePopup.update();
    }

    // 显示分享Popup
    protected void showSharePopup() {
        // The keyboard is hidden first so it does not cover the bottom-anchored popup; the
        // isShowing check avoids showing it twice.
        if (sharePopup != null && !sharePopup.isShowing()) {
            KeyboardUtil.hideSoftInput(getContext(), contentView);
            setWindowAlpha(0.5f);
            sharePopup.showAtLocation(contentView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        }
    }

    // 隐藏分享Popup
    protected void hideSharePopup() {
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
    }

    /**
     * Changes the alpha of the whole activity window, not just this fragment, so it needs the
     * fragment to be attached; 0.5 dims while sharing, 1.0 restores.
     */
    public void setWindowAlpha(float alpha) {
        Window window = getActivity().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * The window is restored here for every dismissal path, whether hideSharePopup, an outside
     * touch or the back key.
     */
    class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saving is left entirely to subclasses through saveState.
        saveState(outState);
    }

    protected abstract void saveState(Bundle outState);

    protected void showToast(CharSequence message) {
        ToastUtils.show(getContext(), message);
    }

    protected void setTitle(CharSequence title) {
        // A null or empty title leaves the header as it was, visibility included, so this never
        // hides the title.
        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    protected void setTipContent(CharSequence message) {
        // Only the text changes; tipLayout's visibility is left to the caller.
        if (!TextUtils.isEmpty(message) && tipContentView != null)
            tipContentView.setText(message);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
