package com.teltedor.ijiajia.adapter;

import android.widget.CompoundButton;

/**
 * Forwards only the new checked state. Binding takes it off while it sets the state.
 */
class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MineAdapter.ItemHolder holder;
    final MineAdapter adapter;

    SwitchCheckListener(MineAdapter.ItemHolder holder, MineAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter.switchListener != null) {
            adapter.switchListener.onSwitchChanged(isChecked);
        }
    }
}
