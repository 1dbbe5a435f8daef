/*
 * Checks the app's connectivity receiver through its log. One connectivity broadcast must log the
 * message under the tag Message exactly once while a network is up, and not at all when every
 * network is down.
 */
package com.zendaren.bhojpurivideosongstatus.Api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    /**
     * Clears the log first so each count covers a single broadcast. It also runs the main looper
     * so the receiver has finished before the logs are counted.
     */
    private long logsAfterConnectivityChange() {
        ShadowLog.clear();
        Context context = RuntimeEnvironment.getApplication();
        // The manifest registers the receiver for this broadcast.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("Message").stream()
                .filter(log -> log.msg.equals("Network Available Do operations")).count();
    }

    @Test
    public void logsOnlyWhenAMobileOrWifiNetworkIsUp() {
        // Robolectric starts with a network connected, so the first broadcast must log once.
        assertEquals(1, logsAfterConnectivityChange());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the active network and every listed network are cleared, so the receiver finds
        // nothing up.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        assertEquals(0, logsAfterConnectivityChange());
    }
}
