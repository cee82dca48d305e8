/*
 * Shows up to three short text tags in a row, each as a single-line centred TextView with a blue
 * tag background. setTagList clears both the row and the list, then appends tags through addTag,
 * which adds each tag to the list and its view to the row. TextViews are cached per position in
 * tagViews, so later lists reuse them. Text size and colour come from the TagView styleable when
 * attributes are given, and otherwise default to 12 dp and the hint colour.
 */
package com.teltedor.ijiajia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltedor.ijiajia.AppResources;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.util.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 〈自定义tag view〉
 */
public class TagView extends LinearLayout{

    private Context context;
    private List<String> tags;
    /**
     * Views are cached by position and styled only when first created, so each keeps the size and
     * colour in effect at that moment.
     */
    private Map<Integer,TextView> tagViews;
    private int tagTextSize;
    private int tagTextColor;

    public TagView(Context context) {
        this(context, null);
    }


    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initTagView();

        if (attrs != null) {
            // Entries 0 and 1 of the styleable are read as text size and colour; without attrs,
            // the defaults from initTagView stay.
            TypedArray array= context.obtainStyledAttributes(attrs, AppResources.Styleables.TagView,defStyle,0);
            tagTextSize = array.getDimensionPixelSize(0,DensityUtils.dpToPx(12f));
            tagTextColor = array.getColor(1, getResources().getColor(R.color.colorTextHint));
            array.recycle();
        }
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化tagView
     */
    private void initTagView(){
        setOrientation(HORIZONTAL);
        tagTextSize = DensityUtils.dpToPx(12f);
        tagTextColor = getResources().getColor(R.color.colorTextHint);
        tagViews = new HashMap<>();
    }

    /**
     * 设置tag列表
     */
    public void setTagList(List<String> tags){
        removeAllViews();
        // Clearing the list resets the three-tag limit in addTag.
        this.tags = null;
        addTags(tags);
    }

    /**
     * 添加tag列表
     */
    public void addTags(List<String> tags){
        if (tags==null||tags.isEmpty()){
            return;
        }
        for (String tag : tags) {
            addTag(tag);
        }
    }

    public void addTag(String tag){
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (tags==null){
            tags = new ArrayList<>();
        }
        // At most three tags: with two stored a third is still added, and with three any further
        // tag is dropped.
        if (tags.size()> 2) {
            return;
        }
        tags.add(tag);
        // The tag's index in the list is also its child position in the row.
        addTagView(tag,tags.size()-1);
    }

    private void addTagView(String tag,int position){
        if (TextUtils.isEmpty(tag)||position<0||position>6){
            return;
        }
        TextView tagView = getTagView(position);
        tagView.setText(tag);
        tagView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tag_blue));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 6 dp right margin spaces the tags apart, and the last tag gets it too.
        params.rightMargin = DensityUtils.dpToPx(6f);
        // A cached view is re-added at the same position only after setTagList's removeAllViews
        // has detached it, because positions start again at 0 once the list is cleared.
        addView(tagView,position,params);
    }

    private TextView getTagView(int position){
        TextView tagView;
        if (tagViews.containsKey(position)){
            tagView = tagViews.get(position);
        }else{
            tagView = new TextView(context);
            tagViews.put(position,tagView);
            tagView.setTextColor(tagTextColor);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX,tagTextSize);
            tagView.setMaxLines(1);
            tagView.setGravity(Gravity.CENTER);
        }
        return tagView;
    }
}
