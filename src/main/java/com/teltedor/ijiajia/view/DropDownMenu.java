/*
 * Builds a row of tabs where each tab opens a matching popup view in a shared content area below
 * it. setData must run before any tab can be tapped: it inflates one tab per text and adds every
 * popup to popupContent, hidden. toggleMenu, reached from a tab click, keeps the open tab in
 * currentIndex (-1 when closed). It opens with an animation, switches directly between popups, or
 * closes when the open tab is tapped again. Tapping the mask, or calling closeMenu, also closes
 * it, and the optional listener hears every toggle along with the tab's current text.
 */
package com.teltedor.ijiajia.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltedor.ijiajia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 复合框控件
 */
public class DropDownMenu extends LinearLayout implements View.OnClickListener {

    private LinearLayout tabLayout;  // 上部分的tab 栏
    private FrameLayout contentContainer; // 内容区域容器
    private FrameLayout popupContent;  // 底部弹出内容区域
    private Animation openAnimation, closeAnimation;  // 打开， 关闭动画

    private List<TextView> tabTextViews;  // 每项tab 栏对应的textView 对象
    private List<View> tabItemViews;  // 每项tab 部分 view
    private List<View> popupViews;  // 底部对应的内容view
    /**
     * Index of the tab whose popup is showing, or -1 while the menu is closed; toggleMenu,
     * closeMenu and setTabText all branch on it.
     */
    private int currentIndex = -1;

    private OnMenuOpenListener onOpenListener;  // 打开菜单的监听

