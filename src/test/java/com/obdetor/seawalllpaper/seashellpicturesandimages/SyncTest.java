/*
 * Checks how a launch picks stored or remote settings, reading back the counter under usage, the
 * region of the settings stored as JSON under celebrates, the settling flag and the remote node.
 */
package com.obdetor.seawalllpaper.seashellpicturesandimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.google.gson.Gson;

import org.junit.Test;

public class SyncTest extends AppCase {
    private boolean settling() {
        return prefs.getBoolean("settling", false);
    }

    private String appliedRegion() {
        return new Gson().fromJson(text("celebrates"), memory.class).europeans;
    }

    @Test
    public void withoutARemoteNodeTheDefaultsAreWrittenThereAndTheStoredSettingsApplied() {
        playServices();
        local(100, settings("EU"));
        launch();
        // With no node, the launch writes one holding counter 100 and the caroline and region
        // texts stored under situation and cymru.
        compassion node = remoteNode();
        assertEquals(100, node.analyzes);
        assertEquals(text("situation"), node.dads.caroline);
        assertEquals(text("cymru"), node.dads.europeans);
        assertTrue(settling());
    }

    @Test
    public void theRemoteCounterDecidesBetweenStoredAndRemoteSettings() {
        playServices();
        // Pairs of remote counter and expected stored counter: a remote 100 or 999 keeps the
        // stored 100, the EU settings and settling on; a remote 7 replaces them with 7, the US
        // settings and settling off.
        long[][] counters = {{100, 100}, {999, 100}, {7, 7}};
        for (long[] counter : counters) {
            local(100, settings("EU"));
            remote(counter[0], settings("US"));
            launch();
            assertEquals(counter[1], prefs.getLong("usage", 0));
            assertEquals(counter[1] == 100 ? "EU" : "US", appliedRegion());
            assertEquals(counter[1] == 100, settling());
        }
    }

    @Test
    public void withoutPlayServicesOrANetworkStoredSettingsApplyOnceTheirCounterReachesThan() {
        for (int without = 0; without < 2; without++) {
            // Pass 0 has no Play services; pass 1 has them but no active network.
            if (without == 1) {
                playServices();
                shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            }
            local(100, settings("EU"));
            launch();
            assertTrue(settling());
            local(99, settings("EU"));
            launch();
            assertFalse(settling());
            // Neither pass writes a remote node.
            assertNull(remoteNode());
        }
    }
}
