/*
 * Loads panorama list pages for a view that has a drop-down filter and a keyword box. refresh and
 * loadMore use keyword search when the view holds a keyword and the filter query otherwise. Both
 * paths end in handleItems, either directly from a cached body or later from a response listener.
 * The filter ids are copied from the menu only on confirm, so each load uses the last confirmed
 * values.
 */
package com.teltedor.ijiajia.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.teltedor.ijiajia.activity.AccountContract;
import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.model.AppConfig;
import com.teltedor.ijiajia.model.PanoItem;
import com.teltedor.ijiajia.d.net.FilterMenuController;
import com.teltedor.ijiajia.d.factory.HouseListRequestFactory;
import com.teltedor.ijiajia.net.api.VrListRequestApi;
import com.teltedor.ijiajia.util.ResponseParser;

import java.util.List;

/**
 *全景列表
 */
public class ItemPresenter extends BasePresenter implements FilterMenuController.FilterConfirmListener {
    private VrListRequestApi repository = new HouseListRequestFactory();
    /**
     * Each filter id stays -1 until the user first confirms the filter menu.
     */
    private int areaId=-1;
    private int layoutId=-1;
    private int styleId=-1;
    AccountContract.PanoView view;// 回调
    private FilterMenuController selector;

    /**
     * This constructor leaves view and selector null, so refresh, loadMore and onConfirm need the
     * two-argument constructor.
     */
    public ItemPresenter(Context context) {
        super(context);
    }

    /**
     * Builds a three-tab filter menu in the view's drop-down menu, with this presenter as its confirm
     * listener.
     */
    public ItemPresenter(Context context, AccountContract.PanoView panoView) {
        this(context);
        this.view = panoView;
        selector = new FilterMenuController(this.context, view.getDropDownMenu());
        selector.setupThreeTabs();
        selector.setConfirmListener(this);
    }

    /**
     * 按筛选条件加载全景列表
     *
     * @param type 1 刷新, 2 加载更多
     */
    private void loadPage(int type) {
        // A refresh always asks for page 0, while load-more takes the page number from the view,
        // so the view keeps the paging count.
        int page = 0;
        if (type == 2) {
            page = view.getPage();
        }
        String response = executeRequest(repository.requestLayoutList(AppConfig.CityInfo.cityId, areaId, layoutId, styleId, page,
                pageSize, new ItemListResponseListener(this, type), new ItemErrorListener(this)));
        // A non-empty result means the device is offline and the body came from the cache; online,
        // executeRequest returns null and the listener calls handleItems later.
        if (!TextUtils.isEmpty(response)) {
            handleItems(response, type);
        }
    }

    /**
     * 根据关键字加载全景列表
     *
     * @param keyword 关键字
     * @param type    1 刷新, 2 加载更多
     */
    private void loadPageByKeyword(String keyword, int type) {
        int page = 0;
        if (type == 2) {
            page = view.getPage();
        }
        String response = executeRequest(repository.requestVrList(keyword, page, pageSize,
                new ItemPageResponseListener(this, type), new ItemPageErrorListener(this)));
        if (!TextUtils.isEmpty(response)) {
            handleItems(response, type);
        }
    }

    void handleItems(String response, int type) {
        ApiResponse<List<PanoItem>> vrTours = ResponseParser.parseVrTours(response);
        // Only code "10000" counts as success; type 1 replaces the shown items and any other type
        // appends.
        if (vrTours != null && "10000".equals(vrTours.getCode())) {
            if (type == 1) {
                view.showItems(vrTours.getData(), imageLoader);
            } else {
                view.appendItems(vrTours.getData(), imageLoader);
            }
        } else {
            // A null parse result gives the constant failure text; otherwise the server's message
            // is shown.
            view.showToast(vrTours != null ? vrTours.getMessage() : "加载失败");
        }
    }

    public void refresh() {
        // An empty or null keyword falls back to the filter query.
        String keyword = view.getKeyword();
        if (TextUtils.isEmpty(keyword)) {
            loadPage(1);
        } else {
            loadPageByKeyword(keyword, 1);
        }
    }

    public void loadMore() {
        String keyword = view.getKeyword();
        if (TextUtils.isEmpty(keyword)) {
            loadPage(2);
        } else {
            loadPageByKeyword(keyword, 2);
        }
    }

    @Override
    public void onConfirm() {
        // The three ids are copied before refresh so the request built in loadPage carries the
        // newly confirmed values.
        areaId = selector.getAreaId();
        layoutId = selector.getLayoutId();
        styleId = selector.getStyleId();
        refresh();
    }
}
