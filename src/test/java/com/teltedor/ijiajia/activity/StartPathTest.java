package com.teltedor.ijiajia.activity;

import static com.teltedor.ijiajia.AppStart.follow;
import static com.teltedor.ijiajia.AppStart.idleUntil;
import static com.teltedor.ijiajia.AppStart.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.fragment.HomeFragmentTwo;
import com.teltedor.ijiajia.fragment.MsgFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void startReachesMainWithTheServersHomePage() throws Exception {
        Activity main = follow(launch());
        assertTrue(main instanceof MainActivity);
        View content = main.findViewById(R.id.fragment_home_two_content_view);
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
        idleUntil(() -> false, 200);

        assertTrue(main.fragments[2] instanceof MsgFragment);
        assertTrue(main.fragments[2].isAdded() && !main.fragments[2].isHidden());
        assertTrue(main.fragments[0] instanceof HomeFragmentTwo && main.fragments[0].isHidden());

        main.onBackPressed();
        main.onBackPressed();
        assertTrue(idleUntil(main::isFinishing, 1000));
    }

    @Test
    public void savedCrashFlagOffersTheLogMailFirst() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("ijiajia", 0).edit()
                .putBoolean("c_exception", true).commit();
        Activity start = launch();
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNull(org.robolectric.Shadows.shadowOf(start).getNextStartedActivity());
    }
}
