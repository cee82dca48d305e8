/*
 * Shows a looping carousel of ad images in a ViewPager, with a row of indicator dots. setAds
 * builds one ImageView per padded ad and installs AdPagerAdapter. For two or more ads the adapter
 * reports Integer.MAX_VALUE pages and maps each position onto a banner view by modulo, so the
 * pager can keep scrolling either way. The handler's message 0 is the auto-play tick: it advances
 * one page and re-queues itself while autoPlay is true, is cleared on detach and is re-armed on
 * attach. onPageSelected lights the dot of the current ad, and the page and dot callbacks rely on
 * setAds having run first.
 */
package com.teltedor.ijiajia.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.AdItem;

import java.util.ArrayList;

public class AdView extends FrameLayout implements ViewPager.OnPageChangeListener {
    View rootView;
    ViewGroup indicatorContainer;
    /**
     * Read when setAds starts auto-play, on re-attach and after each tick; setting it false stops
     * the loop once the pending tick has run.
     */
    boolean autoPlay = true;
    /**
     * 滚动方向
     */
    private int scrollDirection = 2;
    /**
     * 自动播放时间间隔
     */
    protected long delayMillis = 3000;
    private ViewPager viewPager;
    private ImageView[] indicatorViews;
    private ImageView[] bannerViews;
    private ArrayList<AdItem> ads;
    /**
     * Local images used by loadDefaultAds, one banner each.
     */
    private int[] defaultBannerIds = {R.mipmap.banner01, R.mipmap.banner02, R.mipmap.banner03};
    /**
     * Any message advances one page; this class sends and removes only what 0.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            scrollToNext();
            if (autoPlay) {
                scheduleNext(delayMillis);
            }
        }

        ;
    };
    ItemClickListener itemClickListener;
    Context context;
    float density;
    int screenWidth;
    int imageHeight;

    public AdView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    private void init() {
        density = context.getResources().getDisplayMetrics().density;
        // 200 dp converted to pixels and rounded, e.g. density 2.0 gives (int) 400.5 = 400.
        imageHeight = (int) (200 * density + 0.5f);
        rootView = inflate(context, R.layout.customview_adview, this);
        indicatorContainer = (ViewGroup) findViewById(R.id.viewGroup);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        viewPager.setOnTouchListener(new AdTouchListener(this));
    }

    void scheduleNext(long delayMillis) {
        // Removing the queued tick first keeps at most one pending, so calls from both setAds and
        // onAttachedToWindow do not stack ticks and speed up the carousel.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delayMillis);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        // AdClickListener reads this field at click time, so the new listener also applies to
        // banner views that already exist.
        this.itemClickListener = listener;
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Fewer than four ads are doubled in the same order, so the modulo mapping cycles through two
     * copies: 3 ads give 6 views and 1 ad gives 2. Four or more come back as the same list, and an
     * empty list gives an empty list.
     */
    private ArrayList<AdItem> padAds(ArrayList<AdItem> ads) {
        ArrayList<AdItem> dest = new ArrayList<AdItem>();
        if (ads.size() < 4) {
            dest.addAll(ads);
            dest.addAll(ads);
            return dest;
        } else {
            return ads;
        }
    }

    public void loadDefaultAds() {
        ArrayList<AdItem> ads = new ArrayList<AdItem>();
        for (int i = 0; i < defaultBannerIds.length; i++) {
            AdItem item = new AdItem();
            item.setImageResId(defaultBannerIds[i]);
            ads.add(item);
        }
        setAds(ads);
    }

