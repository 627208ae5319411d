/*
 * Checks that a launch copies the shipped settings into the preferences: every listed key gets a
 * non-empty text, and a later launch overwrites one that was changed.
 */
package com.obdetor.seawalllpaper.seashellpicturesandimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class SettingsTest extends AppCase {
    /**
     * The tag texts must all differ, and so must the rinse texts; other tests recognise a state by
     * which of these texts the rinse key matches.
     */
    private static final String TAGS = "urbana childs sauvignon trivium localhost problem shelby venezuela flair";
    private static final String RINSES = "lankesh timberland christian ritz humidity pulp addison";
    private static final String KEYS = TAGS + " " + RINSES + " than liberty initiation appointed alias hmmm "
            + "accessory kanwalkishore johnston flora postfix fair omkarnath uses seite seven karma fleece "
            + "aniteja fishermen kaustav algae snack mortar isis bermuda mark actively apocalypse burner "
            + "attempting situation anyway burden farewell cymru customised cleared reports pointe crashes "
            + "homer center poison russell lynne gets hers alhad preaching recap fuzzy chassis maze checklist "
            + "aaliyah sunderland scanners fuel playful deeptimoy shoulders gregg processes disks whole that "
            + "maximum jayachand gonzales elilvendan unrated storms";

    /**
     * Equals the key count only when no two keys share a text.
     */
    private int distinct(String keys) {
        Set<String> values = new HashSet<>();
        for (String key : keys.split(" ")) {
            values.add(text(key));
        }
        return values.size();
    }

    @Test
    public void launchCopiesEverySettingIntoThePreferences() {
        launch();
        for (String key : KEYS.split(" ")) {
            // The key itself is the failure message.
            assertNotEquals(key, "", text(key));
        }
        assertEquals(text("than"), text("alias"));
        assertEquals(TAGS.split(" ").length, distinct(TAGS));
        assertEquals(RINSES.split(" ").length, distinct(RINSES));
        assertNotEquals(text("farewell"), text("cymru"));
    }

    @Test
    public void everyLaunchRestoresTheShippedSettings() {
        launch();
        String title = text("bermuda");
        // Overwrites one text so the second launch shows that it is written again rather than
        // kept.
        prefs.edit().putString("bermuda", "changed").commit();
        launch();
        assertEquals(title, text("bermuda"));
    }
}
