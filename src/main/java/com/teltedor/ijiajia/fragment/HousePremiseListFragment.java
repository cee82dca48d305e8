/*
 * Shows a paged list of estates from one of two sources chosen by importType: 2 means a filtered
 * house search, and any other value means intelligent house choice. Arguments from newInstance are
 * read in loadData, which then fetches the first page; loadMore and loadFirstPage pick the same
 * source. Each response listener hands its page to appendHouses, which builds the adapter on the
 * first page and appends after that. The offset field counts the items held, so it can be sent as
 * the start of the next request.
 */
package com.teltedor.ijiajia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.adapter.HotPremisesAdapter;
import com.teltedor.ijiajia.model.RoomLayout;
import com.teltedor.ijiajia.util.HttpApi;

import java.util.ArrayList;

public class HousePremiseListFragment extends BasePullRefreshFragment {

    private HotPremisesAdapter adapter;

    private int isHot, zone, totalPrice, houseType;

    private int areaId;

    private int importType;

    private String moreParam;

    private int intellCityId;

    private String intellMoreParam;

    Context context;

    /**
     * Packs every value into the arguments bundle, which the framework keeps when it recreates the
     * fragment; loadData reads them back under the same keys.
     */
    public static HousePremiseListFragment newInstance(int zone, int totalPrice, int houseType, String search, int areaId, int isHot, int importType,int intellCityId,String moreParam,String intellMoreParam) {

        HousePremiseListFragment fragment = new HousePremiseListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("isHot", isHot);
        bundle.putInt("zone", zone);
        bundle.putInt("totalPrice", totalPrice);
        bundle.putInt("houseType", houseType);
        bundle.putString("search", search);
        bundle.putInt("areaId", areaId);
        bundle.putInt("importType", importType);
        bundle.putString("moreParam", moreParam);
        bundle.putInt("intellCityId", intellCityId);
        bundle.putString("intellMoreParam", intellMoreParam);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces the search filters. Only in search mode (importType 2) does it show loading and
     * fetch page one again; otherwise the values are just kept.
     */
    public void setFilter(int isHot, int zone, int totalPrice, int houseType, String search, int areaId,String moreParam) {
        this.isHot = isHot;
        this.zone = zone;
        this.totalPrice = totalPrice;
        this.houseType = houseType;
        this.search = search;
        this.areaId = areaId;
        this.moreParam = moreParam;
        if (importType == 2) {

            showLoading();
            loadHouses(true);
        }

    }

    @Override
    void setupViews() {
        context = getActivity();
    }

    @Override
    void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isHot = bundle.getInt("isHot");
            zone = bundle.getInt("zone");
            totalPrice = bundle.getInt("totalPrice");
            houseType = bundle.getInt("houseType");
            search = bundle.getString("search");
            areaId = bundle.getInt("areaId");
            importType = bundle.getInt("importType");
            moreParam = bundle.getString("moreParam");
            intellCityId = bundle.getInt("intellCityId");
            intellMoreParam = bundle.getString("intellMoreParam");
        }
        //区分入口
        if (importType == 2) {

            loadHouses(true);
        } else {
            //智能选房
            loadIntelligentHouses(true);
        }

    }

    @Override
    void bindListView(ListView pListView) {
    }

    @Override
    void loadMore() {
        if (importType == 2) {
            loadHouses(false);
        } else {
            //智能选房
            loadIntelligentHouses(false);
        }
    }

    @Override
    void loadFirstPage() {
        if (importType == 2) {
            loadHouses(true);
        } else {
            //智能选房
            loadIntelligentHouses(true);
        }
    }

    @Override
    boolean needsReload() {
        // Reports that a reload is needed exactly while no estates are held.
        return houses.size() <= 0;
    }



    private int offset = 0;

    boolean hasMore = true;

    ArrayList<RoomLayout> houses = new ArrayList<>();
    /* 搜索值 */
    String search = "";

    protected void loadHouses(boolean initialize) {
        //初始为0
        if (initialize || houses.size() == 0) {
            offset = 0;
        }
        // A houseType or totalPrice of 0 is sent as an empty string, while zone and areaId are
        // always sent as numbers, 0 included.
        HttpApi.requestHouseSearch(isHot, zone + "", areaId + "", search, ((houseType == 0) ? "" : (houseType +"")),
                ((totalPrice == 0) ? "" : (totalPrice + "")), offset, moreParam, new HouseSearchResponseListener(this, initialize), new HouseSearchErrorListener(this));
    }

    /**
     * 智能选房
     *
     * @param initialize 是否从头加载
     */
    protected void loadIntelligentHouses(boolean initialize) {
        if (initialize || houses.size() == 0) {
            offset = 0;
        }
        HttpApi.requestChoiceHouses(intellCityId + "", offset, intellMoreParam, new ChoiceHousesResponseListener(this, initialize), new ChoiceHousesErrorListener(this));

    }


    public void appendHouses(ArrayList<RoomLayout> pList, boolean initialize) {
        // Example: a first page of 10 sets offset to 10, and a loadMore page of 10 makes it 20. A
        // refresh with initialize then clears the list, so offset ends at 10 again.
        if (adapter != null && houses.size() != 0) {
            if (initialize) {
                houses.clear();
                offset = 0;
            }
            offset += pList.size();
            houses.addAll(pList);
            adapter.setItems(houses);
        } else {
            // The fragment keeps the passed list itself, and the new adapter is given that same
            // list; the item click listener is set only here.
            houses = pList;
            adapter = new HotPremisesAdapter(context, houses);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
            offset += pList.size();
        }
    }



    //premise item click
    protected AdapterView.OnItemClickListener itemClickListener = new PremiseListItemClickListener(this);

    
    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause to mark the start and end of this page for the statistics service
        // under fragmentName.
        StatService.onPageStart(getContext(), fragmentName);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getContext(), fragmentName);
    }
}