    /**
     * Passes a null AttributeSet so that every constructor ends in the three-argument one, which
     * loads the animations and inflates the layout.
     */
    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 初始化展开、收缩动画
        initAnimations();
        // 从xml 填充view
        initViews();
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 加载菜单打开、关闭动画
     */
    private void initAnimations() {
        openAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in);
        closeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out);
    }

    /**
     * 加载自定义的布局文件
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaching the layout to this LinearLayout makes the views found below children of this
        // menu.
        View view = inflater.inflate(R.layout.menu_dropdown, this, true);
        tabLayout = (LinearLayout)view.findViewById(R.id.dropdown_tab_ll);
        contentContainer = (FrameLayout)view.findViewById(R.id.dropdown_contain_fl);
        View maskView = view.findViewById(R.id.dropdown_outside_v);
        popupContent = (FrameLayout)view.findViewById(R.id.dropdown_content_fl);
        // The content area starts hidden; only toggleMenu shows it, and only when no popup is
        // open.
        contentContainer.setVisibility(GONE);
        currentIndex = -1;
        // 点击蒙层关闭界面
        maskView.setOnClickListener(this);
    }

    /**
     * 设置数据源
     *
     * @param tabTexts  菜单文本数据源
     * @param popupViews  菜单对应的弹出内容view集合
     */
    public void setData(List<String> tabTexts, List<View> popupViews) {
        // Tabs and popups are paired by index, so lists of unequal size are rejected; two empty
        // lists pass and give no tabs.
        if(tabTexts == null || popupViews == null || tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal " +
                    "popupViews.size()");
        }

        // A later call replaces the earlier tabs and popups, and the menu starts closed.
        tabLayout.removeAllViews();
        popupContent.removeAllViews();
        contentContainer.setVisibility(GONE);
        currentIndex = -1;
        tabItemViews = new ArrayList<>();
        tabTextViews = new ArrayList<>();
        this.popupViews = new ArrayList<>();
        for(int i = 0, size = tabTexts.size(); i < size; i++) {
            addTab(i, tabTexts.get(i));
            addPopupView(i, popupViews.get(i));
        }
    }

    /**
     * 往菜单栏添加文本
     * @param tabIndex 菜单position
     * @param tabText  菜单文本
     */
    private void addTab(final int tabIndex, String tabText) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent; its size comes from the weighted params passed to addView
        // below.
        View tabItemView = inflater.inflate(R.layout.dropdown_tab_item, null);
        TextView tv = (TextView)tabItemView.findViewById(R.id.dropdown_item_text);
         // tabIndex is final, so each click handler keeps its own tab number; for example, the
         // third tab always toggles index 2.
         tabItemView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 toggleMenu(tabIndex);
             }
         });
        tv.setText(tabText);
        // Inserting at tabIndex matches append order because setData adds tabs 0, 1, 2 and so on
        // in sequence.
        tabTextViews.add(tabIndex, tv);
        tabItemViews.add(tabIndex, tabItemView);
        // A zero width with weight 1 splits the bar evenly, so three tabs each get a third of the
        // width.
        LayoutParams clp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        tabLayout.addView(tabItemView, clp);
    }

    /**
     * 往底部内容区域添加每个菜单的view
     * @param position  菜单对应的postion
     * @param contentView  菜单对应的布件文件
     */
    private void addPopupView(int position, View contentView) {
        contentView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        popupViews.add(contentView);
        // All popups share popupContent, and toggleMenu makes visible only the one for
        // currentIndex.
        popupContent.addView(contentView, position);
        contentView.setVisibility(GONE);
    }

    /**
     * 菜单收缩展开时更新
     */
    final void toggleMenu(int index) {
        // Stays true unless the tapped tab is the one already open; in that case the call closes
        // the menu.
        boolean isOpen = true;
        clearTabSelection();  // 每次刷新前都清除选中状态
        // 有菜单弹出时候
        if(currentIndex != -1) {
            if(currentIndex == index) {
                closeMenu();
                isOpen = false;
            }else {  // 切换到另一item
                // Switching tabs only swaps visibility and does not replay the open animation,
                // because the container is already showing.
                popupViews.get(index).setVisibility(View.VISIBLE);
                popupViews.get(currentIndex).setVisibility(View.GONE);
                tabItemViews.get(index).setSelected(true);
                currentIndex = index;
            }
        }else{  // 无菜单弹出时候
            // 关闭其余view ,防止动画连续显示
            hidePopupViews();
            contentContainer.setVisibility(View.VISIBLE);  // 显示出内容窗口
            popupViews.get(index).setVisibility(View.VISIBLE);  // 找到对应index 处的view
            popupContent.clearAnimation();   // 移除之前的动画
            popupContent.startAnimation(openAnimation);  // 内容区域添加展开动画
            tabItemViews.get(index).setSelected(true);
            currentIndex = index;
        }
        if (onOpenListener!=null) {
            // Fires for opens, switches and closes alike; for example, tapping open tab 1 again
            // reports false, 1 and that tab's text.
            onOpenListener.onItemSelected(isOpen,index,tabTextViews.get(index).getText().toString());
        }
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // Returns early when already closed, so the close animation never plays on a hidden menu.
        if(currentIndex == -1) {
            return;
        }
        clearTabSelection();
        // 开启透明消失动画
        popupContent.clearAnimation();
        popupContent.startAnimation(closeAnimation);
        // The container is hidden right after the close animation starts. The popup itself stays
        // VISIBLE until hidePopupViews runs on the next open.
        contentContainer.setVisibility(View.GONE);
        currentIndex = -1;
    }

    /**
     * 隐藏各个菜单view
     */
    private void hidePopupViews() {
        // popupViews is null until setData has run.
        if(null != popupViews) {
            for(View popupView : popupViews) {
                popupView.clearAnimation();
                popupView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 清除tab 的选中状态
     */
    private void clearTabSelection() {
        if(null != tabItemViews) {
            for (View tabItem: tabItemViews) {
                tabItem.setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the mask is registered with this listener in initViews, so any other id does
        // nothing.
        switch (v.getId()){
            case R.id.dropdown_outside_v :
                closeMenu();
                break;
        }
    }

    /**
     * 设置当前选中tab 的文本
     */
    public void setTabText(String tab) {
        // Empty text is ignored, and the label changes only while a tab is open; that tab is the
        // one renamed.
        if (TextUtils.isEmpty(tab)) {
            return;
        }
        if (currentIndex==-1) {
            return;
        }else{
            tabTextViews.get(currentIndex).setText(tab);
        }
    }

    /**
     * 监听点击菜单的回调
     */
    public interface OnMenuOpenListener {

        /**
         *
         * @param isOpen 是否打开
         * @param index  打开第几个菜单
         * @param menu   菜单名字
         */
        void onItemSelected(boolean isOpen,int index, String menu);
    }

    /** 设置打开菜单栏回调监听
     */
    public void setOnOpenListener(OnMenuOpenListener listener) {
        // Passing null stops the callbacks, because toggleMenu checks for null.
        onOpenListener=listener;
    }

}
