/*
 * A wallpaper gallery screen that shows scrollable thumbnails, decodes the selected full-size
 * image into a preview, and lets the user set it as wallpaper, save it to Downloads or share it.
 * On create it first loads key/value settings from a raw resource into the "rapids" preferences
 * and reads dozens of string fields from them, so every later step depends on those keys. It then
 * decides which stored config to use by comparing a local "usage" number with an "analyzes" number
 * held in Firebase, possibly downloading the remote copy, and applyConfig uses the result to gate
 * ad loading through AdHelper. The preferences object is re-fetched after every apply, and the
 * JSON under "celebrates" is re-parsed into storedConfig by applyConfig, showInterstitialIfReady
 * and the gallery adapter. That adapter counts views to decide when an interstitial may be shown.
 */
package com.obdetor.seawalllpaper.seashellpicturesandimages;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * The activity acts as its own gallery selection listener and button click listener. Every mutable
 * field below is shared by the lifecycle methods, the Firebase callbacks, the adapter and the
 * decode task, all of which run on the main thread.
 */
@SuppressWarnings("unused")
public class handheld extends Activity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener
{
    /**
     * Counts adapter getView calls since the last interstitial attempt. It is reset in onCreate,
     * in initViews and after each attempt made from the adapter.
     */
    int viewCount = 0;

    /**
     * Re-fetched after each editor.apply() so that later reads go through a fresh instance of the
     * same "rapids" file.
     */
    private SharedPreferences prefs;
    /**
     * Several methods replace this with prefs.edit() before writing, and others reuse whatever
     * editor is current.
     */
    private SharedPreferences.Editor editor;

    DatabaseReference analyzesRef;
    /**
     * Last compassion object read from the database node by loadRemoteConfig; it stays null when
     * the node is empty.
     */
    compassion remoteConfig;
    compassion unescoConfig;
    boolean thursFlag;
    FirebaseDatabase database;

    boolean busy;
    /**
     * Set to true in both callbacks of the single-value read on the "analyzes" child, whether the
     * read succeeds or is cancelled.
     */
    boolean loadComplete;
    /**
     * Random slot from 1 to quality, rolled once per onCreate. applyConfig clears the "salaries"
     * flag when this slot exceeds the config's radhatanaya value.
     */
    long currentSlot;
    /**
     * Version number of the locally saved config, taken from the "usage" preference. It is set to
     * threshold when defaults were just written, and is compared with remoteUsage.
     */
    Long localUsage;
    long libertyValue;
    /**
     * Value of the remote "analyzes" child. When the child is absent it is replaced by threshold.
     */
    Long remoteUsage;
    String empty;

    /**
     * Built in onCreate from the "celebrates" JSON and the "usage" number when a saved config
     * exists.
     */
    compassion cachedConfig;

    /**
     * Tag strings read from preferences. Each one suffixes a "formulated" key, and the ad tags
     * also serve as the per-placement key passed to AdHelper.
     */
    String formulaTagA;
    String formulaTagB;
    String launchAdTag;
    String galleryAdTag;
    String afterActionAdTag;
    String dismissAdTag;
    String moreAppsAdTag;
    String formulaTagH;
    String defaultNumber;

    memory mLocalConfig;

    /**
     * Filled with defaults by saveRemoteConfig and saveLocalConfig before it is written out.
     */
    memory configToSave;

    /**
     * Parsed from the "celebrates" JSON each time it is needed. onResume reads it without
     * re-parsing, so it relies on an earlier parse by applyConfig or the adapter.
     */
    memory storedConfig;

    String timberlandValue;
    String launchMarker;
    String christianValue;
    String ritzValue;
    String coatValue;
    String floraValue;
    String shutterValue;
    String lastRinse;
    String messageMarker;
    String expectedRegion;
    String regionCode;
    String mimeType;

    String cacheDirName; // directory in cache with wallpapers
    String fileSuffix; // file suffix
    String pathPrefix;
    String resourceType; // resource type
    String fileSuffixB; // file suffix
    /**
     * The three column names are used as ContentValues keys in insertMediaRecord.
     */
    String mediaDataColumn;
    String dateAddedColumn;
    String mimeTypeColumn;
    String crashesValue;
    String separator;
    String fileExtension;
    String databasePrefix;
    String homerValue;
    String chooserTitle;

    /**
     * 1 means save to Downloads and 2 means share. It is set just before a permission request so
     * that onRequestPermissionsResult can replay the chosen action.
     */
    private int pendingAction;

    /**
     * Parsed from the "than" preference. It serves as the default config version and as the
     * minimum localUsage for which the local config is applied.
     */
    long threshold;
    /**
     * Number of interstitial attempts triggered from getView; zero selects the first-attempt
     * threshold there.
     */
    long adCounter;
    /**
     * Incremented on each onResume. The first resume follows onCreate and does nothing beyond
     * counting.
     */
    long resumeCount;

    String currentResName;

    /**
     * Passed as the permission request code. The result handler chooses what to do from
     * pendingAction, not from this code.
     */
    int permissionRequestCode;

