/*
 * Shows comments in a list. Each row binds the commenter's name, the comment text, the time, a
 * star rating and an avatar. The avatar is loaded through the shared Universal Image Loader
 * instance, with display options built once in the constructor. Rows are reused through a holder
 * kept in the view tag. The list must not be null, because getCount and getItem call it directly.
 */
package com.teltedor.ijiajia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.Comment;
import com.teltedor.ijiajia.parser.DialogUtil;
import com.teltedor.ijiajia.view.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 评论适配器
 */
public class EvaluateAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Comment> evaluates;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;

    public EvaluateAdapter(Context context, ArrayList<Comment> evaluates) {
        this.context = context;
        this.evaluates = evaluates;
        inflater = LayoutInflater.from(this.context);
        displayOptions = DialogUtil.buildDisplayOptions();
    }

    @Override
    public int getCount() {
        return evaluates.size();
    }

    @Override
    public Object getItem(int position) {
        return evaluates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        EvaluateViewHolder holder;
        if (convertView == null) {
            holder = new EvaluateViewHolder();
            // With a null parent, the layout params written on the row's XML root are not applied.
            convertView = inflater.inflate(R.layout.item_evaluate, null);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.evaluate_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.evaluater_name_tv);
            holder.timeView = (TextView) convertView.findViewById(R.id.evaluate_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.evaluate_content_tv);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.evaluate_ratingbar);
            convertView.setTag(holder);
        } else {
            holder = (EvaluateViewHolder) convertView.getTag();
        }

        Comment evaluate = evaluates.get(position);
        holder.nameView.setText(evaluate.getUserName());
        holder.contentView.setText(evaluate.getContent());
        holder.timeView.setText(evaluate.getTime());
        // A null or empty score is read as 0. Any other text must parse as a float, so "3.5" sets
        // a rating of 3.5, and a non-numeric score throws NumberFormatException.
        holder.ratingBar.setRating(Float.parseFloat(TextUtils.isEmpty(evaluate.getScore()) ? "0" : evaluate.getScore()));

        String avatarUrl = evaluate.getAvatarUrl();
        // A null or empty URL is passed on as an empty string, so the loader never gets a null
        // URI. The display options then decide what the avatar shows.
        avatarUrl = TextUtils.isEmpty(avatarUrl) ? "" : avatarUrl;
        ImageLoader.getInstance().displayImage(avatarUrl, holder.avatarView, displayOptions);

        return convertView;
    }

    /**
     * Swaps in the given list without copying it and redraws. The list must not be null, because
     * getCount calls size() on it.
     */
    public void setEvaluates(ArrayList<Comment> evaluates) {
        this.evaluates = evaluates;
        notifyDataSetChanged();
    }

    class EvaluateViewHolder {
        CircleImageView avatarView;
        TextView nameView;
        TextView timeView;
        TextView contentView;
        RatingBar ratingBar;
    }
}
