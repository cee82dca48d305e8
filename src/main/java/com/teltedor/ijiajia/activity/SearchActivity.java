/*
 * A search screen that switches between a history list and a frame hosting KeywordSearchFragment.
 * The list has a footer holding a clear button and a grid of hot keywords. History is read from
 * SearchHistoryDbHelper on a thread-pool AsyncTask and handed to showHistory on the main thread,
 * and the hot keywords come from the launching intent's "keywords" extra. search trims the typed
 * text: empty input reloads the history view, and any other input goes to the fragment, shows the
 * frame and stores the keyword with the current time.
 */
package com.teltedor.ijiajia.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.adapter.CountAwareBaseAdapter;
import com.teltedor.ijiajia.adapter.SearchHistoryAdapter;
import com.teltedor.ijiajia.adapter.SearchHotAdapter;
import com.teltedor.ijiajia.fragment.KeywordSearchFragment;
import com.teltedor.ijiajia.model.SearchHistory;
import com.teltedor.ijiajia.parser.SearchHistoryDbHelper;
import com.teltedor.ijiajia.view.ClearEditText;
import com.teltedor.ijiajia.view.NoScrollGridView;

import java.util.Date;
import java.util.List;

public class SearchActivity extends BaseActivity {

    private KeywordSearchFragment searchFragment;

    /**
     * This is the activity itself, assigned in findViews before any adapter or the history store
     * needs it.
     */
    private Context context;
    ClearEditText searchEditText ; //关键字
    private ImageView backImage;

    TextView clearView;
    private NoScrollGridView hotGridView;
    private ListView historyListView;

    private ImageView mapImage;

    private FrameLayout frameLayout;

    SearchHistoryAdapter historyAdapter;

    SearchHotAdapter hotAdapter;
    /**
     * A shared instance used on the main thread for saving and clearing, and from
     * HistoryLoadTask's worker thread for reading.
     */
    private SearchHistoryDbHelper historyStore;

    private View.OnClickListener clickListener = new SearchClickListener(this);

    private CountAwareBaseAdapter.CountChangeListener itemCallback = new SearchCountListener(this);

    private TextView.OnEditorActionListener editorListener = new SearchEditorActionListener(this);

    private TextWatcher textWatcher = new SearchTextWatcher(this);

    private AdapterView.OnItemClickListener historyItemListener = new SearchHistoryItemClickListener(this);

    private AdapterView.OnItemClickListener hotItemListener = new SearchSuggestItemClickListener(this);

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_search);
        context = this;
        // The store is obtained in findViews, so it exists before initParams starts the first
        // HistoryLoadTask.
        historyStore = SearchHistoryDbHelper.getInstance(context);
        searchEditText = (ClearEditText) findViewById(R.id.search_et);
        mapImage = (ImageView) findViewById(R.id.search_map_img);
        historyListView = (ListView) findViewById(R.id.search_history_lv);
        frameLayout = (FrameLayout) findViewById(R.id.search_frame);
        backImage = (ImageView) findViewById(R.id.search_plot_back_img);
        // The footer is added here so clearView and hotGridView exist before setListeners. It also
        // comes before showHistory calls setAdapter, which older ListView versions require for
        // footers.
        initFooter();

    }

    private void initFooter() {
        View footerView = getLayoutInflater().inflate(R.layout.footer_search, null);
        clearView = (TextView) footerView.findViewById(R.id.search_clear_tv);
        hotGridView = (NoScrollGridView) footerView.findViewById(R.id.search_hot_gv);
        historyListView.addFooterView(footerView);
    }

    @Override
    protected void setListeners() {
        mapImage.setOnClickListener(clickListener);
        clearView.setOnClickListener(clickListener);
        searchEditText.setOnEditorActionListener(editorListener);
        searchEditText.addTextChangedListener(textWatcher);
        historyListView.setOnItemClickListener(historyItemListener);
        hotGridView.setOnItemClickListener(hotItemListener);
        backImage.setOnClickListener(clickListener);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        // The screen starts on the history list, with the search frame hidden until a search runs.
        frameLayout.setVisibility(View.GONE);
        historyListView.setVisibility(View.VISIBLE);
        // 加载历史记录
        new HistoryLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        // Without extras the hot grid gets no adapter and stays empty.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            List<String> keywords = data.getStringArrayList("keywords");
            showHotKeywords(keywords);
        }

        // search calls into searchFragment, so the fragment must be created here before any search
        // runs. It sits in the hidden frame until showSearchFrame reveals it.
        searchFragment = new KeywordSearchFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.search_frame, searchFragment)
                .commit();
    }

    @Override
    protected void saveState(Bundle state) {

    }

    /**
     * The first call creates the adapter and registers the count listener, and later calls hand
     * the new list to setItems.
     */
    public void showHistory(List<SearchHistory> histories) {
        if (historyAdapter == null) {
            historyAdapter = new SearchHistoryAdapter(this, histories);
            historyListView.setAdapter(historyAdapter);
            historyAdapter.setCountChangeListener(itemCallback);
            historyAdapter.notifyDataSetChanged();
        } else {
            historyAdapter.setItems(histories);
        }
    }

    public void search() {
        String keyword = searchEditText.getText().toString().trim();

        // Text of only spaces becomes empty after the trim, for example "  " becomes "", and goes
        // back to the history list.
        if (TextUtils.isEmpty(keyword)) {
            reloadHistory("搜索字符不能为空");
        } else {
            // The fragment is told first, then the frame is shown, then the entry is saved. The
            // list only shows the new entry after the next reloadHistory.
            searchFragment.onKeywordChanged(keyword);
            showSearchFrame();
            // save history
            historyStore.saveHistory(new SearchHistory(keyword, new Date().getTime()));

        }
    }

    public void showHotKeywords(List<String> keywords) {
        if (hotAdapter == null) {
            hotAdapter = new SearchHotAdapter(context, keywords);
            hotGridView.setAdapter(hotAdapter);
        } else {
            hotAdapter.setItems(keywords);
        }
    }

    public void showSearchFrame() {
        frameLayout.setVisibility(View.VISIBLE);
        historyListView.setVisibility(View.GONE);
    }

    /**
     * The whole history is read again in the background, while the switch back to the list happens
     * at once. The list content changes when the task finishes.
     */
    public void reloadHistory(String message) {
        // 获取历史记录
        new HistoryLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        frameLayout.setVisibility(View.GONE);
        historyListView.setVisibility(View.VISIBLE);
    }

    public void clearHistory() {
        // The store is cleared on the main thread, then null is passed to showHistory as the new
        // list.
        historyStore.clearHistory();
        showHistory(null);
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

    /**
     * 显示历史记录
     */
    private class HistoryLoadTask extends AsyncTask<Void, Void, List<SearchHistory>> {
        @Override
        protected List<SearchHistory> doInBackground(Void... params) {
            return loadHistory(params);
        }

        /**
         * Runs on the worker thread through doInBackground and reads every stored entry. A new
         * task is created for each load because an AsyncTask instance can execute only once.
         */
        protected List<SearchHistory> loadHistory(Void... params) {
            return historyStore.getAllHistory();
        }

        @Override
        protected void onPostExecute(List<SearchHistory> histories) {
            deliverResult(histories);
        }

        /**
         * Runs on the main thread through onPostExecute, so showHistory can touch the views.
         */
        protected void deliverResult(List<SearchHistory> histories) {
            super.onPostExecute(histories);
            showHistory(histories);
        }
    }
}
