/*
 * Collects a feedback report: a category chosen from four rows, free text, optional pictures and a
 * phone number. It exposes these through the FeedbackView getters to a FeedbackPresenter created
 * in initParams. findViews must run before setListeners and initParams, which both read the views
 * it finds. The category is held in feedbackType and kept in step with the rows' selected state by
 * onClick, while pictures arrive through onActivityResult and flow into a single adapter through
 * showPictures.
 */
package com.teltedor.ijiajia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.adapter.FeedbackPictureAdapter;
import com.teltedor.ijiajia.presenter.FeedbackPresenter;
import com.teltedor.ijiajia.d.net.AsyncImageLoader;
import com.teltedor.ijiajia.d.net.SpaceItemDecoration;
import com.teltedor.ijiajia.util.DensityUtils;
import com.teltedor.ijiajia.view.ClearEditText;

import java.util.List;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener,AccountContract.FeedbackView {
    private LinearLayout[] typeLayouts;
    private EditText contentEdit;
    private RecyclerView pictureRecycler;
    private ClearEditText phoneEdit;
    private Button confirmButton;

    FeedbackPictureAdapter pictureAdapter;

    FeedbackPresenter presenter;
    private AsyncImageLoader imageLoader;
    /**
     * Category code 1 to 4, in the order of typeLayouts. It starts at 1 to match the first row
     * being shown as selected in initParams.
     */
    private int feedbackType = 1;
    private TextWatcher textWatcher = new FeedbackTextWatcher(this);
    private FeedbackPictureAdapter.OnPictureClickListener pictureListener = new FeedbackAddPictureListener(this);
    private View.OnClickListener submitClickListener = new FeedbackClickListener(this);
    TextView contentCountTv;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_feedback);
        typeLayouts = new LinearLayout[4];
        typeLayouts[0] = (LinearLayout) findViewById(R.id.feedback_product_ll);
        typeLayouts[1] = (LinearLayout) findViewById(R.id.feedback_info_ll);
        typeLayouts[2] = (LinearLayout) findViewById(R.id.feedback_reservation_ll);
        typeLayouts[3] = (LinearLayout) findViewById(R.id.feedback_pano_ll);
        contentEdit = (EditText) findViewById(R.id.feedback_content_et);
        contentCountTv = (TextView) findViewById(R.id.feedback_content_count_tv);
        pictureRecycler = (RecyclerView) findViewById(R.id.feedback_picture_recycler);
        phoneEdit = (ClearEditText) findViewById(R.id.feedback_phone_et);
        confirmButton = (Button) findViewById(R.id.feedback_confirm_btn);
    }

    @Override
    protected void setListeners() {
        for (LinearLayout layout : typeLayouts) {
            layout.setOnClickListener(this);
        }
        confirmButton.setOnClickListener(submitClickListener);
        contentEdit.addTextChangedListener(textWatcher);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        setTitleText("意见及反馈");
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        pictureRecycler.setLayoutManager(manager);
        pictureRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(5f)));
        imageLoader = new AsyncImageLoader();
        presenter = new FeedbackPresenter(this, this);
        // The first row (type 1) is shown as selected until another row is tapped.
        typeLayouts[0].setSelected(true);
        // Called with null so the adapter is created and attached before any picture is chosen,
        // which means later calls only swap items.
        showPictures(null, imageLoader);
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    public int getType() {
        return feedbackType;
    }

    @Override
    public String getContent() {
        return contentEdit.getText().toString();
    }

    @Override
    public void setPhone(String info) {
        phoneEdit.setText(info);
    }

    /**
     * The first call builds the adapter with the given loader and the picture listener, and every
     * later call only replaces the items and ignores its loader argument. When there are items,
     * all of them, from index 0 to size, are preloaded through the activity's own imageLoader, so
     * imageLoader must exist before this runs.
     */
    public void showPictures(List<String> pictures, AsyncImageLoader loader) {
        if (pictureAdapter == null) {
            pictureAdapter = new FeedbackPictureAdapter(pictures, loader);
            pictureAdapter.setListener(pictureListener);
            pictureRecycler.setAdapter(pictureAdapter);
        } else {
            pictureAdapter.setItems(pictures);
        }
        if (pictureAdapter.getItems() != null)
            imageLoader.preloadPaths(pictureAdapter.getItems(), 0, pictureAdapter.getItems().size());
    }

    @Override
    public List<String> getImagePaths() {
        // Returns null until showPictures has created the adapter.
        return pictureAdapter != null ? pictureAdapter.getItems() : null;
    }

    @Override
    public String getPhone() {
        return phoneEdit.getText().toString();
    }

    @Override
    public void showSuccess() {
        hideProgress();
        showToast("反馈成功,谢谢!");
        finish();
    }

    @Override
    public void showToast(String message) {
        hideProgress();
        // The cast selects the CharSequence overload. Without it, this call would resolve to this
        // same String method and recurse without end.
        showToast((CharSequence) message);
    }

    @Override
    public void onClick(View v) {
        // Only the four type rows use this listener, so each tap first clears all rows, then sets
        // the code for the tapped row and marks it selected. For example, tapping the reservation
        // row gives type 3.
        resetTypeSelection();
        switch (v.getId()) {
            case R.id.feedback_product_ll:
                feedbackType = 1;
                break;
            case R.id.feedback_info_ll:
                feedbackType = 2;
                break;
            case R.id.feedback_reservation_ll:
                feedbackType = 3;
                break;
            case R.id.feedback_pano_ll:
                feedbackType = 4;
                break;
        }
        v.setSelected(true);
    }

    private void resetTypeSelection() {
        for (LinearLayout layout : typeLayouts) {
            layout.setSelected(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and its "select_list" string list replaces the shown
        // pictures. If that extra is missing, the list is null and nothing is preloaded.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    List<String> list = data.getStringArrayListExtra("select_list");
                    showPictures(list, imageLoader);
                }
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
