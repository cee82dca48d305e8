/*
 * A ListView whose isFocused always returns true, so any code that checks this list's focus state
 * sees it as focused whether or not it really holds focus.
 */
package com.teltedor.ijiajia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 始终处于获取焦点状态的ListView
 */
public class FoucusListview extends ListView {
    public FoucusListview(Context context) {
        super(context);
    }

    public FoucusListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FoucusListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
