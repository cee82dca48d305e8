package com.teltedor.ijiajia.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A map marker showing a premise's name and price. type says what a tap on it does: 1 zooms in
 * around it, other values select the premise.
 */
public class HouseMarkerView extends LinearLayout {

    private final int type;

    public HouseMarkerView(Context context, String name, String price, int type) {
        super(context);
        this.type = type;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setBackgroundColor(Color.rgb(0xff, 0x66, 0x33));
        addView(createText(context, name, 13));
        addView(createText(context, price, 11));
    }

    private static TextView createText(Context context, String text, int size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(Color.WHITE);
        view.setSingleLine(true);
        return view;
    }

    public int getType() {
        return type;
    }
}
