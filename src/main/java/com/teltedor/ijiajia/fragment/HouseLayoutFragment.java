/*
 * Shows a list of house types handed in through the arguments, or a no-data view when there are
 * none. newInstance stores the list as a Serializable under "data". createContentView finds the
 * list and no-data views and keeps the activity as context. loadData reads the list back and picks
 * which view is visible. Taps go to HouseLayoutItemClickListener, which reads the context field.
 */
package com.teltedor.ijiajia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.adapter.HouseTypeListAdapter;
import com.teltedor.ijiajia.model.HouseTypeInfo;

import java.util.ArrayList;

public class HouseLayoutFragment extends BaseFragment {

    Context context;
    private ListView listView;
    private HouseTypeListAdapter adapter;
    private View noDataView;
    private ArrayList<HouseTypeInfo> houseTypes;

    public static HouseLayoutFragment newInstance(ArrayList<HouseTypeInfo> houseTypes) {
        HouseLayoutFragment fragment = new HouseLayoutFragment();
        Bundle arg = new Bundle();
        arg.putSerializable("data", houseTypes);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_housetype_two, null);
        // Kept in a field because the adapter and the click listener both read it.
        context = this.getActivity();
        listView = (ListView) root.findViewById(R.id.house_layout_listview);
        noDataView = root.findViewById(R.id.house_layout_no_data);
        return root;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
        Bundle arg = this.getArguments();
        if(arg != null) {
            // Unchecked cast: a value of another type stored under "data" throws
            // ClassCastException here.
            houseTypes = (ArrayList<HouseTypeInfo>)arg.getSerializable("data");
        }
        // A null or empty list shows only the no-data view and sets no adapter.
        if(houseTypes != null && houseTypes.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            adapter = new HouseTypeListAdapter(context, houseTypes);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
        } else {
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void saveState(Bundle outState) {

    }

    AdapterView.OnItemClickListener itemClickListener = new HouseLayoutItemClickListener(this);

}
