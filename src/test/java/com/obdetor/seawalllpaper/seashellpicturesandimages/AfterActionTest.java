/*
 * Checks bhaskar, the screen opened after a wallpaper is set or saved, and chandrakumar, which
 * bhaskar can open. Tests reach bhaskar either through a real launch, with afterSetting, or
 * directly, with again, which stores settings and the rated count under "pseudo" and builds
 * bhaskar without an intent. Buttons are clicked and the activity each click starts is read back;
 * closesOnReturn checks whether bhaskar finishes when brought back to the front. Preference counts
 * and the hackers setting choose between the rating prompt, the publisher link and the more-apps
 * screen.
 */
package com.obdetor.seawalllpaper.seashellpicturesandimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AfterActionTest extends AppCase {
    /** Sets a wallpaper from the gallery, with these settings stored, and follows it to bhaskar. */
    private ActivityController<bhaskar> afterSetting(memory settings) {
        // Counter 100 makes the stored settings apply, since no Play services are installed here;
        // the launch also fills the preference texts that text() reads.
        local(100, settings);
        handheld screen = launch().get();
        screen.findViewById(R.id.vajradhar).performClick();
        return next(screen, bhaskar.class);
    }

    private ActivityController<bhaskar> again(memory settings, long rated) {
        local(100, settings);
        prefs.edit().putLong("pseudo", rated).commit();
        // Built with no intent and without launching anything, so the texts must come from an
        // earlier launch in the same test.
        return Robolectric.buildActivity(bhaskar.class).setup();
    }

    private static String textOf(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Returns null when the click started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static boolean closesOnReturn(ActivityController<bhaskar> dialog) {
        // Pausing and then resuming stands in for coming back to bhaskar from whatever the click
        // opened.
        dialog.pause().resume();
        return dialog.get().isFinishing();
    }

    @Test
    public void showsItsTextsAndTheRatingPromptWhileUnratedUnderFivePromptsAndAdFree() {
        bhaskar dialog = afterSetting(settings("US")).get();
        assertEquals(text("checklist"), textOf(dialog, R.id.recruiters));
        assertEquals(text("actively"), textOf(dialog, R.id.arafat));
        assertEquals(text("recap"), textOf(dialog, R.id.fear));
        assertEquals(text("fuzzy"), textOf(dialog, R.id.downward));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.deepit).getVisibility());
        assertEquals(text("chassis"), textOf(dialog, R.id.snatch));

        // The day key is "uttam", then today's java.sql.Date as yyyy-mm-dd with the dashes
        // removed, then the flair text; it is built from the clock on each run.
        String adToday = "uttam" + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "")
                + text("flair");
        for (String closer : new String[] {"pseudo", "ebay", adToday}) {
            // Each pass zeroes ebay and the day key, then sets only the closer: ebay to 5, the
            // others to 1. Any one of them hides deepit and switches snatch to maze. The later put
            // of the same key wins, so "ebay" ends at 5.
            prefs.edit().putLong("ebay", 0).putLong(adToday, 0).putLong(closer, closer.equals("ebay") ? 5 : 1).commit();
            dialog = Robolectric.buildActivity(bhaskar.class).setup().get();
            assertEquals(closer, View.GONE, dialog.findViewById(R.id.deepit).getVisibility());
            assertEquals(text("maze"), textOf(dialog, R.id.snatch));
            // Resets the rated count so the next pass tests only its own closer.
            prefs.edit().putLong("pseudo", 0).commit();
        }
    }

    @Test
    public void rateOpensThisAppsStorePageInTheStoreAppOrOnTheWebAndCountsTheRating() {
        bhaskar dialog = afterSetting(settings("US")).get();
        String app = this.app.getPackageName();
        // With no app resolving the store page, the click opens the hers address for this package
        // and records the rating as pseudo 1.
        assertEquals(Uri.parse(text("hers") + app), click(dialog, R.id.fear).getData());
        assertEquals(1, prefs.getLong("pseudo", 0));

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Details";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.packageName = store.activityInfo.applicationInfo.packageName = text("lynne");
        Uri page = Uri.parse(text("gets") + app);
        // Registering an activity for the gets address makes the next click target that activity
        // directly, with the same page as its data.
        shadowOf(this.app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), store);
        Intent opened = click(again(settings("US"), 0).get(), R.id.fear);
        assertEquals(new ComponentName(text("lynne"), "Details"), opened.getComponent());
        assertEquals(page, opened.getData());
    }

    @Test
    public void onceRatedTheFirstButtonOpensThePublisherLinkOrTheMoreAppsScreen() {
        // Needed only for the launch that fills the texts the cases use.
        afterSetting(settings("US"));
        // With one wallpaper set the action count is odd: "poison" needs an even one, "russell" any.
        Object[][] cases = {{"none", 1L, false}, {text("poison"), 1L, false}, {text("poison"), 2L, true},
            {text("russell").toUpperCase(), 1L, true}};
        // The capitalised russell shows that the match ignores case. A link case uses the johnston
        // text as its flags and sets rinse to pulp; every other case opens chandrakumar.
        for (Object[] one : cases) {
            memory settings = settings("US");
            settings.hackers = (String) one[0];
            prefs.edit().putLong("eternal", (Long) one[1]).commit();
            Intent opened = click(again(settings, 1).get(), R.id.fear);
            if ((Boolean) one[2]) {
                assertEquals(Uri.parse(text("alhad") + text("burden")), opened.getData());
                assertEquals(Integer.parseInt(text("johnston")), opened.getFlags());
                assertEquals(text("pulp"), text("rinse"));
            } else {
                assertEquals(chandrakumar.class.getName(), opened.getComponent().getClassName());
            }
        }
    }

    @Test
    public void moreShowsThePreloadedAdOrClosesAndCloseCloses() {
        memory settings = settings("US");
        settings.policing32 = ad("admob", 0, "unit-more");
        bhaskar dialog = afterSetting(settings).get();
        // The policing32 ad does not show when bhaskar opens, only on the downward click, and
        // bhaskar then stays open.
        assertFalse(shown("unit-more"));
        dialog.findViewById(R.id.downward).performClick();
        assertTrue(shown("unit-more"));
        assertFalse(dialog.isFinishing());

        // With no ad set, downward closes bhaskar, and so does wearing.
        dialog = again(settings("US"), 0).get();
        dialog.findViewById(R.id.downward).performClick();
        assertTrue(dialog.isFinishing());
        dialog = again(settings("US"), 0).get();
        dialog.findViewById(R.id.wearing).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void comingBackStaysAfterTheStoreTheDelayScreenOrItsOwnAdAndClosesAfterTheRest() {
        ActivityController<bhaskar> dialog = afterSetting(settings("US"));
        click(dialog.get(), R.id.fear);
        assertFalse("store", closesOnReturn(dialog));
        dialog = again(settings("US"), 0);
        // Building a MessageActivity before the return also keeps bhaskar open.
        Robolectric.buildActivity(MessageActivity.class).setup();
        assertFalse("delay screen", closesOnReturn(dialog));
        memory own = settings("US");
        own.policing31 = ad("admob", 0, "unit-own");
        dialog = again(own, 0);
        // A policing31 ad shows as soon as bhaskar opens, and coming back from it keeps bhaskar
        // open.
        assertTrue(shown("unit-own"));
        assertFalse("own ad", closesOnReturn(dialog));

        // Coming back from the policing32 ad, from chandrakumar, or from the russell link closes
        // bhaskar.
        memory other = settings("US");
        other.policing32 = ad("admob", 0, "unit-other");
        dialog = again(other, 0);
        dialog.get().findViewById(R.id.downward).performClick();
        assertTrue("other ad", closesOnReturn(dialog));
        dialog = again(settings("US"), 1);
        dialog.get().findViewById(R.id.fear).performClick();
        next(dialog.get(), chandrakumar.class);
        assertTrue("more apps", closesOnReturn(dialog));
        memory link = settings("US");
        link.hackers = text("russell");
        dialog = again(link, 1);
        click(dialog.get(), R.id.fear);
        assertTrue("link", closesOnReturn(dialog));
    }

    @Test
    public void moreAppsShowsItsTilesOpensEachAppsPageSharesAndCloses() {
        memory settings = settings("US");
        settings.policing41 = ad("admob", 0, "unit-apps");
        afterSetting(settings);
        // ebay at 5 turns the rating prompt off, so with pseudo at 0 the first button opens
        // chandrakumar, where the policing41 ad shows.
        prefs.edit().putLong("ebay", 5).commit();
        bhaskar dialog = again(settings, 0).get();
        dialog.findViewById(R.id.fear).performClick();
        chandrakumar more = next(dialog, chandrakumar.class).get();
        assertTrue(shown("unit-apps"));
        assertEquals(text("aaliyah"), textOf(more, R.id.wrath));
        int[] titles = {R.id.aston, R.id.swarup, R.id.spotlight, R.id.atulatulya, R.id.amatuer, R.id.donna,
            R.id.decks, R.id.joaquin};
        int[] captions = {R.id.takshak, R.id.borland, R.id.sends, R.id.yankees, R.id.unisex, R.id.swing,
            R.id.sink, R.id.rookie};
        int[] tiles = {R.id.anticipate, R.id.licensed, R.id.bucket, R.id.adjust, R.id.pathology, R.id.makur,
            R.id.teas, R.id.sawyer};
        String[] titleKeys = "scanners fuel playful deeptimoy shoulders gregg processes disks".split(" ");
        String[] apps = "whole that maximum jayachand gonzales elilvendan unrated storms".split(" ");
        // The three id arrays and the two key lists line up by index: tile i shows title key i and
        // the shared sunderland caption, and opens the hers page for app key i.
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(text(titleKeys[i]), textOf(more, titles[i]));
            assertEquals(text("sunderland"), textOf(more, captions[i]));
            assertEquals(Uri.parse(text("hers") + text(apps[i])), click(more, tiles[i]).getData());
        }

        // Sharing sends this package's hers address as text with the preaching type; ramsey closes
        // the screen.
        assertTrue(shadowOf(more).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(text("preaching"), share.getType());
        assertEquals(text("hers") + more.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        more.findViewById(R.id.ramsey).performClick();
        assertTrue(more.isFinishing());
    }
}
