/*
 * Loads pages of messages for the current city and shows them on a message list view. Both refresh
 * and loadMore go through the offline-aware executeRequest. Online replies arrive through
 * ListResponseListener, cached ones are handled at once, and both end in handleList.
 */
package com.teltedor.ijiajia.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.model.AppConfig;
import com.teltedor.ijiajia.model.Message;
import com.teltedor.ijiajia.d.factory.MessageRequestFactory;
import com.teltedor.ijiajia.net.api.MessageRequestApi;
import com.teltedor.ijiajia.housetype.view.MessageListView;
import com.teltedor.ijiajia.util.ResponseParser;

import java.util.List;

public class ListPresenter extends BasePresenter {
    private MessageRequestApi repository;
    MessageListView view;

    /**
     * Private, so every instance gets a view through the public constructor.
     */
    private ListPresenter(Context context) {
        super(context);
        repository = new MessageRequestFactory();
    }

    public ListPresenter(Context context, MessageListView loadDataView) {
        this(context);
        this.view = loadDataView;
    }

    /**
     * 加载列表
     *
     * @param type   1 刷新, 2 加载更多
     * @param cached 无网络时读取缓存
     */
    private void loadList(int type, boolean cached) {
        // Load-more sends the number of items already shown as the page value; with 10 items
        // shown, page 10 is requested.
        int page = 0;
        if (type == 2) {
            // 加载更多时初始化page参数
            page = view.getItemCount();
        }
        int cityId = AppConfig.CityInfo.cityId;
        Request request = repository.requestMessageList(cityId, page, pageSize,
                new ListResponseListener(this, type), new ListErrorListener(this));

        if (cached) {
            String response = executeRequest(request);
            if (!TextUtils.isEmpty(response)) {
                // A cached body is applied as a refresh or an append, as the listener would.
                handleList(response, type);
            }
        } else if (request != null) {
            // This path skips the offline cache lookup and only queues the request; refresh and
            // loadMore never take it.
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
     * 解析并显示列表
     */
    void handleList(String response, int type) {
        ApiResponse<List<Message>> messages = ResponseParser.parseMessages(response);
        if (messages != null) {
            if ("10000".equals(messages.getCode())) {
                // showLoading is called only after a successful parse, before the data is set.
                view.showLoading();
                if (type == 1) {
                    view.showList(messages.getData(), imageLoader);
                } else {
                    view.appendList(messages.getData(), imageLoader);
                }
            } else {
                view.showError(messages.getMessage());
            }
        } else {
            view.showError("数据异常");
        }
    }
}