    /**
     * Order matters: raw settings are loaded, fields are read, per-launch counters and random
     * values are written, views are built, and then the config source is chosen. The choice is the
     * local copy when offline or on failure, and otherwise the result of the remote version check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        resumeCount = 0;
        adCounter = 0;

        // Mode 0 is Context.MODE_PRIVATE. Every method uses this same file name.
        prefs = getSharedPreferences("rapids", 0);
        editor = prefs.edit();
        // Must run before the reads below, since they depend on keys written from the raw
        // resource; any key that is missing falls back to the empty string.
        loadPrefsFromRaw();
        empty = "";

        // Fallback for the numeric keys below. If both the numeric key and this value are missing,
        // the parse calls throw NumberFormatException.
        defaultNumber = prefs.getString("initiation", empty);
        floraValue = prefs.getString("flora", empty);
        lastRinse = prefs.getString("addison", empty);
        formulaTagA = prefs.getString("urbana", empty);
        formulaTagB = prefs.getString("childs", empty);
        launchMarker = prefs.getString("lankesh", empty);
        launchAdTag = prefs.getString("sauvignon", empty);
        galleryAdTag = prefs.getString("trivium", empty);
        timberlandValue = prefs.getString("timberland", empty);
        afterActionAdTag = prefs.getString("localhost", empty);
        dismissAdTag = prefs.getString("problem", empty);
        christianValue = prefs.getString("christian", empty);
        moreAppsAdTag = prefs.getString("shelby", empty);
        formulaTagH = prefs.getString("venezuela", empty);
        databasePrefix = prefs.getString("burner", empty);
        ritzValue = prefs.getString("ritz", empty);
        messageMarker = prefs.getString("humidity", empty);
        expectedRegion = prefs.getString("farewell", empty);
        regionCode = prefs.getString("cymru", empty);
        coatValue = prefs.getString("customised", empty);
        mimeType = prefs.getString("karma", empty);
        cacheDirName = prefs.getString("seite", empty);
        fileSuffix = prefs.getString("fleece", empty);
        pathPrefix = prefs.getString("kaustav", empty);
        crashesValue = prefs.getString("crashes", empty);
        separator = prefs.getString("seven", empty);
        fileExtension = prefs.getString("aniteja", empty);
        fileSuffixB = prefs.getString("algae", empty);
        mediaDataColumn = prefs.getString("snack", empty);
        dateAddedColumn = prefs.getString("isis", empty);
        mimeTypeColumn = prefs.getString("mortar", empty);
        floraValue = prefs.getString("flora", empty);
        homerValue = prefs.getString("homer", empty);
        resourceType = prefs.getString("uses", empty);
        chooserTitle = prefs.getString("bermuda", empty);
        // threshold and quality both come from "than"; for example a stored "100" gives threshold
        // 100 and quality 100.
        threshold = Long.parseLong(prefs.getString("than", defaultNumber));
        libertyValue = Long.parseLong(prefs.getString("liberty", defaultNumber));
        quality = Integer.parseInt(prefs.getString("than", defaultNumber));

        quality = Integer.parseInt(prefs.getString("than", defaultNumber));
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int version = pInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }



        viewCount = 0;

        // Initialised before any AdHelper call in applyConfig or the adapter.
        AdHelper.init(this);

        // nextInt(quality) + 1 yields 1..quality, so quality 100 gives a slot from 1 to 100. A
        // quality of zero or less makes nextInt throw IllegalArgumentException.
        currentSlot = new Random().nextInt(quality) + 1;

        editor = prefs.edit();
        // onResume later compares "rinse" against lastRinse and messageMarker.
        editor.putString("rinse", launchMarker);

        // "pack" accumulates across launches, while "eternal", "searchable" and "ebay" are reset
        // to zero on every launch.
        editor.putLong("pack", prefs.getLong("pack", 0) + 1);
        editor.putLong("eternal", 0);
        editor.putLong("searchable", 0);
        editor.putLong("ebay", 0);

        int value;

        // Each tag gets its own independent roll from 1 to quality, stored under "formulated" plus
        // the tag.
        value = new Random().nextInt(quality) + 1;
        editor.putLong("formulated" + formulaTagA, value);

        value = new Random().nextInt(quality) + 1;
        editor.putLong("formulated" + formulaTagB, value);

        value = new Random().nextInt(quality) + 1;
        editor.putLong("formulated" + launchAdTag, value);

        value = new Random().nextInt(quality) + 1;
        editor.putLong("formulated" + galleryAdTag, value);

        value = new Random().nextInt(quality) + 1;
        editor.putLong("formulated" + afterActionAdTag, value);

        value = new Random().nextInt(quality) + 1;
        editor.putLong("formulated" + dismissAdTag, value);

        value = new Random().nextInt(quality) + 1;
        editor.putLong("formulated" + moreAppsAdTag, value);

        value = new Random().nextInt(quality) + 1;
        editor.putLong("formulated" + formulaTagH, value);

        // "salaries" starts true on each launch and applyConfig may clear it. "settling" starts
        // false and becomes true only when the region check in applyConfig matches.
        editor.putBoolean("salaries", true);
        editor.putBoolean("settling", false);
        editor.putString("meditation", prefs.getString("apocalypse", empty));

        editor.apply();
        // Re-fetched so the reads that follow see the values just applied.
        prefs = getSharedPreferences("rapids", 0);

        // The gallery is built before any network work, so it is usable whether or not a config is
        // ever applied.
        initViews();
        Gson localConfigGson = new Gson();
        String configToUseJson = prefs.getString("celebrates", empty);
        cachedConfig = new compassion();
        localUsage = 0L;

        // With no saved JSON, cachedConfig.dads stays unset and localUsage stays 0.
        if (!configToUseJson.equals(empty)) {
            cachedConfig.dads = localConfigGson.fromJson(configToUseJson, memory.class);
            localUsage = prefs.getLong("usage", 0);
            cachedConfig.analyzes = localUsage;
        }

        // A localUsage of 0 means no usable saved version, so defaults are written and localUsage
        // becomes threshold, which makes the later >= threshold checks pass.
        if (localUsage == 0) {
            saveLocalConfig();
            localUsage = threshold;
        }

        // Without a connected network, or when Play services are unavailable, the local config is
        // applied if localUsage >= threshold; otherwise the remote version is read.
        if (isNetworkConnected())
        {
            try {
                if (!isPlayServicesAvailable(this)) {
                    // Error toasts appear only while the "settling" flag is true.
                    if (prefs.getBoolean("settling", false)) {
                        Toast.makeText(this, "devils", Toast.LENGTH_LONG).show();
                    }
                    if (localUsage >= threshold) {
                        applyConfig();
                    }
                }
                else {
                    remoteUsage = null;
                    database = FirebaseDatabase.getInstance();

                    // The database node path is databasePrefix followed by the "attempting"
                    // preference, and its "analyzes" child holds the remote version number.
                    analyzesRef = database.getReference(
                            databasePrefix + prefs.getString("attempting", empty))
                            .child("analyzes");

                    loadComplete = false;
                    DatabaseReference remoteConfigAnalyzesRef =
                            database.getReference(databasePrefix + prefs.getString("attempting", empty))
                                    .child("analyzes");

                    // A single-value listener reads the child once and its callbacks run on the
                    // main thread.
                    remoteConfigAnalyzesRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            loadComplete = true;
                            remoteUsage = dataSnapshot.getValue(Long.class);

                            // A null value means the child is absent, so defaults are written
                            // remotely and the remote version is taken as threshold.
                            if (remoteUsage == null) {
                                saveRemoteConfig();
                                remoteUsage = new Long(threshold);
                            }

                            // Long.equals compares values. Local 5 with remote 5 applies the saved
                            // config without downloading, while local 5 with remote 6 goes on to
                            // loadRemoteConfig.
                            if (remoteUsage.equals(localUsage)) {
                                applyConfig();
                            } else {
                                // A remote value of 999 keeps the local copy as long as localUsage
                                // >= threshold; any other mismatch downloads the remote config.
                                if ((remoteUsage == 999) && (localUsage >= threshold)) {
                                    applyConfig();
                                } else {
                                    loadRemoteConfig();
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {
                            loadComplete = true;
                            // This local prefs shadows the field inside the callback.
                            SharedPreferences prefs = getSharedPreferences("rapids", 0);
                            if (prefs.getBoolean("settling", false)) {
                                Toast.makeText(handheld.this, error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            if (localUsage >= threshold) {
                                applyConfig();
                            }
                        }
                    });
                }
            }
            catch (Exception ex) {
                SharedPreferences prefs = getSharedPreferences("rapids", 0);
                if (prefs.getBoolean("settling", false)) {
                    Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (localUsage >= threshold) {
                    applyConfig();
                }
            }
        }
        else {
            if (localUsage >= threshold) {
                applyConfig();
            }
        }
    }

    /**
     * Only write access is checked. Read access is requested alongside it in
     * requestStoragePermissions.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The result arrives in onRequestPermissionsResult, which looks only at the first entry.
     */
    private void requestStoragePermissions() {
        String [] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
    }

