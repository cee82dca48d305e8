/*
 * Keyword search results for the current city, kept in premiseList and shown through a
 * PlotSearchAdapter. onKeywordChanged stores the keyword and restarts from the first page.
 * loadData(boolean) sends HttpApi.requestKeywordSearch with a KeywordSearchResponseListener and a
 * KeywordSearchErrorListener bound to this fragment. onDataLoaded merges a received list: the
 * first one becomes premiseList, and later ones replace or extend it. Page views are reported to
 * StatService in onResume and onPause.
 */
package com.teltedor.ijiajia.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.adapter.PlotSearchAdapter;
import com.teltedor.ijiajia.model.AppConfig;
import com.teltedor.ijiajia.model.RoomLayout;
import com.teltedor.ijiajia.parser.LogUtil;
import com.teltedor.ijiajia.util.HttpApi;

import java.util.ArrayList;

/**
 * Keyword search list with pull-to-refresh and load-more switched off; results only arrive through
 * onKeywordChanged.
 */
public class KeywordSearchFragment extends BasePullRefreshFragment {
	/**
	 * Set in setupViews. loadData and onDataLoaded use it to inflate views and build the adapter,
	 * so setupViews must run before them.
	 */
	Context context;
	private PlotSearchAdapter adapter;
	private String keyword;
	private int pageNum = 0;
	private int cityId = 0;

	boolean hasMore = true;

	ArrayList<RoomLayout> premiseList = new ArrayList<>();
	private ArrayList<String> historyList = new ArrayList<>();
	
	@Override
	void setupViews() {
		context = getActivity();

		refreshListView.setPullLoadEnabled(false);
		refreshListView.setPullRefreshEnabled(false);
	}

	@Override
	void loadData() {
		// Read on each loadData call, so a later city change applies only from the next call.
		cityId = AppConfig.CityInfo.cityId;

		// Shown by the base class when the list has no rows.
		View noDataView = LayoutInflater.from(context).inflate(R.layout.init_no_search_data, null);
		setEmptyView(noDataView);

		// Until onKeywordChanged has supplied a keyword, this makes no request.
		loadData(true);
	}

	@Override
	void bindListView(ListView listView) {
		refreshListView.setPullRefreshEnabled(false);
		refreshListView.setPullLoadEnabled(false);
		// Scroll loading is also disabled here, so loadMore is not triggered by scrolling.
		refreshListView.setScrollLoadEnabled(false);
	}

	@Override
	void loadMore() {
		loadData(false);
	}

	@Override
	void loadFirstPage() {
		loadData(true);
	}

	@Override
	boolean needsReload() {
		// True while nothing has been loaded yet.
		return premiseList.size() <= 0;
	}

	protected void loadData(boolean refresh) {
		// A refresh, or an empty list, restarts from page 0.
		if(refresh || premiseList.size() == 0){
            pageNum = 0;
        } else {
            pageNum++;
        }

		// With an empty or null keyword no request is made and the list stays as it is.
		if(!TextUtils.isEmpty(keyword)) {
            // Each call creates a new listener pair bound to this fragment and to the refresh
            // flag.
            HttpApi.requestKeywordSearch(keyword, "0", cityId, "", new KeywordSearchResponseListener(this, refresh), new KeywordSearchErrorListener(this));
        }
	}

	public void onDataLoaded(ArrayList<RoomLayout> list, boolean refresh) {
		// On the first load the received list itself becomes premiseList and the adapter holds
		// that same object.
		if (adapter == null || premiseList.size() == 0) {
			// Reached whenever no adapter exists yet or the list is empty, whatever refresh says;
			// a new adapter is built each time.
			premiseList = list;
			adapter = new PlotSearchAdapter(context, premiseList);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(itemClickListener);
		} else {
			// A refresh replaces the rows; otherwise the new page is appended.
			if (refresh) {
				// For example, with 10 rows a refresh bringing 4 leaves 4, while a load-more
				// bringing 4 gives 14.
				premiseList.clear();
				pageNum = 0;
			} else {
				pageNum ++;
			}

			premiseList.addAll(list);
			adapter.setPlots(premiseList);
		}
	}

	/**
	 * 关键字改变回调
	 */
	public void onKeywordChanged(String keyword)
	{

		// keyword+"" logs "null" instead of passing null.
		LogUtil.warn("callback", keyword+"");
		this.keyword =keyword;
		// Stores the keyword first, then reloads from page 0 with it.
		loadFirstPage();
	}

	/**
	 * Initialized at construction, so it is non-null when onDataLoaded attaches it.
	 */
	protected AdapterView.OnItemClickListener itemClickListener = new KeywordSearchItemClickListener(this);

	@Override
	public void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause must stay paired for the same fragmentName.
		StatService.onPageStart(getContext(), fragmentName);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getContext(), fragmentName);
	}
}
