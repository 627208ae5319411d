package com.obdetor.seawalllpaper.seashellpicturesandimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AdsTest extends AppCase {
    /**
     * Each row holds the network, the id format written into the setting, and the id format
     * expected in the printed line; unity's "game#unity-launch" is expected to print as
     * "unity-launch".
     */
    private static final String[][] NETWORKS = {
        {"admob", "unit-%s", "unit-%s"}, {"facebook", "placement-%s", "placement-%s"},
        {"unity", "game#unity-%s", "unity-%s"}};

    /** Launches with remote settings that the launch downloads. */
    private ActivityController<handheld> launchWith(long counter, memory settings) {
        // Without Play services the launch applies the stored settings instead of the remote node,
        // as SyncTest shows.
        playServices();
        remote(counter, settings);
        return launch();
    }

    /**
     * Checks for the ad line before each view request, so it returns 0 if the ad already showed
     * and 100 if it never shows.
     */
    private int galleryViewsUntilShown(handheld screen, String adId) {
        Gallery gallery = screen.findViewById(R.id.relates);
        int views = 0;
        while (views < 100 && !shown(adId)) {
            gallery.getAdapter().getView(0, null, gallery);
            views++;
        }
        return views;
    }

    @Test
    public void launchSettingsShowAnInterstitialAsSoonAsItLoadsOnEachNetwork() {
        for (int i = 0; i < NETWORKS.length; i++) {
            memory settings = settings("US");
            settings.policing21 = ad(NETWORKS[i][0], 0, String.format(NETWORKS[i][1], "launch"));
            // Counters 7, 8 and 9 make each pass differ from the counter the previous pass left
            // stored.
            handheld screen = launchWith(7 + i, settings).get();
            assertTrue(NETWORKS[i][0], shown(String.format(NETWORKS[i][2], "launch")));
            if (i == 0) {
                assertEquals(text("ritz"), text("rinse"));
                assertEquals(1, (long) AdHelper.getDailyRequests(screen, text("sauvignon")));
            }
        }
        // The relaunch writes nothing new, so it reuses the last pass's unity setting; the reset
        // keeps that pass's line from passing the check.
        printed.reset();
        launch();
        assertTrue("a ready unity placement", shown("unity-launch"));
    }

    @Test
    public void aDelayedAdWaitsBehindTheMessageScreenThenShows() {
        memory settings = settings("US");
        settings.policing21 = ad("admob", 3000, "unit-delayed");
        handheld screen = launchWith(7, settings).get();
        // With a delay, rinse matches humidity instead of ritz, and a message screen has been
        // started for a result.
        assertEquals(text("humidity"), text("rinse"));
        ShadowActivity.IntentForResult wait = shadowOf(screen).getNextStartedActivityForResult();
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class, wait.intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) message.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(text("apocalypse"), ((TextView) layout.getChildAt(0)).getText().toString());

        // Traces the 3000 ms delay: at 2900 ms the message screen is still open, at 3000 ms it
        // finishes with RESULT_OK, yet the ad still waits for handheld to receive that result.
        shadowOf(message.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(message.isFinishing());
        shadowOf(message.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(message.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(message).getResultCode());
        assertFalse(shown("unit-delayed"));

        shadowOf(screen).receiveResult(wait.intent, Activity.RESULT_OK, shadowOf(message).getResultIntent());
        assertTrue(shown("unit-delayed"));
        assertEquals(text("ritz"), text("rinse"));
    }

    @Test
    public void thePreloadedAdShowsOnceTheGalleryCountIsReachedOnEachNetwork() {
        for (int i = 0; i < NETWORKS.length; i++) {
            memory settings = settings("US");
            settings.policing22 = ad(NETWORKS[i][0], 0, String.format(NETWORKS[i][1], "gallery"));
            handheld screen = launchWith(7 + i, settings).get();
            String adId = String.format(NETWORKS[i][2], "gallery");
            assertFalse(shown(adId));
            long requests = AdHelper.getDailyRequests(screen, text("trivium"));
            // The expected count is read before any view is requested; with jagannath 10 and a
            // viewCount of 3 after launch, 13 views are needed.
            assertEquals(NETWORKS[i][0], settings.jagannath + 6 - screen.viewCount,
                    galleryViewsUntilShown(screen, adId));
            assertEquals(requests + 1, (long) AdHelper.getDailyRequests(screen, text("trivium")));
            printed.reset();
        }
    }

    @Test
    public void returningToTheGalleryPreloadsAgainForTheNextCount() {
        memory settings = settings("US");
        settings.policing22 = ad("admob", 0, "unit-again");
        ActivityController<handheld> controller = launchWith(7, settings);
        handheld screen = controller.get();
        galleryViewsUntilShown(screen, "unit-again");
        printed.reset();
        // Once shown, the ad does not come back within 100 more views until the screen is paused
        // and resumed.
        assertEquals(100, galleryViewsUntilShown(screen, "unit-again"));

        controller.pause().resume();
        printed.reset();
        // With compulsory at 20, the next show needs 21 minus viewCount views.
        assertEquals(settings.compulsory + 1 - screen.viewCount, galleryViewsUntilShown(screen, "unit-again"));
        assertEquals(text("ritz"), text("rinse"));
    }

    @Test
    public void anUnknownNetworkOrAMalformedUnityIdOnlyToastsWhileSettling() {
        for (String region : new String[] {"EU", "US"}) {
            memory settings = settings(region);
            // The unity id lacks the '#' that every NETWORKS unity id has; a stored counter of 100
            // without Play services makes these stored settings apply.
            settings.policing22 = ad("nonesuch", 0, "anything");
            settings.policing41 = ad("unity", 0, "no-placement");
            local(100, settings);
            int toasts = ShadowToast.shownToastCount();
            launch().pause().resume();
            Robolectric.buildActivity(chandrakumar.class).setup();
            // The EU pass adds exactly two toasts over the launch, the resume and chandrakumar,
            // the last one matching cleared; the US pass adds none.
            assertEquals(region, region.equals("EU") ? toasts + 2 : toasts, ShadowToast.shownToastCount());
            if (region.equals("EU")) {
                assertEquals(text("cleared"), ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
