package com.teltedor.ijiajia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teltedor.ijiajia.activity.PremiseDetailsTwoActivity;
import com.teltedor.ijiajia.model.RoomLayout;

class ItemClickListener2 implements AdapterView.OnItemClickListener {
    final HousePremiseListFragment presenter;

    ItemClickListener2(HousePremiseListFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Object object = adapterView.getAdapter().getItem(i);

        if (object instanceof RoomLayout) {
            RoomLayout room = (RoomLayout) object;
            Intent intent = PremiseDetailsTwoActivity
                    .createIntent(presenter.context
                            , room.getTitle(), room.getArea());
            presenter.context.startActivity(intent);
        }
    }
}
