/*
 * Base for the app's Robolectric tests. Before each test it points prefs at the app's "rapids"
 * preferences, removes the remote node, clears AdHelper's static ad activity and sends System.out
 * into printed; after each test it restores System.out. Helpers then stage settings locally or
 * remotely, launch screens, follow started activities, and read results back through text,
 * remoteNode and shown.
 */
package com.obdetor.seawalllpaper.seashellpicturesandimages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

/** What the test classes share: a fresh app, the remote node, the ad lines the stand-ins print. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppCase {
    static final String NODE = "apps/seashellpictures";
    /**
     * Collects every line printed while a test runs; shown searches it, and tests reset it to
     * forget earlier ads.
     */
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    final PrintStream console = System.out;
    Application app;
    SharedPreferences prefs;

    @Before
    public void freshApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("rapids", 0);
        // Writing null removes the node, so a test sees a remote node only if it writes one.
        FirebaseDatabase.getInstance().getReference(NODE).setValue(null);
        // AdHelper's ad state is static: forget the activity an earlier test loaded an ad for.
        Field loader = AdHelper.class.getDeclaredField("adActivity");
        loader.setAccessible(true);
        loader.set(null, null);
        // Autoflush pushes each println into printed at once.
        System.setOut(new PrintStream(printed, true));
    }

    @After
    public void restoreConsole() {
        System.setOut(console);
    }

    ActivityController<handheld> launch() {
        return Robolectric.buildActivity(handheld.class).setup();
    }

    void playServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Settings with the shipped defaults' numbers and texts, in the given region. */
    static memory settings(String region) {
        // Gson accepts the unquoted keys and single quotes used here.
        return new Gson().fromJson("{radhatanaya:100,jagannath:10,compulsory:20,rarely:3,caroline:'rate',"
                + "hackers:'none',platforms:'Obdetor',europeans:'" + region + "'}", memory.class);
    }

    /** An ad setting: limits that allow the ad now and on every later call. */
    static String ad(String network, long delay, String id) {
        // The fields follow blues' order: 5 daily requests, the delay, 5 clicks, shift 0, interval
        // 1, show limit 101, then the network and the id. By RulesTest's pattern, shift 0 and
        // interval 1 allow a show on every call.
        return "5," + delay + ",5,0,1,101," + network + "," + id;
    }

    void remote(long counter, memory settings) {
        compassion node = new compassion();
        node.analyzes = counter;
        node.dads = settings;
        FirebaseDatabase.getInstance().getReference(NODE).setValue(node);
    }

    compassion remoteNode() {
        compassion[] node = new compassion[1];
        FirebaseDatabase.getInstance().getReference(NODE).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                node[0] = snapshot.getValue(compassion.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        // node[0] is read right after registering, so it holds a value only if the listener ran
        // during that call; an absent node gives null.
        return node[0];
    }

    /** Settings as an earlier launch left them. */
    void local(long counter, memory settings) {
        // usage holds the counter and celebrates holds the settings as JSON, the two keys SyncTest
        // reads back.
        prefs.edit().putLong("usage", counter).putString("celebrates", new Gson().toJson(settings)).commit();
    }

    String text(String key) {
        // An absent key reads as the empty string.
        return prefs.getString(key, "");
    }

    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    boolean shown(String adId) {
        // A substring match over everything printed since the last reset.
        return printed.toString().contains("shown: " + adId);
    }
}
