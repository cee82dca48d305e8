/*
 * Expands or collapses a price detail row that has children.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.teltedor.ijiajia.model.PriceDetail;

class DecoratePriceItemClickListener implements AdapterView.OnItemClickListener {
    final DecoratePriceActivity activity;

    DecoratePriceItemClickListener(DecoratePriceActivity activity) {
        this.activity = activity;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PriceDetail node = (PriceDetail) activity.priceDetailAdapter.getItem(position);
        // Leaf rows with null or empty children do nothing. For parent rows the selected flag is
        // flipped and the whole adapter is told to redraw.
        if (node.getChildren() != null && !node.getChildren().isEmpty()) {
            node.setSelected(!node.isSelected());
            activity.priceDetailAdapter.notifyDataSetChanged();
        }
    }
}
