/*
 * Shows a paged list of VR items for one house layout id. loadData reads the id from the
 * arguments. loadData(refresh) then picks the page number and sends HttpApi.requestVrList with a
 * VrListResponseListener and a VrListErrorListener. The response listener passes rows to
 * onDataLoaded and sets hasMore, and the error listener shows the no-network page. Page visits are
 * also reported to StatService in onResume and onPause.
 */
package com.teltedor.ijiajia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.adapter.VrListAdapter;
import com.teltedor.ijiajia.model.HouseLayoutInfo;
import com.teltedor.ijiajia.util.HttpApi;

import java.util.ArrayList;

/**
 * Paged list of items for one house layout id, loaded through HttpApi.requestVrList.
 */
public class VrListFragment extends BasePullRefreshFragment {
	/**
	 * Set from getActivity() in setupViews; the listeners read it for toasts and for opening
	 * links.
	 */
	Context context;
	private String houseLayoutId;
	private VrListAdapter adapter;
	/**
	 * Zero-based page index of the latest request: 0 on a refresh or while the list is empty,
	 * increased by one for each next-page request.
	 */
	private int pageNum = 0;

	/**
	 * Written by VrListResponseListener: true after a page with rows, false after an empty one; it
	 * is then passed to finishRefresh.
	 */
	boolean hasMore = true;

	/**
	 * Starts empty, which makes needsReload true and sends the first reply down onDataLoaded's
	 * first-load branch.
	 */
	ArrayList<HouseLayoutInfo> houseLayoutList = new ArrayList<>();
	/**
	 * The id is stored under "houselayout_id" and read back in loadData; without arguments it
	 * stays null and is passed as such.
	 */
	public static VrListFragment newInstance(String houseLayoutId) {
		VrListFragment fragment = new VrListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("houselayout_id", houseLayoutId);
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	void setupViews() {
		context = getActivity();
		setupListView(listView, context, true);
	}

	@Override
	void loadData() {
		Bundle bundle = getArguments();
		if(bundle != null) {
			houseLayoutId = bundle.getString("houselayout_id");
		}

		loadData(true);
	}

	/**
	 * Nothing is bound here; the adapter and click listener are attached in onDataLoaded once the
	 * first rows arrive.
	 */
	@Override
	void bindListView(ListView listView) {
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
		// True while no rows are held, including after an empty first page.
		return houseLayoutList.size() <= 0;
	}

	protected void loadData(boolean refresh) {
		// A refresh, or an empty list, restarts from page 0; otherwise the next page number is
		// requested.
		if(refresh || houseLayoutList.size() == 0){
            pageNum = 0;
        } else {
            // Example: with page 0 already shown, loadMore asks for page 1 and then page 2. The
            // number changes before the request is sent, not when its reply comes back.
            pageNum++;
        }

		// A new pair of listeners is made for each request, each holding this fragment and this
		// call's refresh flag.
		HttpApi.requestVrList(houseLayoutId,pageNum,new VrListResponseListener(this, refresh), new VrListErrorListener(this));
	}

	public void onDataLoaded(ArrayList<HouseLayoutInfo> list,boolean refresh) {
		// On the first load the received list itself becomes houseLayoutList and the adapter holds
		// that same object.
		if(adapter == null || houseLayoutList.size() == 0) {
			houseLayoutList = list;
			adapter = new VrListAdapter(context, houseLayoutList);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(itemClickListener);
		} else{
			// A refresh while rows are shown replaces them: the list is cleared, pageNum goes back
			// to 0, and then the new page is added.
			if(refresh){
				houseLayoutList.clear();
				pageNum = 0;
			}
			houseLayoutList.addAll(list);
			// The adapter gets the same list object again after it has changed.
			adapter.setVrItems(houseLayoutList);
		}
	}

	/**
	 * Created with the fragment, but attached to listView only in onDataLoaded's first-load
	 * branch.
	 */
	protected AdapterView.OnItemClickListener itemClickListener = new VrItemClickListener(this);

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
