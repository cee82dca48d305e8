/*
 * Drives the free-quote screen. The constructor queues the apply-count request at once.
 * submitQuote validates phone, city and area before queuing the quote request, and buildSummary
 * turns a returned PriceQuote into per-room total rows. Replies come back through the Count and
 * Quote listener classes, which read the package-visible view and quoteView fields directly. The
 * only constructor shown sets quoteView and calls it immediately, so it must not be null.
 */
package com.teltedor.ijiajia.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.teltedor.ijiajia.activity.AccountContract.CountView;
import com.teltedor.ijiajia.activity.AccountContract.DecoratePriceView;
import com.teltedor.ijiajia.d.factory.QuoteRequestFactory;
import com.teltedor.ijiajia.model.PriceDetail;
import com.teltedor.ijiajia.model.PriceQuote;
import com.teltedor.ijiajia.net.api.QuoteRequestApi;
import com.teltedor.ijiajia.util.HighlightUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 免费报价功能逻辑
 */

public class FreeQuotePresenter extends BasePresenter {

    /**
     * The count listeners check this before quoteView. When it is set, the count goes here and
     * quoteView gets no count.
     */
    CountView view;
    /**
     * Cached rows reused across quotes: they are built once, and later calls only overwrite their
     * prices.
     */
    private List<PriceDetail> summaryItems;
    private QuoteRequestApi quoteApi = new QuoteRequestFactory();
    DecoratePriceView quoteView;

    public FreeQuotePresenter(Context context, DecoratePriceView quoteView) {
        super(context);
        this.quoteView = quoteView;
        loadCount();
        // Runs right after the count request is queued, before any count reply can arrive.
        this.quoteView.setLoading(false);
    }

    public void submitQuote() {
        String phoneNumber = this.quoteView.getPhone();
        int cityId = this.quoteView.getCityId();
        int area = this.quoteView.getArea();
        // Checks run in order and stop at the first failure, so only one toast shows. Area must
        // lie in 30..500 inclusive: 30 and 500 pass, while 29 and 501 are rejected.
        if (TextUtils.isEmpty(phoneNumber)) {
            this.quoteView.showToast("请输入手机号码");
        } else if (!HighlightUtil.isValidPhone(phoneNumber)) {
            this.quoteView.showToast("手机号码不正确");
        } else if (cityId <= 0) {
            this.quoteView.showToast("请选择城市");
        } else if (area < 30) {
            this.quoteView.showToast("房屋面积不能小于30");
        } else if (area > 500) {
            this.quoteView.showToast("房屋面积不能大于500");
        } else {
            Request<String> request = quoteApi.requestQuote(cityId,
                    area,
                    phoneNumber,
                    new QuoteResponseListener(this),
                    new QuoteErrorListener(this));
            // A null request from the factory is dropped without a toast.
            if (request != null) {
                requestQueue.add(request);
            }
        }
    }

    public void loadCount() {
        Request<String> request =
                quoteApi.requestApplyCount(new CountResponseListener(this),
                        new CountErrorListener(this));
        if (request != null) {
            requestQueue.add(request);
        }
    }

    /**
     * Returns null for null input. Otherwise it returns the same list instance on every call, so a
     * caller holding an earlier result sees its prices change.
     */
    List<PriceDetail> buildSummary(PriceQuote data) {
        if (data == null) {
            return null;
        }
        // The first call creates six labelled rows. Their index order must match the order of the
        // price getters read below, or totals land on the wrong labels.
        if (summaryItems == null) {
            summaryItems = new ArrayList<>();
            summaryItems.add(new PriceDetail("卧室总价:"));
            summaryItems.add(new PriceDetail("客厅总价:"));
            summaryItems.add(new PriceDetail("厨房总价:"));
            summaryItems.add(new PriceDetail("卫生间总价:"));
            summaryItems.add(new PriceDetail("阳台总价:"));
            summaryItems.add(new PriceDetail("其他预算总价:"));
        }
        summaryItems.get(0).setTotalPrice(data.getBedroomPrice());
        summaryItems.get(1).setTotalPrice(data.getParlourDiningRoomPrice());
        summaryItems.get(2).setTotalPrice(data.getKitchenPrice());
        summaryItems.get(3).setTotalPrice(data.getRestRoomPrice());
        summaryItems.get(4).setTotalPrice(data.getBalconyPrice());
        summaryItems.get(5).setTotalPrice(data.getOtherPrice());
        return summaryItems;
    }
}
