/*
 * Lays out a SwipeRecyclerView of 1000 × 1000 with five rows, each a FrameLayout 100 high holding
 * a 200 px delete view at its end and a full-width content layout over it. drag sends a down, a
 * first move 50 px left, a move to toX and an up. The tests read the content's translationX to see
 * whether a row stands open, and check which position a delete click reports through
 * SwipeItemCallback.
 */
package com.teltedor.ijiajia.view.swipe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SwipeRecyclerViewTest {

    private SwipeRecyclerView list;
    private final List<Integer> swiped = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new SwipeRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RowAdapter());
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        list.setSwipeListViewListener(new SwipeItemCallback() {
            @Override
            public void onItemSwiped(int position) {
                swiped.add(position);
            }
        });
    }

    private void drag(float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, fromX - 50, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, y, 0));
    }

    private ViewGroup row(int position) {
        // Rows are found by adapter position; child 0 is the delete view and child 1 the content,
        // in the order the adapter adds them.
        return (ViewGroup) list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void swipingRowRevealsDeleteThatReportsItsPosition() {
        // y = 150 falls in row 1 (100 to 200). Dragging 300 px left, further than the 200 px
        // delete view, leaves the content shifted by exactly −200, the delete width.
        drag(900, 600, 150);
        assertEquals(-200f, row(1).getChildAt(1).getTranslationX(), 0f);
        // Clicking the uncovered delete view reports the row's adapter position, 1.
        row(1).getChildAt(0).performClick();
        assertEquals(1, swiped.size());
        assertEquals(1, (int) swiped.get(0));

        list.closeMenu();
        assertEquals(0f, row(1).getChildAt(1).getTranslationX(), 0f);
    }

    @Test
    public void shortSwipeSpringsBackAndTapElsewhereClosesOpenRow() {
        // A 70 px drag (900 to 830) on row 0 is too short, so the content returns to 0, and a
        // click on the still covered delete reports nothing.
        drag(900, 830, 50);
        assertEquals(0f, row(0).getChildAt(1).getTranslationX(), 0f);
        row(0).getChildAt(0).performClick();
        assertEquals(0, swiped.size());

        // Row 0 is opened again, then a tap at y = 250, in row 2, must close it.
        drag(900, 600, 50);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 250, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 500, 250, 0));
        assertEquals(0f, row(0).getChildAt(1).getTranslationX(), 0f);
    }

    /** Rows as the reservation list has them: the delete action under the content. */
    private static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The delete view is added first, so the content added second lies over it and the
            // tests find them at indexes 0 and 1.
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            TextView delete = new TextView(parent.getContext());
            row.addView(delete, new FrameLayout.LayoutParams(200, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
            row.addView(new LinearLayout(parent.getContext()), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 5;
        }
    }
}
