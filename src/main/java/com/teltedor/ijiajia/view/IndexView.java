/*
 * Draws a vertical strip of index labels, each centred in an equal slice of the view's height, and
 * reports the label under the finger while it is pressed or dragged. onLayout works out the slice
 * height that both onDraw and the touch lookup divide by. Until the first layout that height is
 * zero, so nothing is drawn in the right place and no touch can fall inside the strip. Only
 * ACTION_DOWN and ACTION_MOVE reach the lookup, and the listener is optional.
 */
package com.teltedor.ijiajia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.teltedor.ijiajia.parser.KeyboardUtil;

public class IndexView extends View {
    public interface OnLetterChangedListener {
        public void onLetterChanged(String letter);
    }

    /**
     * 28 labels; itemHeight is the view height divided by this count.
     */
    private String[] letters = {"#", "热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private int viewWidth;
    private int viewHeight;

    private Paint paint;

    private Rect textBounds;
    private float itemHeight;
    private OnLetterChangedListener onLetterChangedListener;

    private Bitmap indicatorBitmap;
    private Rect touchBounds;
    private float textScale;

    public IndexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public IndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexView(Context context) {
        this(context, null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            viewWidth = right - left;
            viewHeight = bottom - top;
            // Example: a height of 560 px gives 20 px per label.
            itemHeight = (float) viewHeight / letters.length;
            if (indicatorBitmap != null) {
                if (viewWidth > indicatorBitmap.getWidth() && itemHeight > indicatorBitmap.getHeight()) {
                    int padx = (int) (viewWidth - indicatorBitmap.getWidth());
                    int pady = (int) (itemHeight - indicatorBitmap.getHeight());
                    touchBounds.set((int) (padx / 2f), (int) (pady / 2f), viewWidth - padx / 2, (int) (itemHeight - pady / 2));
                } else {
                    touchBounds.set(0, 0, viewWidth, (int) itemHeight);
                }
            }
        }
    }

    private void initPaint() {
        // The 13-unit text size is scaled by KeyboardUtil.getDensity(), so at a value of 2 the
        // labels are 26 px.
        textScale = KeyboardUtil.getDensity();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(13 * textScale);
        paint.setColor(0xff33b371);
        paint.setTextAlign(Paint.Align.CENTER);
        textBounds = new Rect();
        // The bounds of "A" are measured once, and their bottom offset is used to place the
        // baseline of every label.
        paint.getTextBounds("A", 0, 1, textBounds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0, count = letters.length; i < count; i++) {
            int sy = (int) (itemHeight * i);
            // The baseline is the slice centre plus textBounds.bottom; with 20 px slices, index 3
            // ("B") is drawn at 60 + 10 + bottom.
            canvas.drawText(letters[i], viewWidth / 2f, sy + itemHeight / 2f + textBounds.bottom, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouch(event);
                break;
        }

        // Returning true for every action keeps the move events of a drag coming; up and cancel
        // are consumed without a callback.
        return true;
    }

    private void handleTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Touches outside the view, or exactly on its edges, are ignored, so dragging past either
        // end reports nothing instead of clamping to the first or last label.
        if (x > 0 && x < viewWidth && y > 0 && y < viewHeight) {
            // Example: y = 45 with 20 px slices gives index 2, the label "A".
            int index = (int) (y / itemHeight);

            if (index >= 0 && index < letters.length) {
                // Fires on every move event inside the strip, so the same label is reported again
                // and again while the finger stays in one slice.
                if (onLetterChangedListener != null) {
                    onLetterChangedListener.onLetterChanged(letters[index]);
                }
            }
        }
    }

    public void setOnLetterTouchChangeListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }
}
