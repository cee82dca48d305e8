/*
 * Checks the picture picker's six-picture limit, using a PictureAdapter on a RecyclerView of its
 * own, wired to the activity's loader and to a PictureCountChangeListener that updates the
 * activity's done text.
 */
package com.teltedor.ijiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.adapter.PictureAdapter;
import com.teltedor.ijiajia.model.PictureItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PicturePickerTest {

    @Test
    public void atMostSixPicturesAreChosen() {
        PictureActivity activity = Robolectric.buildActivity(PictureActivity.class).setup().get();
        List<PictureItem> items = new ArrayList<>();
        // Nine items: index 0 has no path and 1 to 8 have paths, so eight can be tapped against a
        // limit of six.
        for (int i = 0; i <= 8; i++) {
            items.add(new PictureItem(i, i == 0 ? null : "/sdcard/p" + i + ".jpg"));
        }
        PictureAdapter adapter = new PictureAdapter(items, new ArrayList<String>(), activity.loader);
        adapter.setListener(new PictureCountChangeListener(activity));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.setAdapter(adapter);
        // Measuring and laying out the three-column grid at 1080 by 4000 makes the RecyclerView
        // create a child for every item, so getChildAt(1) to (8) are real cells.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        for (int i = 1; i <= 8; i++) {
            list.getChildAt(i).findViewById(R.id.picture_item_image_iv).performClick();
        }
        assertEquals(6, adapter.getSelected().size());
        assertTrue(activity.doneText.getText().toString().startsWith("6/6"));

        // Tapping p1 again frees a slot, so p8, refused before, now fits and the count stays six.
        list.getChildAt(1).findViewById(R.id.picture_item_image_iv).performClick();
        list.getChildAt(8).findViewById(R.id.picture_item_image_iv).performClick();
        assertTrue(adapter.getSelected().contains("/sdcard/p8.jpg"));
        assertEquals(6, adapter.getSelected().size());
    }
}