    /**
     * Write the default config to the remote database.
     */
    private void saveRemoteConfig() {
        configToSave = new memory();

        // Each numeric field is parsed from a string preference, so a missing key makes parseLong
        // throw.
        configToSave.radhatanaya = Long.parseLong(prefs.getString("alias", empty));
        configToSave.purses = 0;
        configToSave.jagannath = Long.parseLong(prefs.getString("hmmm", empty));
        configToSave.compulsory = Long.parseLong(prefs.getString("accessory", empty));
        configToSave.rarely = Long.parseLong(prefs.getString("kanwalkishore", empty));
        configToSave.caroline = prefs.getString("situation", empty);
        configToSave.hackers = prefs.getString("anyway", empty);
        configToSave.platforms = prefs.getString("burden", empty);
        // applyConfig later compares this region field with expectedRegion.
        configToSave.europeans = regionCode;
        // The slot strings are left blank. applyConfig and the other readers pass blank slots to
        // blues as they are.
        configToSave.policing11 = empty;
        configToSave.policing12 = empty;
        configToSave.policing21 = empty;
        configToSave.policing22 = empty;
        configToSave.policing31 = empty;
        configToSave.policing32 = empty;
        configToSave.policing41 = empty;
        configToSave.policing42 = empty;

        compassion configToSaveWrapper = new compassion();
        // The wrapper's analyzes value equals threshold, so a freshly written remote node carries
        // the same version as freshly written local defaults.
        configToSaveWrapper.analyzes = threshold;
        configToSaveWrapper.dads = configToSave;

        DatabaseReference remoteConfigDadsRef =
                database.getReference(
                        databasePrefix + prefs.getString("attempting", empty));
        // setValue writes the whole wrapper at the parent node, which sets its "analyzes" child,
        // the child that onCreate reads.
        remoteConfigDadsRef.setValue(configToSaveWrapper);
    }

    /**
     * Save local config to shared preferences
     */
    private void saveLocalConfig() {
        configToSave = new memory();

        configToSave.radhatanaya = Long.parseLong(prefs.getString("alias", empty));
        configToSave.purses = 0;
        configToSave.jagannath = Long.parseLong(prefs.getString("hmmm", empty));
        configToSave.compulsory = Long.parseLong(prefs.getString("accessory", empty));
        configToSave.rarely = Long.parseLong(prefs.getString("kanwalkishore", empty));
        configToSave.caroline = prefs.getString("situation", empty);
        configToSave.hackers = prefs.getString("anyway", empty);
        configToSave.platforms = prefs.getString("burden", empty);
        configToSave.europeans = regionCode;
        configToSave.policing11 = empty;
        configToSave.policing12 = empty;
        configToSave.policing21 = empty;
        configToSave.policing22 = empty;
        configToSave.policing31 = empty;
        configToSave.policing32 = empty;
        configToSave.policing41 = empty;
        configToSave.policing42 = empty;

        // SAVE
        Gson gson = new Gson();
        String configToSaveJson = gson.toJson(configToSave);

        // Save
        editor.putLong("usage", threshold);
        editor.putString("celebrates", configToSaveJson);

        editor.apply();
        // Re-fetched so that applyConfig, if it follows, reads the new "celebrates" JSON.
        prefs = getSharedPreferences("rapids", 0);
    }

