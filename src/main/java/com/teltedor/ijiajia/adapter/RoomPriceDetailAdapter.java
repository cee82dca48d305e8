/*
 * Keeps the full PriceDetail tree in items and a flattened list of rows to show in visibleItems,
 * which the adapter serves. visibleItems is rebuilt from the tree in the constructor and on every
 * notifyDataSetChanged, so once a caller changes a node's selected flag, calling
 * notifyDataSetChanged opens or closes that room. getView picks the layout by whether a node has
 * children, and shows the detail header only on a leaf that starts a run of leaves.
 */
package com.teltedor.ijiajia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.PriceDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows a PriceDetail tree as a flat list. Nodes with children become room rows, leaves become
 * detail rows, and a selected room expands its children.
 */
public class RoomPriceDetailAdapter extends BaseAdapter {

    private List<PriceDetail> items;
    /**
     * Derived rows in display order; null until the first rebuild with a non-empty tree, and
     * getCount and getItem treat null as no rows.
     */
    private List<PriceDetail> visibleItems;
    private LayoutInflater inflater;

    public RoomPriceDetailAdapter(Context context, List<PriceDetail> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        rebuildVisibleItems();
    }

    /**
     * notifyDataSetChanged is overridden to rebuild visibleItems first, so the new tree is
     * flattened before the list redraws.
     */
    public void setItems(List<PriceDetail> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Counts flattened rows, not top-level items: one selected room with three priced leaves
        // gives 4.
        return visibleItems != null ? visibleItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return visibleItems != null ? visibleItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        RoomPriceDetailViewHolder holder;
        if (view == null) {
            holder = new RoomPriceDetailViewHolder();
            view = inflater.inflate(R.layout.room_price_detail_item, null);
            holder.layoutRoom = (LinearLayout) view.findViewById(R.id.room_price_detail_item_room_ll);
            holder.roomName = (TextView) view.findViewById(R.id.room_price_detail_item_room_name_tv);
            holder.roomPrice = (TextView) view.findViewById(R.id.room_price_detail_item_room_price_tv);
            holder.arrow = (ImageView) view.findViewById(R.id.room_price_detail_item_room_arrow_iv);
            holder.titleLayout = (LinearLayout) view.findViewById(R.id.room_price_detail_item_title_ll);
            holder.divider = view.findViewById(R.id.room_price_detail_item_divider);
            holder.detailLayout = (LinearLayout) view.findViewById(R.id.room_price_detail_item_detail_ll);
            holder.detailProject = (TextView) view.findViewById(R.id.room_price_detail_item_detail_project_tv);
            holder.detailMaterial = (TextView) view.findViewById(R.id.room_price_detail_item_detail_material_tv);
            holder.detailCount = (TextView) view.findViewById(R.id.room_price_detail_item_detail_count_tv);
            holder.detailMoney = (TextView) view.findViewById(R.id.room_price_detail_item_detail_money_tv);
            view.setTag(holder);
        } else {
            holder = (RoomPriceDetailViewHolder) view.getTag();
        }

        PriceDetail node = (PriceDetail) getItem(position);
        if (node != null) {
            List<PriceDetail> children = node.getChildren();
            // Any node with a non-empty child list is drawn as a room row, expanded or not; the
            // header and detail parts are hidden because one layout holds both forms.
            if (children != null && !children.isEmpty()) {
                holder.layoutRoom.setVisibility(View.VISIBLE);
                holder.titleLayout.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
                holder.detailLayout.setVisibility(View.GONE);
                holder.roomName.setText(node.getName());
                holder.roomPrice.setText(String.format(Locale.getDefault(), "%1.2f", node.getTotalPrice()));
                // The arrow follows the selected flag, which is also what makes
                // collectVisibleItems add the children beneath this row.
                holder.arrow.setImageResource(node.isSelected() ? R.mipmap.icon_up_red : R.mipmap.icon_down_green);
            } else {
                boolean isTitleShow;
                // The header goes above the first leaf of a block: at the top of the list or right
                // after a room row. Example: rows [room A, leaf a1, leaf a2] give a1 a header and
                // a2 none.
                if (position == 0) {
                    isTitleShow = true;
                } else {
                    PriceDetail previousNode = (PriceDetail) getItem(position - 1);
                    isTitleShow = previousNode != null &&
                            previousNode.getChildren() != null &&
                            !previousNode.getChildren().isEmpty();
                }

                holder.layoutRoom.setVisibility(View.GONE);
                if (isTitleShow) {
                    holder.titleLayout.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.VISIBLE);
                } else {
                    holder.titleLayout.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.GONE);
                }
                holder.detailLayout.setVisibility(View.VISIBLE);
                holder.detailProject.setText(node.getDescription());
                holder.detailMaterial.setText(String.format(Locale.getDefault(), "%1.1f", node.getUnitPrice()));
                holder.detailCount.setText(String.valueOf(node.getTotalAmount()));
                holder.detailMoney.setText(String.format(Locale.getDefault(), "\uffe5%1.2f", node.getTotalPrice()));
            }
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuild must come before super so that anything asking for getCount and getView during
        // the refresh sees the new rows.
        rebuildVisibleItems();
        super.notifyDataSetChanged();
    }

    private void rebuildVisibleItems() {
        if (items != null && !items.isEmpty()) {
            if (visibleItems == null) {
                visibleItems = new ArrayList<>();
            }

            // The list is cleared and refilled in place rather than replaced.
            visibleItems.clear();
            collectVisibleItems(items);
        } else if (visibleItems != null) {
            // An empty or null list shows no rows.
            visibleItems.clear();
        }
    }

    /**
     * Depth-first walk that keeps tree order. A node priced 0 is hidden but its children are
     * still walked. A shown node's children are added only while it is selected. Null nodes and
     * null or empty child lists are skipped.
     */
    private void collectVisibleItems(List<PriceDetail> nodes) {
        if (nodes == null || nodes.isEmpty()) return;

        for (PriceDetail node : nodes) {
            if (node == null) continue;

            // Example: a tree whose single root is priced 0 and holds rooms A and B lists A and B
            // at the top, as if the root were absent.
            if (node.getTotalPrice() == 0) {
                collectVisibleItems(node.getChildren());
                continue;
            }

            visibleItems.add(node);
            // Unselected nodes stop the walk, so nothing below a collapsed room appears, not even
            // nodes that are selected themselves.
            if (node.isSelected()) {
                collectVisibleItems(node.getChildren());
            }
        }
    }

    class RoomPriceDetailViewHolder {
        LinearLayout layoutRoom;
        TextView roomName;
        TextView roomPrice;
        ImageView arrow;

        LinearLayout titleLayout;
        View divider;
        LinearLayout detailLayout;
        TextView detailProject;
        TextView detailMaterial;
        TextView detailCount;
        TextView detailMoney;
    }
}
