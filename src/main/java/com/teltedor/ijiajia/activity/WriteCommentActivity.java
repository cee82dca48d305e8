/*
 * Screen for writing a review of a premise, with five category ratings and a text body. newIntent
 * packs the premise id as an extra, and initParams reads it back together with the stored user id
 * from AppPrefs. submitComment checks the login, the text and each category score shown in the
 * score labels, then sends everything through HttpApi.addComment. The rating bars, score labels
 * and send button are package-private, so listener classes in this package can read and change
 * them.
 */
package com.teltedor.ijiajia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.util.AppPrefs;
import com.teltedor.ijiajia.util.HttpApi;

public class WriteCommentActivity extends BaseActivity {

    private ImageView backImage;
    TextView sendButton;

    /**
     * The overall bar and its label have no listener; only updateOverallScore writes to them.
     */
    private RatingBar totalRatingBar;
    private TextView overallScoreText;
    /**
     * Each category has a bar and a text label. submitComment validates the label text, not the
     * bar, so an empty label fails validation even if its bar has a rating.
     */
    RatingBar priceRatingBar;
    TextView priceScoreText;
    RatingBar areaRatingBar;
    TextView areaScoreText;
    RatingBar makingRatingBar;
    TextView makingScoreText;
    RatingBar trafficRatingBar;
    TextView trafficScoreText;
    RatingBar environRatingBar;
    TextView environScoreText;

    private EditText contentEdit;

    private String premiseId;
    private long userId;
    private AppPrefs userManager;

    /**
     * Set to this in findViews and used for toasts, intents and preferences.
     */
    Context context;

