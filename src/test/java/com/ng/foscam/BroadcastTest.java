/*
 * Tests the Wi-Fi camera search end to end: one StandInCamera per family answers the UDP search,
 * BroadcastController lists the replies, and tapping a row fills CameraSetupController's form. The
 * @Before method points the Wi-Fi data at loopback so that BroadcastHeden's broadcast address
 * works out to 127.0.0.1. The second test checks that the search button starts nothing unless the
 * network is Wi-Fi.
 */
package com.ng.foscam;

import static com.ng.foscam.TestSupport.network;
import static com.ng.foscam.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ng.foscam.Activity.BroadcastController;
import com.ng.foscam.Activity.CameraSetupController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInCamera;

@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {

    /**
     * The Wi-Fi network is 127.0.0.1/32, so its broadcast address is 127.0.0.1.
     */
    @Before
    public void loopbackWifi() {
        DhcpInfo dhcp = new DhcpInfo();
        // The netmask is all ones, so ~netmask is 0 and ipAddress | 0 keeps 0x0100007F; its lowest
        // byte 0x7F is written first, which gives 127.0.0.1.
        dhcp.ipAddress = 0x0100007F;
        dhcp.netmask = 0xFFFFFFFF;
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // broadcastAddress reads this DhcpInfo through WifiManager.getDhcpInfo.
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void scanListsEachFamilyOnceAcrossRefreshAndTapFillsSetup() throws Exception {
        List<StandInCamera> standIns = new ArrayList<>();
        try {
            // the list keeps one camera an address, so each stand-in has its own loopback address
            StandInCamera.Family[] families = StandInCamera.Family.values();
            for (int i = 0; i < families.length; i++) {
                StandInCamera standIn = new StandInCamera(families[i], "admin", "pw", "127.0.0." + (i + 1), 0);
                standIn.listenForSearch();
                standIns.add(standIn);
            }
            // NetWork.getNetworkType then returns 12, the Wi-Fi case that lets the search start.
            network(ConnectivityManager.TYPE_WIFI);
            ActivityController<CameraSetupController> setupController = Robolectric.buildActivity(CameraSetupController.class).setup();
            Activity setup = setupController.get();
            setup.findViewById(R.id.bt_search_broadcast).performClick();
            // The setup screen starts the scan for a result, which is why the chosen camera comes
            // back later through receiveResult.
            Intent scanIntent = shadowOf(setup).getNextStartedActivityForResult().intent;
            assertEquals(BroadcastController.class.getName(), scanIntent.getComponent().getClassName());

            ActivityController<BroadcastController> scanController = Robolectric.buildActivity(BroadcastController.class, scanIntent).setup();
            final ListView list = scanController.get().findViewById(R.id.listview_broadcast);
            // the replies reach the list only when the UI thread runs
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            // Waits up to 500 × 20 ms, 10 s, for every camera to answer the first search, then
            // gives replies 300 ms more to arrive.
            for (int i = 0; i < 500 && !standIns.stream().allMatch(s -> s.searchesAnswered() == 1); i++) {
                Thread.sleep(20);
            }
            Thread.sleep(300);
            // Every search is answered by now, yet no row shows, which confirms rows are added
            // only through the UI thread.
            assertEquals(0, list.getAdapter().getCount());
            waitFor("three cameras", () -> list.getAdapter().getCount() == 3);

            // Refresh sends a second search; each camera answers again, and after the main looper
            // has run, the count must still be 3, so repeated replies add no rows.
            scanController.get().onOptionsItemSelected(new RoboMenuItem(R.id.menu_broadcast_refresh));
            waitFor("answers to the second scan", () -> standIns.stream().allMatch(s -> s.searchesAnswered() == 2));
            for (int i = 0; i < 10; i++) {
                Thread.sleep(30);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            }
            assertEquals(3, list.getAdapter().getCount());

            StandInCamera hd = standIns.get(2);
            int position = -1;
            // Rows may come in any order, so each row is matched to its camera by the top text
            // "name(deviceId)" and then checked for "host:port" below it.
            for (int i = 0; i < 3; i++) {
                View row = list.getAdapter().getView(i, null, list);
                StandInCamera standIn = standIns.stream().filter(s -> text(row, R.id.row_top).equals(s.name + "(" + s.deviceId + ")")).findFirst().get();
                assertEquals(standIn.host + ":" + standIn.port(), text(row, R.id.row_bottom));
                if (standIn == hd) {
                    position = i;
                }
            }

            list.performItemClick(null, position, position);
            // Robolectric does not deliver the result by itself, so BroadcastController's result
            // code and intent are handed to the setup screen here.
            shadowOf(setup).receiveResult(scanIntent, shadowOf(scanController.get()).getResultCode(), shadowOf(scanController.get()).getResultIntent());
            scanController.pause().stop().destroy();
            assertEquals(hd.name, ((TextView) setup.findViewById(R.id.edit_camera_name)).getText().toString());
            assertEquals("127.0.0.3", ((TextView) setup.findViewById(R.id.edit_private_ip)).getText().toString());
            assertEquals("" + hd.port(), ((TextView) setup.findViewById(R.id.edit_private_http)).getText().toString());
            // rtspPort is compared as text because the reply carries it as the rtsp= line's value.
            assertEquals(hd.rtspPort, ((TextView) setup.findViewById(R.id.edit_private_rtsp)).getText().toString());
            assertEquals("CameraHD", ((TextView) setup.findViewById(R.id.text_model_ref)).getText().toString());
        } finally {
            // Stops every camera even when an assertion fails, so none outlives this test.
            for (StandInCamera standIn : standIns) {
                standIn.stop();
            }
        }
    }

    @Test
    public void scanNeedsWifi() {
        // NetWork.getNetworkType then returns 13, so tapping search shows the toast and starts no
        // scan.
        network(ConnectivityManager.TYPE_MOBILE);
        Activity setup = Robolectric.buildActivity(CameraSetupController.class).setup().get();
        setup.findViewById(R.id.bt_search_broadcast).performClick();
        assertEquals("You must be on a WIFI network !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setup).getNextStartedActivity());
    }
}
