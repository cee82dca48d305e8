/*
 * Loads and deletes the stored user's reservation records for a reservation view. List replies
 * reach handleList through ListPageResponseListener or, when offline, from the cache. A delete
 * reply goes to DeleteResponseListener, which on success calls loadList(1, false) to reload the
 * first page straight from the network queue.
 */
package com.teltedor.ijiajia.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.teltedor.ijiajia.activity.AccountContract;
import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.model.Reservation;
import com.teltedor.ijiajia.d.factory.ReservationRequestFactory;
import com.teltedor.ijiajia.net.api.ReservationRequestApi;
import com.teltedor.ijiajia.util.ResponseParser;

import java.util.List;

/**
 * 记录列表
 */
public class RecordPresenter extends BasePresenter {
    private ReservationRequestApi repository = new ReservationRequestFactory();
    AccountContract.ReservationView view;

    /**
     * The single-argument form leaves view null, while handleList and load-more need it, so the
     * two-argument constructor is the one to use.
     */
    public RecordPresenter(Context context) {
        super(context);
    }

    public RecordPresenter(Context context, AccountContract.ReservationView reservationView) {
        this(context);
        this.view = reservationView;
    }

    /**
     * 加载记录
     *
     * @param type   1 刷新, 2 加载更多
     * @param cached 无网络时读取缓存
     */
    void loadList(int type, boolean cached) {
        // Refresh asks for page 0, and load-more asks the view for its page number.
        int page = 0;
        if (type == 2) {
            page = view.getPage();
        }
        Request request = repository.requestReservationList(getUserId(), page, pageSize,
                new ListPageResponseListener(this, type), new RecordErrorListener(this));
        if (cached) {
            String response = executeRequest(request);
            if (!TextUtils.isEmpty(response)) {
                // A cached body is applied only for a refresh (type 1).
                if (type != 2) {
                    handleList(response, type);
                }
            }
        } else if (request != null) {
            requestQueue.add(request);
        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        loadList(1, true);
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        loadList(2, true);
    }


    /**
     * 删除记录
     *
     * @param id 记录ID
     */
    public void deleteRecord(long id) {
        // Deletes have no cache fallback, and the request is queued only when the factory returns
        // a non-null one.
        Request request = repository.requestReservationDelete(id, new DeleteResponseListener(this), new DeleteErrorListener(this));
        if (request != null) {
            requestQueue.add(request);
        }
    }

    /**
     * 解析并显示记录
     */
    void handleList(String response, int type) {
        ApiResponse<List<Reservation>> reservations = ResponseParser.parseReservations(response);
        if (reservations != null) {
            if ("10000".equals(reservations.getCode())) {
                // finishLoading runs only when the code is "10000"; other codes and null parses
                // just show a toast.
                view.finishLoading();
                if (type == 1) {
                    view.showItems(reservations.getData());
                } else {
                    view.appendItems(reservations.getData());
                }
            } else {
                view.showToast(reservations.getMessage());
            }
        } else {
            view.showToast("数据异常");
        }
    }
}
