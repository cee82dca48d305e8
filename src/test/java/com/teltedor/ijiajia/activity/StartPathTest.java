/*
 * Checks app start and the main screen. launch and follow from AppStart take the app from its
 * first activity to the one it forwards to. idleUntil runs the main looper as a bounded wait and
 * returns whether its condition held. The tests cover the home page filled from the server, and
 * tab switching with a double back press that exits. They cover a saved crash flag that puts up a
 * dialog before anything else starts. They also cover the banner carousel, which keeps turning
 * after a tap and stops once the activity is destroyed.
 */
package com.teltedor.ijiajia.activity;

import static com.teltedor.ijiajia.AppStart.follow;
import static com.teltedor.ijiajia.AppStart.idleUntil;
import static com.teltedor.ijiajia.AppStart.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.fragment.HomeFragment;
import com.teltedor.ijiajia.fragment.MsgFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void startReachesMainWithTheServersHomePage() throws Exception {
        Activity main = follow(launch());
        assertTrue(main instanceof MainActivity);
        View content = main.findViewById(R.id.fragment_home_two_content_view);
        // Home content becomes visible only after the server's data arrives, so the test waits up
        // to 5000 ms before reading its fields.
        assertTrue(idleUntil(() -> content.getVisibility() == View.VISIBLE, 5000));

        assertEquals("上海", ((TextView) main.findViewById(R.id.fragment_hometwo_city)).getText().toString());
        TextView newest = main.findViewById(R.id.fragment_home_content_two_newsell_onetitle);
        assertFalse(newest.getText().toString().isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_home_content_two_vr_list).getVisibility());
        assertTrue(((GridView) main.findViewById(R.id.fragment_home_content_two_premise_list)).getCount() > 0);
    }

    @Test
    public void tabClickShowsItsFragmentAndDoubleBackFinishes() throws Exception {
        MainActivity main = (MainActivity) follow(launch());
        main.findViewById(R.id.main_tab_message).performClick();
        // A condition that never holds makes idleUntil simply run the looper for 200 ms, which
        // lets the tab's fragment transaction commit.
        idleUntil(() -> false, 200);

        // The fragments array is indexed by tab, with home at 0 and messages at 2. Switching tabs
        // hides the old fragment instead of removing it.
        assertTrue(main.fragments[2] instanceof MsgFragment);
        assertTrue(main.fragments[2].isAdded() && !main.fragments[2].isHidden());
        assertTrue(main.fragments[0] instanceof HomeFragment && main.fragments[0].isHidden());

        // Two presses in quick succession are needed; finishing is checked only after the second,
        // with up to 1000 ms for it to happen.
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(idleUntil(main::isFinishing, 1000));
    }

    @Test
    public void savedCrashFlagOffersTheLogMailFirst() throws Exception {
        // commit writes synchronously, so the flag is stored before launch reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("ijiajia", 0).edit()
                .putBoolean("c_exception", true).commit();
        Activity start = launch();
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // No activity has been started while the dialog is up, so the normal forward from the
        // start screen waits for the dialog.
        assertNull(org.robolectric.Shadows.shadowOf(start).getNextStartedActivity());
    }

    /** The home banner pager, laid out, with its first tick queued. */
    private static ViewPager banners(MainActivity main) throws Exception {
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Width stays 0 until the first layout pass, so a nonzero width shows that the pager has
        // been laid out.
        assertTrue(idleUntil(() -> pager.getWidth() > 0, 5000));
        return pager;
    }

    @Test
    public void bannerTapKeepsTheCarouselTurning() throws Exception {
        ViewPager pager = banners(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The touch lands in the pager's centre; DOWN then UP 50 ms later at the same point is a
        // tap, not a drag.
        float x = pager.getWidth() / 2f, y = pager.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        int page = pager.getCurrentItem();
        // 3100 ms of simulated time must bring exactly one advance, so a tap must not stop or
        // reset the automatic turning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(page + 1, pager.getCurrentItem());
    }

    @Test
    public void closedHomeScreenStopsTheCarousel() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = banners(controller.get());
        // After pause, stop and destroy, the same 3100 ms must leave the page unchanged, so no
        // tick may still be pending.
        controller.pause().stop().destroy();
        int page = pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(page, pager.getCurrentItem());
    }
}
