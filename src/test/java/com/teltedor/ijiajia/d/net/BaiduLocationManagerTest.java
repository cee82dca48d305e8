/*
 * Checks that the shared BaiduLocationManager, once started, broadcasts a fix with the action
 * ijiajia.baidu.location, carrying a BDLocation in the location extra. The fix is delivered only
 * when the main looper runs. A stop issued before the looper runs again drops the fix from the
 * second start.
 */
package com.teltedor.ijiajia.d.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaiduLocationManagerTest {

    @Test
    public void startBroadcastsTheFixAndStopBeforeItArrivesDropsIt() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Intent> received = new ArrayList<>();
        // The receiver is registered before start, so it catches the first broadcast, and received
        // keeps every delivered intent in order.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("ijiajia.baidu.location"));

        BaiduLocationManager manager = BaiduLocationManager.getInstance(app);
        manager.start();
        // The fix is posted to the main looper, so nothing is received until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        BDLocation location = received.get(0).getParcelableExtra("location");
        assertNotNull(location);

        manager.start();
        manager.stop();
        shadowOf(Looper.getMainLooper()).idle();
        // Still one, because stop cancelled the fix the second start would have sent.
        assertEquals(1, received.size());
        manager.release();
    }
}
