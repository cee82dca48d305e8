/*
 * Fills a list widget with room layout entries, each row showing one image and one caption, and
 * lets callers swap the whole list through setItems. Rows are inflated against the parent without
 * attaching, and each caches its two views in a holder on the row's tag. getView loads the image
 * from the item's subtitle and sets the caption from its area.
 */
package com.teltedor.ijiajia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.RoomLayout;
import com.teltedor.ijiajia.parser.DialogUtil;

import java.util.List;

/**
 * 热销adapter
 */
public class NewSellAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<RoomLayout> items;
	private DisplayImageOptions displayOptions;

	public NewSellAdapter(Context context, List<RoomLayout> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		displayOptions = DialogUtil.buildDisplayOptions();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewSellHolder holder;
		if (convertView == null) {
			holder = new NewSellHolder();
			convertView = inflater.inflate(R.layout.item_newsell, parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.item_fragment_home_newsell_img);
			holder.title = (TextView) convertView.findViewById(R.id.item_fragment_home_newsell_title);
			convertView.setTag(holder);
		} else {
			holder = (NewSellHolder) convertView.getTag();
		}

		RoomLayout item = items.get(position);
		// The subtitle serves as the image address here, and a null or empty one becomes an empty
		// string.
		String url = item.getSubtitle();
		if (TextUtils.isEmpty(url))
			url = "";
		ImageLoader.getInstance().displayImage(url, holder.image, displayOptions);
		holder.title.setText(item.getArea());

		return convertView;
	}

	private class NewSellHolder {
		ImageView image;
		TextView title;

	}

	/**
	 * Replaces the list reference rather than copying it, then calls notifyDataSetChanged so the
	 * list widget asks again for the count and the rows.
	 */
	public void setItems(List<RoomLayout> items) {
		this.items = items;
		notifyDataSetChanged();
	}
}