    public void setAds(ArrayList<AdItem> ads) {
        // The unpadded list is kept because its size decides the dots, auto-play and the adapter
        // count, while bannerViews follows the padded size.
        this.ads = ads;
        ArrayList<AdItem> paddedAds = padAds(ads);
        bannerViews = new ImageView[paddedAds.size()];
        for (int i = 0; i < paddedAds.size(); i++) {
            AdItem adItem = paddedAds.get(i);
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setBackgroundResource(R.color.color_bgdefault);
            // An item without an image URL shows its local resource id; one with a URL is loaded
            // by Universal Image Loader into the view.
            if (TextUtils.isEmpty(adItem.getImageUrl())) {
                iv.setImageResource(adItem.getImageResId());
            } else {
                ImageLoader.getInstance().displayImage(adItem.getImageUrl(), iv);
            }
            iv.setOnClickListener(new AdClickListener(adItem));
            iv.setOnTouchListener(new AdPauseTouchListener(this));
            bannerViews[i] = iv;
        }
        createIndicators();
        viewPager.setAdapter(new AdPagerAdapter());
        viewPager.setOnPageChangeListener(this);
        if (this.ads.size() > 1) {
            // Starting at a large multiple of the view count leaves room to scroll backwards and
            // still lands on the first banner: 3 ads give 6 views, position 600, and 600 % 6 = 0.
            viewPager.setCurrentItem(bannerViews.length * 100);
        } else {
            viewPager.setCurrentItem(0);
        }
        if (this.ads.size() > 1 && autoPlay) {
            startAutoPlay();
        }
    }

    public void startAutoPlay() {
        scheduleNext(delayMillis);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto-play stopped at detach starts again when the view is shown again.
        if (ads != null && ads.size() > 1 && autoPlay) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The tick re-queues itself, so it is removed here or it outlives the screen.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    void createIndicators() {
        // Dots are rebuilt only for more than one ad and only when their count changed, so
        // reloading the same number of ads keeps the existing dots and their lit state.
        if (ads.size() > 1 && indicatorContainer.getChildCount() != ads.size()) {
            indicatorContainer.removeAllViews();
            indicatorViews = new ImageView[ads.size()];
            for (int i = 0; i < indicatorViews.length; i++) {
                ImageView iv = new ImageView(context);
                LayoutParams lp = new LayoutParams(10, 10);
                iv.setLayoutParams(lp);
                indicatorViews[i] = iv;
                if (i == 0) {
                    indicatorViews[i].setBackgroundResource(R.mipmap.icon_carousel_light);
                } else {
                    indicatorViews[i].setBackgroundResource(R.mipmap.icon_carousel_dark);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                params.leftMargin = 8;
                params.rightMargin = 8;
                indicatorContainer.addView(iv, params);
            }
        }
    }

    public void scrollToNext() {
        PagerAdapter adapter = viewPager.getAdapter();
        int curItem = viewPager.getCurrentItem();
        // One page (a single ad) or none never moves.
        if (adapter != null && adapter.getCount() > 1) {
            int target = 0;
            if (scrollDirection == 1) {
                target = curItem - 1;
            } else {
                target = curItem + 1;
            }
            viewPager.setCurrentItem(target, true);
        }
    }

    public class AdPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Two or more ads make the pager effectively endless; one ad gives a single page and
            // an empty list gives none.
            if (ads.size() > 1) {
                return Integer.MAX_VALUE;
            } else {
                return ads.size();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            try {
                ((ViewPager) container).removeView(bannerViews[position % bannerViews.length]);
            } catch (Exception e) {

            }
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // The same ImageView backs every position that is a multiple of bannerViews.length
            // apart, and a view can have only one parent, so it is detached by clearing all
            // children of its current parent, without a layout request, before being added at
            // index 0.
            ViewGroup parent = (ViewGroup) bannerViews[position % bannerViews.length].getParent();
            if (parent != null) {
                parent.removeAllViewsInLayout();
            }
            ((ViewPager) container).addView(bannerViews[position % bannerViews.length], 0);
            return bannerViews[position % bannerViews.length];
        }
    }

    /**
     * Binds one ad to its banner view and forwards clicks on that view together with the ad.
     */
    class AdClickListener implements OnClickListener {
        AdItem item;

        public AdClickListener(AdItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, item);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Two modulo steps map a pager position to a dot: with 3 ads padded to 6 views, position
        // 604 gives view 4, and setImageBackground folds 4 % 3 to dot 1, the same ad as view 1.
        setImageBackground(position % bannerViews.length);
    }

    private void setImageBackground(int selectedItem) {
        // Dots exist only for two or more ads, so fewer ads skip the update.
        if (ads.size() >= 2) {
            for (int i = 0; i < indicatorViews.length; i++) {
                if (i == (selectedItem) % indicatorViews.length) {
                    indicatorViews[i].setBackgroundResource(R.mipmap.icon_carousel_light);
                } else {
                    indicatorViews[i].setBackgroundResource(R.mipmap.icon_carousel_dark);
                }
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(View itemView, AdItem ad);
    }
}
