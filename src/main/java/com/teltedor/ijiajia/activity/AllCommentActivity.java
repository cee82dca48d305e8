/*
 * Full comment list for one id: createIntent puts the id under "id", and initParams reads it back
 * and adds a CommentListFragment for it to the container. Back and write clicks go to
 * AllCommentClickListener. The back key finishes with RESULT_OK. A result for request code 1 that
 * carries extras passes its "floor" value to the fragment's onLoadMoreCheck.
 */
package com.teltedor.ijiajia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.fragment.CommentListFragment;

public class AllCommentActivity extends BaseActivity implements View.OnLayoutChangeListener{

    Context context;

    //内容
    private ImageView backImage;
    private View writeButton;

    private CommentListFragment commentFragment;

    String commentId;

    /**
     * The "id" key here must match the one initParams reads.
     */
    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, AllCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_all_comment);

        context = AllCommentActivity.this;

        backImage = (ImageView) findViewById(R.id.all_comment_backimg);
        writeButton = findViewById(R.id.all_comment_write);
    }

    @Override
    protected void setListeners() {
        backImage.setOnClickListener(clickListener);
        writeButton.setOnClickListener(clickListener);
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void initParams(Bundle params) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            commentId = bundle.getString("id");
        }
        // If the intent has no extras, commentId stays null and the fragment is still created with
        // it.
        commentFragment = CommentListFragment.newInstance(commentId);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_all_comment, commentFragment).commit();
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The result is set before finish so the caller always receives RESULT_OK when the
                // user leaves with the back key.
                setResult(RESULT_OK);
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

    }

    /**
     * 点击事件注册
     */
    View.OnClickListener clickListener = new AllCommentClickListener(this);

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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    // getInt returns 0 if the extras have no "floor" entry.
                    int floor = data.getExtras().getInt("floor");

                    // commentFragment is set in initParams, so this needs initParams to have run
                    // first.
                    commentFragment.onLoadMoreCheck(floor);
                }
                break;
        }
    }
}
