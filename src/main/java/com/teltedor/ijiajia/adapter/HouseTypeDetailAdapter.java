/*
 * Feeds a list widget with house type entries, each row showing an image, a name, a layout type
 * and an area. A row's four views are looked up once on inflation and kept in a holder tagged on
 * the row. Each getView call rebinds all four from the item at that position, so a recycled row
 * never keeps the previous item's text or image.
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
import com.teltedor.ijiajia.model.HouseTypeInfo;
import com.teltedor.ijiajia.parser.DialogUtil;

import java.util.List;

public class HouseTypeDetailAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private List<HouseTypeInfo> items;
	private DisplayImageOptions displayOptions;
	
	public HouseTypeDetailAdapter(Context context, List<HouseTypeInfo> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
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
		HouseTypeDetailHolder holder;
		if (convertView == null) {
			holder = new HouseTypeDetailHolder();
			// Passing the parent with attachToRoot false lets the row get layout parameters from
			// the parent, while the list itself decides when to add the row.
			convertView = inflater.inflate(R.layout.item_premies_details_housetype, parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.item_cover_img);
			holder.name = (TextView) convertView.findViewById(R.id.house_type_name);
			holder.type = (TextView) convertView.findViewById(R.id.house_type_type);
			holder.area = (TextView) convertView.findViewById(R.id.house_type_area);
			convertView.setTag(holder);
		}else {
			holder = (HouseTypeDetailHolder) convertView.getTag();
		}
		HouseTypeInfo info = items.get(position);
		String url = info.getImageUrl();
		// Null or empty image addresses are normalized to an empty string.
		if (TextUtils.isEmpty(url)) {
			url = "";
		}
		ImageLoader.getInstance().displayImage(url, holder.image, displayOptions);
		holder.name.setText(info.getName());
		holder.type.setText(info.getHouseType());
		holder.area.setText(info.getArea());
		
		return convertView;
	}
	
	private class HouseTypeDetailHolder {
		ImageView image;
		TextView name;
		TextView type;
		TextView area;
	}
	
}
