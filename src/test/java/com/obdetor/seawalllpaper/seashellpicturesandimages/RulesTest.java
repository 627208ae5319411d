/*
 * Checks the ad-setting parser in blues and the show rule in AdHelper.shouldShowAd.
 */
package com.obdetor.seawalllpaper.seashellpicturesandimages;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RulesTest extends AppCase {
    private static String fields(blues settings) {
        return settings.dailyRequestLimit + " " + settings.delayMillis + " " + settings.dailyClickLimit + " " + settings.shift + " "
                + settings.interval + " " + settings.showLimit + " " + settings.network + " " + settings.adId;
    }

    @Test
    public void adSettingsParseEightFieldsOrFallBackToZeros() {
        // Values are trimmed, the network is lower-cased, and an interval of 0 reads back as 1.
        // Seven fields, a word where a number goes, or a blank number leaves every number at 0 and
        // both strings empty.
        assertEquals("5 1 3 2 1 7 abc x", fields(new blues("5, 1,3,2,0,7, AbC ,x")));
        assertEquals("0 0 0 0 0 0  ", fields(new blues("5,1,3,2,1,7,admob")));
        assertEquals("0 0 0 0 0 0  ", fields(new blues("5,one,3,2,1,7,admob,x")));
        assertEquals("0 0 0 0 0 0  ", fields(new blues("5,1,3,two,1,7,admob,x")));
        assertEquals("0 0 0 0 0 0  ", fields(new blues("5,1,3,2,1, ,admob,x")));
    }

    @Test
    public void shouldShowAdWaitsForTheShiftThenEveryIntervalWhileUnderTheDailyLimit() {
        Activity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        List<Integer> shows = new ArrayList<>();
        for (int call = 1; call <= 9; call++) {
            // With 2, 3 and 5, the first two calls are skipped and then every third call shows.
            if (AdHelper.shouldShowAd(activity, "rule", 2L, 3L, 5L)) {
                shows.add(call);
            }
        }
        assertEquals(Arrays.asList(3, 6, 9), shows);
        // Reaching the limit of 5 under "formulatedrule" blocks every later call.
        prefs.edit().putLong("formulatedrule", 5).commit();
        for (int call = 10; call <= 12; call++) {
            assertEquals(false, AdHelper.shouldShowAd(activity, "rule", 2L, 3L, 5L));
        }
    }
}
