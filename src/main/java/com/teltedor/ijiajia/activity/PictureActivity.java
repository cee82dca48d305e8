/*
 * Shows the device's images, read from MediaStore, in a three-column grid that starts with a fixed
 * tile, and lets the user tick pictures through PictureAdapter. initParams wires the adapter to
 * the click, count and scroll listeners and seeds the count from the incoming list. The
 * AsyncImageLoader is shared with the adapter, and onDestroy cancels it. Tapping the done button
 * returns the adapter's selection as "select_list" with RESULT_OK.
 */
package com.teltedor.ijiajia.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.adapter.BaseListAdapter;
import com.teltedor.ijiajia.adapter.PictureAdapter;
import com.teltedor.ijiajia.d.net.AsyncImageLoader;
import com.teltedor.ijiajia.model.PictureItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to six pictures from the device's images for feedback. Starts from the paths passed in
 * "select_list" and returns the chosen paths under the same key.
 */
public class PictureActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    TextView doneText;
    private PictureAdapter adapter;

    /**
     * Shared with the adapter; cancelAll in onDestroy stops its outstanding loads.
     */
    AsyncImageLoader loader;
    /**
     * Index 0 is the fixed tile, so the query's first row sits at index 1.
     */
    List<PictureItem> pictures;
    int firstVisible;
    int visibleCount;
    /**
     * Set until the first scroll event reports which rows are visible, then the first load runs.
     */
    boolean pendingLoad;

    /**
     * The three listeners are created during construction, before findViews runs. They are
     * attached later, in initParams and setListeners.
     */
    private BaseListAdapter.ItemClickListener<PictureItem> itemClickListener = new PictureItemClickListener(this);
    private PictureAdapter.PictureItemClickListener countListener = new PictureCountChangeListener(this);
    private RecyclerView.OnScrollListener scrollListener = new PictureScrollListener(this);

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_picture);
        recyclerView = (RecyclerView) findViewById(R.id.picture_recycler_rv);
        doneText = (TextView) findViewById(R.id.header_finish_tv);
    }

    @Override
    protected void setListeners() {
        doneText.setOnClickListener(this);
        // tipLayout and tipScroll come from BaseActivity. Tapping the empty-state tip brings the
        // grid back.
        tipLayout.setOnClickListener(this);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        setTitleText("选择图片");
        setTipContent("没有找到图片");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        loader = new AsyncImageLoader();
        // This is null when the caller sent no list, and the starting count below is then 0.
        ArrayList<String> selected = getIntent().getStringArrayListExtra("select_list");
        pictures = loadPictures();
        pendingLoad = true;
        adapter = new PictureAdapter(pictures, selected, loader);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setListener(countListener);
        recyclerView.setAdapter(adapter);
        // Calls the count listener directly with the starting count. For example, a passed list of
        // two paths reports 2.
        countListener.onItemClick(doneText, selected != null ? selected.size() : 0);
        // Only the fixed first tile: the device has no pictures.
        if (pictures.size() <= 1) {
            showEmptyState();
        }
    }

    /**
     * The first item is the fixed tile at position 0; the device's images follow, newest first.
     */
    private List<PictureItem> loadPictures() {
        List<PictureItem> list = new ArrayList<>();
        // The id 0 with a null path marks the fixed tile.
        list.add(new PictureItem(0, null));
        // Only _ID and DATA are projected, so column 0 is the id and column 1 is the file path,
        // matching the reads below.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // When the query returns null, only the fixed tile remains and the empty state is shown.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(new PictureItem(cursor.getLong(0), cursor.getString(1)));
            }
            cursor.close();
        }
        return list;
    }

    void showEmptyState() {
        // Hides the grid and shows the tip view inherited from BaseActivity.
        recyclerView.setVisibility(View.GONE);
        tipScroll.setVisibility(View.VISIBLE);
    }

    /**
     * A staggered grid reports one first position per span; the smallest is the first row shown.
     */
    int findFirstVisiblePosition(int[] positions) {
        // For example, spans reporting {4, 3, 5} give 3. An empty array throws, because
        // positions[0] is read first.
        int first = positions[0];
        for (int position : positions) {
            first = Math.min(first, position);
        }
        return first;
    }

    /**
     * Largest position across spans. For example, {5, 7, 6} gives 7.
     */
    int findLastVisiblePosition(int[] positions) {
        int last = positions[0];
        for (int position : positions) {
            last = Math.max(last, position);
        }
        return last;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_finish_tv:
                ArrayList<String> result = new ArrayList<>();
                // getSelected may return null, so result is always a non-null list, possibly
                // empty.
                if (adapter.getSelected() != null) {
                    result.addAll(adapter.getSelected());
                }
                Intent data = new Intent();
                data.putStringArrayListExtra("select_list", result);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.tip_content_ll:
                // This only swaps visibility back; the picture list is not reloaded.
                tipScroll.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    protected void onDestroy() {
        // Outstanding image loads are cancelled before the base class tears the activity down.
        loader.cancelAll();
        super.onDestroy();
    }
}