    /**
     * Builds the launch intent; the id travels under the "premiseId" key that initParams reads
     * back.
     */
    public static Intent newIntent(Context ctx, String premiseId) {
        Intent intent = new Intent(ctx, WriteCommentActivity.class);
        Bundle args = new Bundle();
        args.putString("premiseId", premiseId);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_write_comment);
        context = this;
        backImage = (ImageView) findViewById(R.id.write_comment_backimg);
        sendButton = (TextView) findViewById(R.id.write_comment_send_btn);
        totalRatingBar = (RatingBar) findViewById(R.id.write_comment_total_remark_ratingbar);
        overallScoreText = (TextView) findViewById(R.id.write_comment_totla_mark);
        priceRatingBar = (RatingBar) findViewById(R.id.write_comment_price_remark_ratingbar);
        priceScoreText = (TextView) findViewById(R.id.write_comment_price_remark_fen);
        areaRatingBar = (RatingBar) findViewById(R.id.write_comment_area_remark_ratingbar);
        areaScoreText = (TextView) findViewById(R.id.write_comment_area_remark_fen);
        makingRatingBar = (RatingBar) findViewById(R.id.write_comment_making_remark_ratingbar);
        makingScoreText = (TextView) findViewById(R.id.write_comment_making_remark_fen);
        trafficRatingBar = (RatingBar) findViewById(R.id.write_comment_traff_remark_ratingbar);
        trafficScoreText = (TextView) findViewById(R.id.write_comment_traff_remark_fen);
        environRatingBar = (RatingBar) findViewById(R.id.write_comment_envrion_remark_ratingbar);
        environScoreText = (TextView) findViewById(R.id.write_comment_envrion_remark_fen);
        contentEdit = (EditText) findViewById(R.id.write_comment_content);
    }

    @Override
    protected void setListeners() {
        backImage.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);
        priceRatingBar.setOnRatingBarChangeListener(new WriteCommentPriceRatingListener(this));
        areaRatingBar.setOnRatingBarChangeListener(new WriteCommentAreaRatingListener(this));
        makingRatingBar.setOnRatingBarChangeListener(new WriteCommentMakingRatingListener(this));
        trafficRatingBar.setOnRatingBarChangeListener(new WriteCommentTrafficRatingListener(this));
        environRatingBar.setOnRatingBarChangeListener(new WriteCommentEnvironRatingListener(this));
    }

    /**
     * Averages the five category bars and shows the result on the overall bar and label. For
     * example, ratings 5, 4, 3, 2 and 1 sum to 15 and give 3.0, while 4, 4, 4, 4 and 3 give 19 / 5
     * = 3.8.
     */
    final void updateOverallScore() {
        float priceScore = priceRatingBar.getRating();
        float areaScore = areaRatingBar.getRating();
        float makingScore = makingRatingBar.getRating();
        float trafficScore = trafficRatingBar.getRating();
        float environScore = environRatingBar.getRating();

        float overallScore = (priceScore + areaScore + makingScore + trafficScore + environScore) / 5;
        totalRatingBar.setRating(overallScore);
        // String concatenation formats the float, so whole averages show with a trailing ".0",
        // such as "3.0".
        overallScoreText.setText(overallScore + "");
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initParams(Bundle params) {
        // The user id is read once while the screen is set up; -1 is the default and means no
        // stored id.
        userManager = AppPrefs.getInstance();
        userManager.initPreferences(context);
        userId = userManager.getLong("user_id", -1);
        Intent intent = getIntent();
        Bundle args = intent.getExtras();
        // Without extras, premiseId stays null and is sent as null.
        if (args != null) {
            premiseId = args.getString("premiseId");
        }
    }

    @Override
    protected void saveState(Bundle outState) {
    }

    /**
     * Shared by the back image and the send button.
     */
    View.OnClickListener clickListener = new WriteCommentClickListener(this);

    /**
     * Checks and sends the review. The send button is made unclickable first to block repeat taps,
     * and every early exit makes it clickable again. When the request is sent, the button is left
     * unclickable.
     */
    final void submitComment() {
        sendButton.setClickable(false);
        // -1 means no stored user id, so the user is sent to LoginActivity instead.
        if (userId == -1) {
            sendButton.setClickable(true);
            Toast.makeText(context, "用户未登录", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        } else {
            // The text is trimmed, so content made only of whitespace counts as empty.
            String contentText = contentEdit.getText().toString().trim();
            if (TextUtils.isEmpty(contentText)) {
                Toast.makeText(context, "评价内容不能为空", Toast.LENGTH_SHORT).show();
                sendButton.setClickable(true);
            } else {
                // Each score is read from its label. An empty label, or a parsed value below 1.0,
                // stops the method with that category's message. The order is price, area, making,
                // traffic, then environment, and only the first failure is reported. For example,
                // "0.5" is rejected and "1.0" passes.
                String priceStr = priceScoreText.getText().toString().trim();
                if (!TextUtils.isEmpty(priceStr)) {
                    float priceScore = Float.parseFloat(priceStr);
                    if (priceScore < 1.0f) {
                        sendButton.setClickable(true);
                        Toast.makeText(context, "价格评分不能低于1.0分", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    sendButton.setClickable(true);
                    Toast.makeText(context, "价格评分不能低于1.0分", Toast.LENGTH_SHORT).show();
                    return;
                }
                String areaStr = areaScoreText.getText().toString().trim();
                if (!TextUtils.isEmpty(areaStr)) {
                    float areaScore = Float.parseFloat(areaStr);
                    if (areaScore < 1.0f) {
                        sendButton.setClickable(true);
                        Toast.makeText(context, "地段评分不能低于1.0分", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    sendButton.setClickable(true);
                    Toast.makeText(context, "地段评分不能低于1.0分", Toast.LENGTH_SHORT).show();
                    return;
                }
                String makingStr = makingScoreText.getText().toString().trim();
                if (!TextUtils.isEmpty(makingStr)) {
                    float makingScore = Float.parseFloat(makingStr);
                    if (makingScore < 1.0f) {
                        sendButton.setClickable(true);
                        Toast.makeText(context, "配套评分不能低于1.0分", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    sendButton.setClickable(true);
                    Toast.makeText(context, "配套评分不能低于1.0分", Toast.LENGTH_SHORT).show();
                    return;
                }
                String trafficStr = trafficScoreText.getText().toString().trim();
                if (!TextUtils.isEmpty(trafficStr)) {
                    float trafficScore = Float.parseFloat(trafficStr);
                    if (trafficScore < 1.0f) {
                        sendButton.setClickable(true);
                        Toast.makeText(context, "交通评分不能低于1.0分", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    sendButton.setClickable(true);
                    Toast.makeText(context, "交通评分不能低于1.0分", Toast.LENGTH_SHORT).show();
                    return;
                }
                String environStr = environScoreText.getText().toString().trim();
                if (!TextUtils.isEmpty(environStr)) {
                    float environScore = Float.parseFloat(environStr);
                    if (environScore < 1.0f) {
                        sendButton.setClickable(true);
                        Toast.makeText(context, "环境评分不能低于1.0分", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    sendButton.setClickable(true);
                    Toast.makeText(context, "环境评分不能低于1.0分", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Scores are sent as the trimmed label strings rather than the bar values, and the
                // user id as a decimal string.
                HttpApi.addComment(premiseId, userId + "", contentText, priceStr, areaStr, makingStr, trafficStr, environStr, new WriteCommentResponseListener(this), new WriteCommentErrorListener(this));
            }
        }
    }
}
