/*
 * Handles taps on VrListFragment's list. VrListFragment attaches this listener when it first
 * builds the adapter, and a tapped row's link goes to NetworkUtil.openUrl.
 */
package com.teltedor.ijiajia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.teltedor.ijiajia.model.HouseLayoutInfo;
import com.teltedor.ijiajia.parser.NetworkUtil;

/**
 * The item comes from the adapter so header offsets are resolved there; anything other than
 * HouseLayoutInfo, including null, is ignored.
 */
class VrItemClickListener implements AdapterView.OnItemClickListener {
    final VrListFragment owner;

    VrItemClickListener(VrListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long
            id) {
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof HouseLayoutInfo) {
            HouseLayoutInfo layoutInfo = (HouseLayoutInfo) item;
            // owner.context is set in VrListFragment.setupViews, and this listener is attached
            // only in onDataLoaded, so the context is already there by the time a tap arrives.
            NetworkUtil.openUrl(owner.context, layoutInfo.getLink());
        }
    }
}
