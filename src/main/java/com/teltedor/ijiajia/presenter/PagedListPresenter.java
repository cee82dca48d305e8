/*
 * Loads pages of notices for the stored user and shows them on a notice list view. Each load
 * builds a request with the current user id and hands it to executeRequest. Online replies come
 * back through PagedListResponseListener, while an offline cached body is handled directly.
 * handleList then replaces or appends the list by load type.
 */
package com.teltedor.ijiajia.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.model.Notice;
import com.teltedor.ijiajia.d.factory.MessageRequestFactory;
import com.teltedor.ijiajia.net.api.MessageRequestApi;
import com.teltedor.ijiajia.housetype.view.NoticeListView;
import com.teltedor.ijiajia.util.ResponseParser;

import java.util.List;

/**
 * 分页列表
 */
public class PagedListPresenter extends BasePresenter {
    private MessageRequestApi repository = new MessageRequestFactory();
    NoticeListView view;

    /**
     * This constructor leaves view null, so refresh and loadMore need the two-argument one.
     */
    public PagedListPresenter(Context context) {
        super(context);

    }

    public PagedListPresenter(Context context, NoticeListView loadDataView) {
        this(context);
        this.view = loadDataView;
    }

    /**
     * 加载列表
     *
     * @param type 1 刷新, 2 加载更多
     */
    private void loadList(int type) {

        int page = 0;
        if (type == 2) {
            // Load-more uses the count of shown items as the page value; for example, 20 items
            // gives page 20.
            page = view.getItemCount();
        }
        String response = executeRequest(repository.requestNoticeList(getUserId(), page, pageSize,
                new PagedListResponseListener(this, type), new PagedListErrorListener(this)));
        if (!TextUtils.isEmpty(response)) {
            // A cached body is applied only for a refresh (type 1).
            if (type != 2) {
                handleList(response, type);
            }
        }
    }

    final void handleList(String response, int type) {
        ApiResponse<List<Notice>> notices = ResponseParser.parseNotices(response);
        if (notices != null) {
            if ("10000".equals(notices.getCode())) {
                view.showLoading();
                if (type == 1) {
                    view.showList(notices.getData());
                } else {
                    view.appendList(notices.getData());
                }
            } else {
                view.showError(notices.getMessage());
            }
        } else {
            view.showError("数据异常");
        }
    }

    public void refresh() {
        loadList(1);
    }

    public void loadMore() {
        loadList(2);
    }

    @Override
    public long getUserId() {
        // Preferences are initialised before the read, and -1 comes back when no user id is
        // stored.
        userPrefs.initPreferences(context);
        return userPrefs.getLong("user_id", -1L);
    }
}