    /**
     * Load remote config and save locally, then apply config
     */
    private void loadRemoteConfig() {
        // Reads the whole node at the same path whose "analyzes" child was compared in onCreate.
        DatabaseReference remoteConfigRef =
                database.getReference(databasePrefix + prefs.getString("attempting", empty));

        remoteConfigRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The field is cleared first so that a value left from an earlier read cannot be
                // reused.
                remoteConfig = null;
                remoteConfig = dataSnapshot.getValue(compassion.class);

                // When the node is empty or cannot be mapped, nothing is stored and applyConfig is
                // not called.
                if (remoteConfig != null) {
                    editor = prefs.edit();
                    Gson gson = new Gson();
                    // dads is stored as JSON in the same form saveLocalConfig writes, so
                    // applyConfig parses both sources the same way.
                    String dadsStringRemote = gson.toJson(remoteConfig.dads);
                    editor.putString("celebrates", dadsStringRemote);
                    // Storing the remote version as "usage" makes the next launch see matching
                    // versions and skip the download, unless the remote value changes.
                    editor.putLong("usage", remoteConfig.analyzes);
                    editor.apply();
                    prefs = getSharedPreferences("rapids", 0);
                    applyConfig();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // On cancellation only a toast is shown, and no config is applied.
                Toast.makeText(handheld.this, "kazaa", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Apply the stored config: update the flags in preferences and show ads when allowed.
     */
    private void applyConfig() {
        prefs.getString("celebrates", empty);
        Gson gson = new Gson();
        // Every decision below reads this freshly parsed copy, not cachedConfig.
        storedConfig = gson.fromJson(prefs.getString("celebrates", empty), memory.class);

        // For example a slot of 70 against radhatanaya 50 clears "salaries", which fails every ad
        // gate that requires it until the next onCreate sets it true again.
        if (currentSlot > storedConfig.radhatanaya) {
            editor.putBoolean("salaries", false);
            editor.apply();
            prefs = getSharedPreferences("rapids", 0);
        }

        // A region match sets "settling" and skips both ad loads; otherwise the launch and gallery
        // placements are evaluated.
        if (storedConfig.europeans.equals(expectedRegion)) {
            editor.putBoolean("settling", true);
            editor.apply();
            prefs = getSharedPreferences("rapids", 0);
        } else {
            // Null slots are turned into empty strings before blues parses them.
            if (storedConfig.policing21 == null) {
                storedConfig.policing21 = "";
            }
            blues launchAdSettings = new blues(storedConfig.policing21);

            // The conditions are short-circuited: shouldShowAd is consulted only after the daily
            // request and click counts are under the limits, "pseudo" is below 1 and "salaries" is
            // true.
            if ((AdHelper.getDailyRequests(this, launchAdTag) < launchAdSettings.dailyRequestLimit) &&
                    (AdHelper.getDailyClicks(this, launchAdTag) < launchAdSettings.dailyClickLimit) &&
                    (prefs.getLong("pseudo", 0) < 1) && (prefs.getBoolean("salaries", false)) &&
                    AdHelper.shouldShowAd(this, launchAdTag, launchAdSettings.shift,
                            launchAdSettings.interval, launchAdSettings.showLimit)) {
                AdHelper.setNetwork(launchAdSettings.network);
                AdHelper.loadAd(launchAdSettings.adId, this, launchAdSettings.delayMillis, launchAdTag);
            }

            if (storedConfig.policing22 == null) {
                storedConfig.policing22 = "";
            }
            blues galleryAdSettings = new blues(storedConfig.policing22);

            // The gallery placement is only loaded here, without a shouldShowAd check; showing it
            // is gated separately in showInterstitialIfReady.
            if ((AdHelper.getDailyRequests(this, galleryAdTag) < galleryAdSettings.dailyRequestLimit) &&
                    (AdHelper.getDailyClicks(this, galleryAdTag) < galleryAdSettings.dailyClickLimit) &&
                    (prefs.getLong("pseudo", 0) < 1) && (prefs.getBoolean("salaries", false))) {
                AdHelper.setNetwork(galleryAdSettings.network);
                AdHelper.loadAdSimple(galleryAdSettings.adId, this, galleryAdTag);
            }
        }
    }

    /**
     * position indexes primaryIds, the full-size images, and the gallery supplies the selected
     * index.
     */
    private void applyWallpaper(int position) {
        InputStream resInputStream = getResources().openRawResource(primaryIds.get(position));
        try {
            setWallpaper(resInputStream);
            resInputStream.close();
            setResult(RESULT_OK);
            // onWallpaperSet() runs only when setWallpaper did not throw.
            onWallpaperSet();
        } catch (IOException exc) {
            // On IOException only a log line is written, and no result or counter update happens.
            Log.e("unabridged", exc.getMessage());
        }
    }

    /**
     * Called by ImageLoadTask to record the bitmap now shown, so that it can be recycled when the
     * next one replaces it.
     */
    static void setCurrentBitmap(handheld activity,
                                 Bitmap decodeResource) {
        activity.currentBitmap = decodeResource;
    }

    /**
     * Names that getIdentifier cannot resolve return 0 and are skipped. The two lists can then
     * differ in length, and indices after a skipped name would no longer line up with the gallery
     * positions.
     */
    private void loadResourceIds(Resources resources, String packageName,
                                 int previewDataArrayRawId, int thumbnailDataArrayRawId) {
        String [] resArray = resources.getStringArray(previewDataArrayRawId);

        for (String resName : resArray) {
            int resID = resources.getIdentifier(resName, resourceType, packageName);

            if (resID != 0) {
                primaryIds.add(resID);
            }
        }

        resArray = resources.getStringArray(thumbnailDataArrayRawId);

        for (String thumbName : resArray) {
            int thumbID = resources.getIdentifier(thumbName, resourceType, packageName);

            if (thumbID != 0) {
                secondaryIds.add(thumbID);
            }
        }
    }

    /**
     * The capacity of 24 is only an initial size, and the lists grow as needed.
     */
    private void initResourceLists() {
        int resourceCount = 24;
        secondaryIds = new ArrayList<Integer>(resourceCount);
        primaryIds = new ArrayList<Integer>(resourceCount);

        Resources resources = getResources();
        String packageName = getApplication().getPackageName();
        // R.array.dolce lists the full images and R.array.tends the thumbnails;
        // saveWallpaperToDownloads also indexes dolce directly by gallery position.
        loadResourceIds(resources, packageName, R.array.dolce, R.array.tends);
    }

    /**
     * Shows only an ad that is already loaded and never loads one. It needs the same gate as the
     * gallery load in applyConfig, plus shouldShowAd and isAdReady.
     */
    private void showInterstitialIfReady() {
        Gson gson = new Gson();
        String dadsString = prefs.getString("celebrates", empty);
        storedConfig = null;
        storedConfig = gson.fromJson(dadsString, memory.class);

        if (storedConfig.policing22 == null) {
            storedConfig.policing22 = "";
        }
        blues galleryAdSettings =
                new blues(storedConfig.policing22);

        if ((AdHelper.getDailyRequests(this, galleryAdTag) < galleryAdSettings.dailyRequestLimit) &&
                (AdHelper.getDailyClicks(this, galleryAdTag) < galleryAdSettings.dailyClickLimit) &&
                (prefs.getLong("pseudo", 0) < 1) && (prefs.getBoolean("salaries", false))) {

            if (AdHelper.shouldShowAd(this, galleryAdTag, galleryAdSettings.shift,
                    galleryAdSettings.interval, galleryAdSettings.showLimit)) {
                if (AdHelper.isAdReady(this)) {
                    AdHelper.showAd(this, galleryAdSettings.delayMillis, galleryAdTag);
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView arg0) { }

    @Override
    public void onClick(View v) {
        // The three buttons are set wallpaper, save to Downloads and share.
        switch (v.getId()) {
            case R.id.vajradhar :
                applyWallpaper(gallery.getSelectedItemPosition());
                break;

            case R.id.straps :
                // Runtime permission checks apply only from API 23; below that the action runs
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        if (saveWallpaperToDownloads(gallery.getSelectedItemPosition())) {
                            onWallpaperSaved();
                        }
                    }
                    else {
                        // Records which action to resume once permission is granted.
                        pendingAction = 1;
                        requestStoragePermissions();
                    }
                }
                else {
                    if (saveWallpaperToDownloads(gallery.getSelectedItemPosition())) {
                        onWallpaperSaved();
                    }
                }
                break;

            case R.id.moderate :
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        shareImage(gallery.getSelectedItemPosition());
                    }
                    else {
                        pendingAction = 2;
                        requestStoragePermissions();
                    }
                }
                else {
                    shareImage(gallery.getSelectedItemPosition());
                }
                break;
            default :
                break;

        }
    }



    private void shareImage(int position) {
        // Decodes the full image so that it can be re-encoded as PNG for sharing.
        InputStream inpStream = getResources().openRawResource(primaryIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(inpStream);

        // Save the file
        try {
            inpStream.close();
            // The cache file name is fixed, so each share overwrites the previous file.
            File cachePath = new File(getCacheDir(), cacheDirName);
            cachePath.mkdirs();
            FileOutputStream outStream = new FileOutputStream(
                    cachePath + separator + mimeType + fileSuffix + fileExtension);
            // PNG is lossless and Bitmap.compress ignores the quality value for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, outStream);
            outStream.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        File imagePath = new File(getCacheDir(), cacheDirName);
        // The authority must match a FileProvider declared for this package, and the file name
        // must match the one written above.
        Uri uri = FileProvider.getUriForFile(
                this, "com.obdetor.seawalllpaper.seashellpicturesandimages",
                new File(imagePath, mimeType + fileSuffix + fileExtension));

        if (uri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Temp permission for receiving app to read this file
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(uri, getContentResolver().getType(uri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, chooserTitle));
        }
    }

    /**
     * "throttle" records the same name pieces as the saved file path without the Downloads
     * directory. "searchable" counts saves in this launch and "underneath" counts them across
     * launches.
     */
    public void onWallpaperSaved() {
        editor = prefs.edit();
        editor.putString("throttle",
                prefs.getString("mark", empty)
                        + prefs.getString("fishermen", empty)
                        + pathPrefix + currentResName + fileSuffix + fileSuffixB);
        editor.putLong("searchable", prefs.getLong("searchable", 0) + 1);
        editor.putLong("underneath", prefs.getLong("underneath", 0) + 1);
        editor.apply();

        prefs = getSharedPreferences("rapids", 0);

        // bhaskar is started after every successful save.
        Intent resultIntent = new Intent(this, bhaskar.class);
        startActivity(resultIntent);
    }


    /**
     * Reached only after setWallpaper succeeds. "eternal" counts wallpaper sets in this launch and
     * "axel" counts them across launches.
     */
    public void onWallpaperSet() {
        editor = prefs.edit();
        editor.putString("throttle", prefs.getString("actively", empty));
        editor.putLong("eternal", prefs.getLong("eternal", 0) + 1);
        editor.putLong("axel", prefs.getLong("axel", 0) + 1);
        editor.apply();

        prefs = getSharedPreferences("rapids", 0);

        Intent resultIntent = new Intent(this, bhaskar.class);
        startActivity(resultIntent);
    }

    /**
     * Used both as the bound for the random rolls in onCreate and as the compress quality in
     * shareImage.
     */
    int quality;
    /**
     * The previous bitmap is recycled just before a newer decode is displayed.
     */
    private Bitmap currentBitmap;
    private ArrayList<Integer> secondaryIds;
    private ArrayList<Integer> primaryIds;
    private ImageView previewView;
    private Gallery gallery;
    /**
     * The most recent decode task. It is cleared once its result is displayed, and cancelled on a
     * new selection or on destroy.
     */
    private handheld.ImageLoadTask loaderTask;

    /**
     * Returns true only when the copy and the media insert finish without an IOException. The
     * copied bytes come straight from the raw resource, so the file is not re-encoded.
     */
    private boolean saveWallpaperToDownloads(int position) {
        InputStream inpStream = getResources().openRawResource(primaryIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(inpStream);

        String [] imgNames = getResources().getStringArray(R.array.dolce);

        // The name is taken from the dolce array at the same position, which assumes no names were
        // skipped when building primaryIds.
        currentResName = imgNames[position];
        // The path is the public Downloads directory, then the separator, the "fishermen"
        // preference, pathPrefix, the image name and the two suffixes.
        String completeFileName = Environment
                .getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS)
                        .getAbsolutePath()
                        + separator
                        + prefs.getString("fishermen", empty)
                        + pathPrefix
                        + currentResName
                        + fileSuffix
                        + fileSuffixB;

        File imageFile = new File(completeFileName);
        Resources resources = getResources();
        // The id is resolved again by name so the raw stream matches the chosen file name.
        int imageID = resources.getIdentifier(
                currentResName, resourceType, getPackageName());

        InputStream inputStream = resources.openRawResource(imageID);

        try {
            inpStream.close();
            copyToFile(inputStream, imageFile);
            return true;
        } catch (IOException exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Copies the stream into the file in 1 KB chunks, closes both streams, then registers the file
     * with MediaStore.
     */
    public void copyToFile(InputStream pInputStream, File pFinalFile) throws IOException {
        pFinalFile.getParentFile().mkdirs();
        // createNewFile returns false when the file already exists, and the stream below then
        // truncates it.
        pFinalFile.createNewFile();

        boolean append = false;
        // Without append mode an existing file of the same name is replaced rather than extended.
        FileOutputStream out = new FileOutputStream(pFinalFile, append);

        byte[] buffer = new byte[1024];
        int bytesRead;

        // read returns -1 at end of stream, which ends the loop.
        while ((bytesRead = pInputStream.read(buffer)) > 0) {
            out.write(buffer, 0, bytesRead);
        }

        pInputStream.close();
        out.close();

        insertMediaRecord(pFinalFile);
    }

    private void insertMediaRecord(File imageFile) {
        ContentValues values = new ContentValues();
        values.put(pathPrefix + mediaDataColumn, imageFile.getAbsolutePath());
        values.put(mimeTypeColumn, mimeType + "/*");
        values.put(dateAddedColumn, System.currentTimeMillis());

        ContentResolver resolver = getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns true when the path already exists or mkdirs creates it, and logs and returns false
     * when mkdirs fails. An existing path counts as success even if it is a regular file.
     */
    public static boolean ensureDirectory(String directoryToPutDownloadedFilesInto)
    {
        boolean success = true;
        File directory = new File(directoryToPutDownloadedFilesInto);
        if (!directory.exists())
        {
            if (directory.mkdirs())
            {
                success = true;
            }
            else
            {
                success = false;
                Log.e("hvac :: ", "caused");
            }
        }

        return success;
    }

    protected void initViews() {
        viewCount = 0;

        setContentView(R.layout.soprano);
        // The resource lists must exist before the adapter is attached, because getCount reads
        // secondaryIds.size().
        initResourceLists();
        setContentView(R.layout.soprano);
        gallery = (Gallery) findViewById(R.id.relates);
        gallery.setAdapter(new handheld.ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, onItemSelected fires once the gallery settles, not for every
        // item passing during a fling.
        gallery.setCallbackDuringFling(false);

        View button = findViewById(R.id.vajradhar);
        button.setOnClickListener(this);
        button = findViewById(R.id.straps);
        button.setOnClickListener(this);
        button = findViewById(R.id.moderate);
        button.setOnClickListener(this);
        // The preview view that ImageLoadTask fills with the decoded full image.
        previewView = (ImageView) findViewById(R.id.vibrant);
    }

    /**
     * AdHelper is released before super, and an unfinished decode is cancelled so that it does not
     * post into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        AdHelper.release(this);
        super.onDestroy();

        if ((loaderTask != null)) {
            if (loaderTask.getStatus() != AsyncTask.Status.FINISHED) {
                loaderTask.cancel(true);
                loaderTask = null;
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // The running decode is aborted before a new one starts, so only the latest selection
        // reaches the preview.
        if ((loaderTask != null) && (loaderTask.getStatus() != AsyncTask.Status.FINISHED)) {
            loaderTask.cancelDecode();
        }

        // A new decode starts only while busy is false.
        if (!busy) {
            loaderTask =
                    (handheld.ImageLoadTask) new handheld.ImageLoadTask(
                            this).execute(position);
        }
    }

    /**
     * Serves thumbnails from secondaryIds. Each getView also advances the view counter and may
     * trigger an interstitial attempt.
     */
    private class ImageAdapter extends BaseAdapter {
        handheld activity;

        ImageAdapter(handheld activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return activity.secondaryIds.size();
        }

        @Override
        public Object getItem(int arg0) {
            // The item and its id are simply the position.
            return arg0;
        }

        private LayoutInflater inflater;

        @Override
        public View getView(int position, View convertView, ViewGroup parentView) {
            viewCount++;

            Gson gson = new Gson();
            // The config is re-parsed on every call. A null result, such as no saved JSON, skips
            // the ad logic.
            String dadsString = prefs.getString("celebrates", empty);
            storedConfig = null;
            storedConfig = gson.fromJson(dadsString, memory.class);

            if (storedConfig != null) {
                if (adCounter == 0) {
                    // The first attempt needs more than jagannath plus 5 views, and later ones
                    // need more than compulsory views. For example, jagannath 10 makes the first
                    // attempt at view 16, and compulsory 8 makes later attempts every 9 views.
                    if ((viewCount - 5) > storedConfig.jagannath) {
                        activity.showInterstitialIfReady();
                        viewCount = 0;
                        adCounter += 1;
                    }
                } else if (viewCount > storedConfig.compulsory) {
                    activity.showInterstitialIfReady();
                    viewCount = 0;
                    adCounter += 1;
                }
            }

            ImageView imgView;

            // Recycled views are reused as they are, so only new ones are inflated.
            if (convertView == null) {
                imgView = (ImageView) inflater
                        .inflate(R.layout.intern, parentView, false);
            } else {
                imgView = (ImageView) convertView;
            }

            int resID = activity.secondaryIds.get(position);
            imgView.setImageResource(resID);

            // The drawable can be null when the resource cannot be loaded, and that case is only
            // logged.
            Drawable imgDraw = imgView.getDrawable();
            if (imgDraw != null) {
                imgDraw.setDither(true);
            } else {
                Log.e("shoots", String.format("nasty", resID, position));
            }

            return imgView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }


    /**
     * Decodes one full-size image off the main thread as ARGB_8888 and shows it in the preview.
     * Cancellation covers both the task and the decode itself.
     */
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        handheld activity;
        BitmapFactory.Options decodeOptions;

        ImageLoadTask(handheld activity) {
            this.activity = activity;
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inDither = false;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            // requestCancelDecode asks BitmapFactory to abort a decode in progress, which sets
            // mCancel; the task is then cancelled as well.
            decodeOptions.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... arg0) {
            // A task cancelled before it starts skips the decode.
            if (isCancelled()) {
                return null;
            }

            try {
                // arg0[0] is the gallery position, used as an index into primaryIds.
                return BitmapFactory.decodeResource(
                        activity.getResources(),
                        activity.primaryIds.get(arg0[0]),
                        decodeOptions);
            } catch (OutOfMemoryError e) {
                // Running out of memory on a large image returns null, and onPostExecute then does
                // nothing.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap decodeResource) {
            if (decodeResource == null) {
                return;
            }

            // If the task or the decode was cancelled, the new bitmap is recycled instead of
            // shown; otherwise the old bitmap is recycled and replaced.
            if (!(isCancelled() || decodeOptions.mCancel)) {
                if (activity.currentBitmap != null) {
                    activity.currentBitmap.recycle();
                }

                ImageView imageView = activity.previewView;

                imageView.setImageBitmap(decodeResource);

                // Remember currently displayed image
                handheld.setCurrentBitmap(activity, decodeResource);

                Drawable imgDraw = imageView.getDrawable();

                // Filtering and dithering smooth the image when the view scales it.
                imgDraw.setFilterBitmap(true);
                imgDraw.setDither(true);
                imageView.postInvalidate();
                // Clearing the reference marks that no decode is pending.
                handheld.setLoaderTask(activity, null);
            }
            else {
                decodeResource.recycle();
            }
        }
    }

    /**
     * Lets the decode task clear the activity's reference once its result is displayed.
     */
    static void setLoaderTask(handheld activity,
                              handheld.ImageLoadTask loaderTaskVar) {
        activity.loaderTask = loaderTaskVar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        prefs = getSharedPreferences("rapids", 0);

        resumeCount = resumeCount + 1;
        Boolean process1 = false;
        Boolean process3 = false;
        Boolean process4 = false;

        // process1 is computed from "rinse" and lastRinse.
        process1 = prefs.getString("rinse", empty).equals(lastRinse);

        process3 = resumeCount > 1;
        process4 = resumeCount == 2;

        long rCount = resumeCount;

        // Nothing below runs on the first resume, the one that follows onCreate.
        if ((process3)) {
            // Trace for a count of 2: if "rinse" differs from messageMarker, process4 becomes
            // true; if it is equal, the second check sets it to that equality, which is also true.
            if (resumeCount == 2) {
                process4 = !(prefs.getString("rinse", empty).equals(messageMarker));
                if (!process4) {
                    process4 = prefs.getString("rinse", empty).equals(messageMarker);
                }
            }

            if (resumeCount > 2) {
                process4 = true;
            }


            // Requires storedConfig to have been parsed already, by applyConfig or the adapter.
            if (process4) {
                if (storedConfig.policing22 == null) {
                    storedConfig.policing22 = "";
                }
                blues galleryAdSettings = new blues(storedConfig.policing22);

                if ((AdHelper.getDailyRequests(this, galleryAdTag) < galleryAdSettings.dailyRequestLimit) &&
                        (AdHelper.getDailyClicks(this, galleryAdTag) < galleryAdSettings.dailyClickLimit) &&
                        (prefs.getLong("pseudo", 0) < 1) && (prefs.getBoolean("salaries", false))) {
                    // A ready ad is replaced only when it was loaded under another tracking key;
                    // when none is ready, the gallery placement is loaded.
                    if (AdHelper.isAdReady(this)) {
                        // Skipped when AdHelper.lastTrackingKey already equals galleryAdTag.
                        if (!(AdHelper.lastTrackingKey.equals(galleryAdTag))) {
                            AdHelper.release(this);
                            AdHelper.setNetwork(galleryAdSettings.network);
                            AdHelper.loadAdSimple(galleryAdSettings.adId, this, galleryAdTag);
                        }
                    } else {
                        AdHelper.setNetwork(galleryAdSettings.network);
                        AdHelper.loadAdSimple(galleryAdSettings.adId, this, galleryAdTag);

                    }
                }
            }

            // finish() runs only when process4 is false.
            if (!process4) {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {

        // Only the first result is checked, which is write external storage, the first permission
        // requested; the stored pendingAction is then replayed.
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            if (pendingAction == 1) {
                if (saveWallpaperToDownloads(gallery.getSelectedItemPosition())) {
                    onWallpaperSaved();
                }
            }

            if (pendingAction == 2) {
                shareImage(gallery.getSelectedItemPosition());
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // All activity results are forwarded to AdHelper.handleActivityResult, and super is not called.
        AdHelper.handleActivityResult(requestCode, resultCode, data);
    }

    private boolean isNetworkConnected()
    {
        // Only the active network is considered, and it must exist and report connected.
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        return ((activeNetwork != null) && (activeNetwork.isConnected()));
    }

    public boolean isPlayServicesAvailable(Context ctrl)
    {
        GoogleApiAvailability apiAvail = GoogleApiAvailability.getInstance();
        int resultCode = apiAvail.isGooglePlayServicesAvailable(ctrl);

        // Any status other than SUCCESS counts as unavailable.
        return (resultCode == ConnectionResult.SUCCESS);
    }

    /**
     * Reads the raw resource "beans" as hex text, decodes it with decodeHexXor, and stores one
     * preference per line. Its return value is always the empty string.
     */
    private String loadPrefsFromRaw()
    {
        BufferedReader reader = null;
        // this.empty is still unset when onCreate calls this method.
        String all = this.empty;

        try
        {
            InputStream is = this.getResources().openRawResource(R.raw.beans);

            reader = new BufferedReader(new InputStreamReader(is));

            // The buffer is sized from available() and filled by a single read call.
            char [] buffer = new char[is.available()];
            reader.read(buffer);

            reader.close();

            all = new String(buffer);

            String appID = "com.obdetor.seawalllpaper.seashellpicturesandimages" + "google";
            String sign = "segamidnaserutcipllehsaes.repaplllawaes.repapllawllehsaes.moc";
            // The key passed to decodeHexXor is the hex text produced by encodeHexXor, not the raw
            // XOR values.
            String key = encodeHexXor(appID, sign);
            all = decodeHexXor(all, key);

            // Requires prefs to be set already, as onCreate does before calling this method.
            this.editor = this.prefs.edit();

            String [] temp;

            String [] lineList = all.split("\n");
            for (int i = 0; i < lineList.length; i++)
            {
                String line = lineList[i];
                // A line such as "a" : "b" splits on quotes into four pieces: an empty string, a,
                // the colon part and b. That stores key a with value b; lines with fewer than four
                // pieces are ignored.
                temp = line.split("\"");

                if (temp.length > 3)
                {
                    String temp1 = temp[1];
                    String temp2 = temp[3];

                    this.editor.putString(temp1, temp2);
                }
            }

            this.editor.apply();
            this.prefs = getSharedPreferences("rapids", 0);
        }
        catch (IOException ex)
        {
            Log.e("ContentValues", ex.getMessage());
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException ex)
                {
                    Log.e("ContentValues", ex.getMessage());
                }
            }
        }

        return "";
    }

    /**
     * Reads the source as two hex digits per character and XORs each value with the key character
     * at the same index. For example, the pair "60" (96) with key "!" (33) gives 65, which is 'A'.
     */
    private static String decodeHexXor(String source, String key) {
        StringBuilder sb = new StringBuilder();

        // The key is doubled until it has at least one character per decoded pair.
        while (key.length() < source.length() / 2) {
            key = key + key;
        }

        for (int i = 0; i < source.length(); i += 2) {
            // An odd-length source makes the final substring call throw.
            String str = source.substring(i, i + 2);
            int hex = Integer.parseInt(str, 16);
            sb.append(Character.toString((char) (hex ^ key.charAt(i / 2))));
        }

        return sb.toString();
    }

    /**
     * XORs each character of a with the matching character of b and writes the result as two
     * lowercase hex digits. For example, 'A' XOR '!' is 96, giving "60", and 'A' XOR '@' is 1,
     * giving "1", which is padded to "01".
     */
    private static String encodeHexXor(String a, String b)
    {
        String xor = "";

        // b is doubled until it is at least as long as a, so every index of a has a partner.
        while (b.length() < a.length())
        {
            b = b + b;
        }

        for (int i = 0; i < a.length(); i++)
        {
            String hex = Integer.toHexString(
                    (int) a.charAt(i) ^ (int) b.charAt(i));
            if (hex.length() < 2)
            {
                hex = "0" + hex;
            }

            if (i == 0)
            {
                xor = hex;
            }
            else
            {
                xor = xor + hex;
            }
        }

        return xor;
    }

}
