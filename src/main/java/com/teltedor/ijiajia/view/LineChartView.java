package com.teltedor.ijiajia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * A line chart on a grid of labels: setData maps an x label index to a y label index, and the
 * points are joined in x order.
 */
public class LineChartView extends View {

    private String[] xItems = new String[0];
    private String[] yItems = new String[0];
    private HashMap<Integer, Integer> data = new HashMap<>();
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        axisPaint.setColor(Color.LTGRAY);
        axisPaint.setStrokeWidth(density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(11 * density);
        linePaint.setColor(Color.rgb(0xff, 0x66, 0x33));
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setXItem(String[] xItems) {
        this.xItems = xItems;
        invalidate();
    }

    public void setYItem(String[] yItems) {
        this.yItems = yItems;
        invalidate();
    }

    public void setData(HashMap<Integer, Integer> data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (xItems.length == 0 || yItems.length == 0) {
            return;
        }
        float textHeight = textPaint.getTextSize();
        float left = textPaint.measureText("0000") + textHeight / 2;
        float bottom = getHeight() - textHeight * 1.5f;
        float top = textHeight;
        float xStep = (getWidth() - left - textHeight) / Math.max(1, xItems.length - 1);
        float yStep = (bottom - top) / Math.max(1, yItems.length - 1);

        // y labels from the bottom up, each with a grid line
        for (int i = 0; i < yItems.length; i++) {
            float y = bottom - i * yStep;
            canvas.drawLine(left, y, getWidth(), y, axisPaint);
            canvas.drawText(yItems[i], 0, y + textHeight / 3, textPaint);
        }
        for (int i = 0; i < xItems.length; i++) {
            float x = left + i * xStep;
            canvas.drawText(xItems[i], x - textPaint.measureText(xItems[i]) / 2, getHeight() - textHeight / 3, textPaint);
        }

        Path path = new Path();
        boolean started = false;
        for (int i = 0; i < xItems.length; i++) {
            Integer value = data.get(i);
            if (value == null) {
                continue;
            }
            float x = left + i * xStep;
            float y = bottom - value * yStep;
            if (started) {
                path.lineTo(x, y);
            } else {
                path.moveTo(x, y);
                started = true;
            }
            canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 1.5f, textPaint);
        }
        canvas.drawPath(path, linePaint);
    }
}
