/*
 * Loads and shows full-screen interstitial ads from AdMob, Facebook or Unity Ads, picking the
 * network by matching the string given to setNetwork against keys that init reads from the
 * "rapids" preferences. Every member is static, so init must run before anything else and
 * setNetwork before any load, readiness check, show or release. Each network has two slots: loadAd
 * fills one and shows it as soon as it loads, while loadAdSimple preloads the other, which
 * isAdReady checks and showAd displays later. A show goes straight to showLoadedAd or, with a
 * nonzero delay, through MessageActivity, whose RESULT_OK reaches handleActivityResult and then
 * showLoadedAd. Per-day counters of show requests ("uttam" keys) and clicks ("waist" keys) live in
 * the same preferences file.
 */
package com.obdetor.seawalllpaper.seashellpicturesandimages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * All state is static, so a load started from one activity changes what isAdReady, showAd and the
 * ad callbacks see in every other activity.
 */
public class AdHelper {

    /**
     * Selects the slot showLoadedAd displays: true (set by showAdAfterLoad) means the slot loadAd
     * filled, false (set by showAd) means the slot loadAdSimple filled.
     */
    private static boolean fromAdLoad;
    /**
     * Compared against admobKey, facebookKey and unityKey. The load, readiness and display paths
     * compare it inside try blocks, so while it is null they end in their catch handlers, and
     * release does nothing.
     */
    private static String network;
    /**
     * Request code for MessageActivity, parsed in init from the "appointed" preference with
     * "initiation" as fallback; a non-numeric value makes init throw NumberFormatException.
     */
    private static int adRequestCode;
    /**
     * adActivity is the activity of the latest load, and showAd and isAdReady accept only an
     * activity with the same local class name; currentActivity is the one showAd launches
     * MessageActivity from.
     */
    private static Activity adActivity;private static Activity currentActivity;
    /**
     * Context for toasts in the load callbacks and in showAdAfterLoad, set by each load.
     */
    private static Context activityContext;
    /**
     * Set only by showAd, and used by the toasts in isAdReady, showAd and showLoadedAd.
     */
    private static Context appContext;
    /**
     * Reassigned by most methods from whichever activity they receive; every one of them opens the
     * same "rapids" file.
     */
    private static SharedPreferences prefs;
    /**
     * Removed from java.sql.Date.toString(), which has the form yyyy-mm-dd, so day keys contain
     * yyyymmdd. It is null until init runs, so the day-key methods need init first.
     */
    private static String dateSeparator;
    private static String unityKey;
    private static String facebookKey;
    /**
     * The three network keys are read in init; init uses a null facebookKey as its test for not
     * having run yet.
     */
    private static String admobKey;
    private static String requestCodeDefault;
    /**
     * Incremented by both load methods; isAdReady returns false while it is still zero.
     */
    private static int loadCount;
    private static String emptyString;
    /**
     * Appended to AdMob error codes and Facebook error messages in logs and toasts.
     */
    private static String errorSuffix;
    /**
     * Parsed from the ad id given to loadAd; isAdReady clears both values when the network is
     * Unity.
     */
    public static String unityPlacementId = "";
    public static String unityGameId = "";
    /**
     * Slot filled by loadAdSimple for AdMob, and shown when fromAdLoad is false.
     */
    public static InterstitialAd admobInterstitialAlt;
    /**
     * Slot filled by loadAd for AdMob, and shown when fromAdLoad is true.
     */
    private static InterstitialAd admobInterstitial;
    /**
     * Slot filled by loadAd for Facebook, and shown when fromAdLoad is true.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitialAlt;
    /**
     * Slot filled by loadAdSimple for Facebook, and shown when fromAdLoad is false.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    public static String eventName;
    /**
     * Tags that clicks are credited to: trackingKey for loadAd's slot and trackingKeyAlt for
     * loadAdSimple's slot. A later load overwrites them before older callbacks fire.
     */
    public static String trackingKey;public static String trackingKeyAlt;
    public static String unityPlacementIdAlt = "";public static String unityGameIdAlt = "";
    private static AdRequest adRequest;
    /**
     * Tag of the most recent load of either kind.
     */
    public static String lastTrackingKey;
    
    /**
     * The name is lowercased, so a match needs the stored keys to be lowercase as well; a null
     * argument throws NullPointerException.
     */
    public static void setNetwork(String net) {network = net.toLowerCase();}
    
    /**
     * Runs its body only once per process, because facebookKey stays non-null afterwards; later
     * calls ignore any changed preferences.
     */
    public static void init(Activity activity) {
        if (facebookKey == null) {
            prefs = activity.getSharedPreferences("rapids", 0); loadCount = 0;
            emptyString = "";
            errorSuffix = prefs.getString("customised",emptyString);requestCodeDefault=prefs.getString("initiation",emptyString);
            facebookKey = prefs.getString("fair",emptyString);admobKey = prefs.getString("postfix",emptyString);
            unityKey = prefs.getString("omkarnath",emptyString);adRequestCode = Integer.parseInt(prefs.getString("appointed",requestCodeDefault));
            dateSeparator = "-";}
        
    }
    
    /**
     * Returns today's number of show requests for the tag, as counted by showAd and
     * showAdAfterLoad. The key is "uttam" + yyyymmdd + tag, so the count starts again at zero on
     * each new day in the default time zone.
     */
    public static long getDailyRequests(Activity activity, String tag) {
        String date = new Date(System.currentTimeMillis()).toString();
        String dailyKey = "uttam" + date.replace(dateSeparator,emptyString) + tag;
        prefs = activity.getSharedPreferences("rapids", 0);
        return prefs.getLong(dailyKey,0);
    }
    
    /**
     * Returns today's click count for the tag, as counted by the click and Unity finish callbacks,
     * under the key "waist" + yyyymmdd + tag.
     */
    public static long getDailyClicks(Activity activity, String tag) {
        String date = new Date(System.currentTimeMillis()).toString();
        String dailyKey = "waist" + date.replace(dateSeparator,emptyString) + tag;
        prefs = activity.getSharedPreferences("rapids", 0);
        return prefs.getLong(dailyKey,0);
    }
    
    /**
     * Every call increments the persistent per-tag counter, then allows a show once the count
     * passes shift, on every interval-th call after that, while the "formulated" value stays below
     * showLimit. For example, with shift 2 and interval 3, calls 1 and 2 return false, call 3 true
     * (0 % 3), calls 4 and 5 false, and call 6 true.
     */
    public static Boolean shouldShowAd(Activity activity,String tag,Long shift,Long interval,Long showLimit) {
        prefs = activity.getSharedPreferences("rapids", 0);
        SharedPreferences.Editor editor = prefs.edit();
        String tagadtokey = "dayasagara" + tag;
        Long count = prefs.getLong(tagadtokey,0)+1L;
        editor.putLong(tagadtokey,count);
        editor.apply();
        prefs = activity.getSharedPreferences("rapids", 0);
        Long dailyShown = prefs.getLong("formulated" + tag, 0);
        // Subtracting 1 makes the first call past shift give 0, which always passes the modulo
        // test; an interval of zero throws ArithmeticException only once count exceeds shift,
        // because && skips the modulo before that.
        Long shiftedAdCount = count - shift - 1L;
        if ((count > shift) && (shiftedAdCount % interval == 0) && dailyShown < showLimit) {return true;} else {return false;}
    }
    
    /**
     * Loads into the slot that shows itself. AdMob goes through showAdAfterLoad, so the delay and
     * request count apply. Facebook shows at once with no delay or count, and Unity shows when its
     * placement is ready. A network matching no key does nothing here.
     */
    public static void loadAd(String adId ,final Activity activity,final Long delayMillis,final String tag) {
        prefs = activity.getSharedPreferences("rapids", 0);
        try {
            // The shared fields are set before the request so the callbacks read this activity and
            // tag.
            adActivity = activity; activityContext = activity; trackingKey = tag;lastTrackingKey = tag;
            loadCount = loadCount + 1;
            if (network.equals(admobKey)){
                admobInterstitial = new InterstitialAd(activity);
                admobInterstitial.setAdUnitId(adId);
                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        // Guard for the case where release has dropped the slot before the load
                        // completed.
                        if (admobInterstitial != null) {
                            // Passes the saved adActivity, not the activity argument, so
                            // MessageActivity is launched from the activity that started this
                            // load.
                            showAdAfterLoad(adActivity,delayMillis,tag);
                        }
                    }
                    public void onAdFailedToLoad(int errorCode) {
                        // Failures are printed, and shown as a toast only when the "settling"
                        // preference is true.
                        System.out.println(errorCode+errorSuffix);
                        if (prefs.getBoolean("settling",false)) {Toast.makeText(activityContext, errorCode+errorSuffix, Toast.LENGTH_LONG).show();}
                    }
                    public void onAdOpened() {
                    }
                    // Leaving the app through the ad counts as a click. Both the tag counter and
                    // the provider counter go up by one and are written in a single apply, e.g. 4
                    // becomes 5.
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String dailyKey = "waist" + date.replace(dateSeparator,emptyString) + trackingKey;
                        Long daily = prefs.getLong(dailyKey,0)+1L;
                        editor.putLong(dailyKey,daily);
                        // The second key ends in the "flair" preference value instead of the tag,
                        // so all tags share one daily total under that value.
                        String providerdailyKey = "waist" + date.replace(dateSeparator,emptyString) + prefs.getString("flair",emptyString);
                        daily = prefs.getLong(providerdailyKey,0)+1L;
                        editor.putLong(providerdailyKey,daily);editor.apply();
                        prefs = adActivity.getSharedPreferences("rapids", 0);
                    }
                    public void onAdClosed() {
                    }
                });
                admobInterstitial.loadAd(adRequest);
            }else if (network.equals(facebookKey)) {
                facebookInterstitialAlt = new com.facebook.ads.InterstitialAd(activity, adId);
                facebookInterstitialAlt.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("settling",false)) {Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();}
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (facebookInterstitialAlt != null) {
                            // Shown straight from the load callback, with no MessageActivity delay
                            // and no request count.
                            facebookInterstitialAlt.show();
                        }
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                        // Counted the same way as AdMob's onAdLeftApplication: tag key and "flair"
                        // key each gain one.
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String dailyKey = "waist" + date.replace(dateSeparator,emptyString) + trackingKey;
                        Long daily = prefs.getLong(dailyKey,0)+1L;
                        editor.putLong(dailyKey,daily);
                        String providerdailyKey = "waist" + date.replace(dateSeparator,emptyString) + prefs.getString("flair",emptyString);
                        daily = prefs.getLong(providerdailyKey,0)+1L;
                        editor.putLong(providerdailyKey,daily);editor.apply();
                        prefs = adActivity.getSharedPreferences("rapids", 0);
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                facebookInterstitialAlt.loadAd();
            } else if (network.equals(unityKey)) {
                final IUnityAdsListener unityListener = new IUnityAdsListener() {
                    @Override
                    public void onUnityAdsReady(String s) {
                        // Only the placement parsed from this load's id triggers a show; readiness
                        // of any other placement is ignored.
                        if (s.equals(unityPlacementId)) {
                            UnityAds.show(adActivity,unityPlacementId);
                        }
                    }
                    @Override
                    public void onUnityAdsStart(String s) {
                    }
                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                        // Both COMPLETED and ERROR add one to the click counters, while SKIPPED
                        // changes nothing.
                        if (finishState == UnityAds.FinishState.COMPLETED) {
                            SharedPreferences.Editor editor = prefs.edit();
                            String date = new Date(System.currentTimeMillis()).toString();
                            String dailyKey = "waist" + date.replace(dateSeparator,emptyString) + trackingKey;
                            Long daily = prefs.getLong(dailyKey,0)+1L;
                            editor.putLong(dailyKey,daily);
                            String providerdailyKey = "waist" + date.replace(dateSeparator,emptyString) + prefs.getString("flair",emptyString);
                            daily = prefs.getLong(providerdailyKey,0)+1L;
                            editor.putLong(providerdailyKey,daily);editor.apply();
                            prefs = adActivity.getSharedPreferences("rapids", 0);
                        }else if (finishState == UnityAds.FinishState.SKIPPED) { }
                        else if (finishState == UnityAds.FinishState.ERROR) {
                            SharedPreferences.Editor editor = prefs.edit();
                            String date = new Date(System.currentTimeMillis()).toString();
                            String dailyKey = "waist" + date.replace(dateSeparator,emptyString) + trackingKey;
                            Long daily = prefs.getLong(dailyKey,0)+1L;
                            editor.putLong(dailyKey,daily);
                            String providerdailyKey = "waist" + date.replace(dateSeparator,emptyString) + prefs.getString("flair",emptyString);
                            daily = prefs.getLong(providerdailyKey,0)+1L;
                            editor.putLong(providerdailyKey,daily);editor.apply();
                            prefs = adActivity.getSharedPreferences("rapids", 0);
                        }
                    }
                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                        System.out.println(s);
                        if (prefs.getBoolean("settling",false)) {Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();}
                    }
                };
                // Unity ad id has the form "gameId#placementId"
                String[] adIdsstr = adId.split("#");
                // Cleared before parsing, so a malformed id leaves both ids empty instead of
                // keeping the previous ones.
                unityGameId = "";unityPlacementId = "";
                // String.split drops trailing empty parts, so "123#" gives one part and "1#2#3"
                // gives three; both fail here and only show the "cleared" toast.
                if (adIdsstr.length == 2) {
                    unityGameId = adIdsstr[0];
                    unityPlacementId = adIdsstr[1];
                    // initialize registers this listener. When the placement is already ready,
                    // initialize is skipped, so the listener is set and the ad shown here.
                    if (!UnityAds.isReady(unityPlacementId)) {
                        // The "settling" preference is also passed as the test-mode flag.
                        UnityAds.initialize(adActivity,unityGameId ,unityListener, prefs.getBoolean("settling",false));
                    } else {
                        UnityAds.setListener(unityListener);UnityAds.show(adActivity,unityPlacementId);
                    }
                } else {
                    if (prefs.getBoolean("settling",false)) {Toast.makeText(activityContext, prefs.getString("cleared",emptyString), Toast.LENGTH_LONG).show();}
                }
            }
        } catch (Exception exc) {
            // Any exception, including a null network before setNetwork, ends here as a printed
            // message and an optional toast.
            System.out.println(exc.getMessage());
            if (prefs.getBoolean("settling",false)) {Toast.makeText(activityContext, exc.getMessage(), Toast.LENGTH_LONG).show();}
        }
    }
    
    /**
     * Preloads into the second slot without showing it; isAdReady and showAd use that slot later.
     * AdMob and Facebook clicks and Unity finishes are credited to trackingKeyAlt.
     */
    public static void loadAdSimple(String adId , final Activity activity,final String tag) {
        prefs = activity.getSharedPreferences("rapids", 0);
        try {
            adActivity = activity; activityContext = activity;
            trackingKeyAlt = tag;lastTrackingKey = tag;
            loadCount = loadCount + 1;
            // Unlike loadAd, onAdLoaded does nothing, so the ad stays loaded until showAd displays
            // it.
            if (network.equals(admobKey)){
                admobInterstitialAlt = new InterstitialAd(activity);
                admobInterstitialAlt.setAdUnitId(adId);
                adRequest = new AdRequest.Builder().build();
                admobInterstitialAlt.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                    }
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("ferdinand",errorCode+errorSuffix);
                        if (prefs.getBoolean("settling",false)) {Toast.makeText(activityContext, errorCode+errorSuffix, Toast.LENGTH_LONG).show();}
                    }
                    public void onAdOpened() {
                    }
                    // Counted against trackingKeyAlt as it stands when the click happens, not
                    // necessarily the tag passed to this call.
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String dailyKey = "waist" + date.replace(dateSeparator,emptyString) + trackingKeyAlt;
                        Long daily = prefs.getLong(dailyKey,0)+1L;
                        editor.putLong(dailyKey,daily);
                        String providerdailyKey = "waist" + date.replace(dateSeparator,emptyString) + prefs.getString("flair",emptyString);
                        daily = prefs.getLong(providerdailyKey,0)+1L;
                        editor.putLong(providerdailyKey,daily);editor.apply();
                        prefs = adActivity.getSharedPreferences("rapids", 0);
                    }
                    public void onAdClosed() {
                    }
                });
                admobInterstitialAlt.loadAd(adRequest);
            }else if (network.equals(facebookKey)) {
                // Fills facebookInterstitial, the slot that isAdReady checks and showAd shows when
                // fromAdLoad is false.
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, adId);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("ferdinand",adError.getErrorMessage()+errorSuffix);
                        if (prefs.getBoolean("settling",false)) {Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();}
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String dailyKey = "waist" + date.replace(dateSeparator,emptyString) + trackingKeyAlt;
                        Long daily = prefs.getLong(dailyKey,0)+1L;
                        editor.putLong(dailyKey,daily);
                        String providerdailyKey = "waist" + date.replace(dateSeparator,emptyString) + prefs.getString("flair",emptyString);
                        daily = prefs.getLong(providerdailyKey,0)+1L;
                        editor.putLong(providerdailyKey,daily);editor.apply();
                        prefs = adActivity.getSharedPreferences("rapids", 0);
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                facebookInterstitial.loadAd();
            } else if (network.equals(unityKey)) {
                // onUnityAdsReady is empty, so readiness shows nothing; showAd later shows
                // unityPlacementIdAlt.
                final IUnityAdsListener unityListener = new IUnityAdsListener() {
                    @Override
                    public void onUnityAdsReady(String s) {
                    }
                    @Override
                    public void onUnityAdsStart(String s) {
                    }
                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                        // Same accounting as loadAd's Unity listener, with the tag taken from
                        // trackingKeyAlt.
                        if (finishState == UnityAds.FinishState.COMPLETED) {
                            SharedPreferences.Editor editor = prefs.edit();
                            String date = new Date(System.currentTimeMillis()).toString();
                            String providerdailyKey = "waist" + date.replace(dateSeparator,emptyString) + trackingKeyAlt;
                            Long providerdaily = prefs.getLong(providerdailyKey,0)+1L;
                            editor.putLong(providerdailyKey,providerdaily);
                            String providerdailyKey1 = "waist" + date.replace(dateSeparator,emptyString) + prefs.getString("flair",emptyString);
                            providerdaily = prefs.getLong(providerdailyKey1,0)+1L;
                            editor.putLong(providerdailyKey1,providerdaily);editor.apply();
                            prefs = adActivity.getSharedPreferences("rapids", 0);
                        }else if (finishState == UnityAds.FinishState.SKIPPED) { }
                        else if (finishState == UnityAds.FinishState.ERROR) {
                            SharedPreferences.Editor editor = prefs.edit();
                            String date = new Date(System.currentTimeMillis()).toString();
                            String dailyKey = "waist" + date.replace(dateSeparator,emptyString) + trackingKeyAlt;
                            Long daily = prefs.getLong(dailyKey,0)+1L;
                            editor.putLong(dailyKey,daily);
                            String providerdailyKey = "waist" + date.replace(dateSeparator,emptyString) + prefs.getString("flair",emptyString);
                            daily = prefs.getLong(providerdailyKey,0)+1L;
                            editor.putLong(providerdailyKey,daily);editor.apply();
                            prefs = adActivity.getSharedPreferences("rapids", 0);
                        }
                    }
                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                        System.out.println(s);
                        if (prefs.getBoolean("settling",false)) {Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();}
                    }
                };
                // Unity ad id has the form "gameId#placementId"
                String[] adIdsstr = adId.split("#");
                unityGameIdAlt = "";unityPlacementIdAlt = "";
                if (adIdsstr.length == 2) {
                    unityGameIdAlt = adIdsstr[0];
                    unityPlacementIdAlt = adIdsstr[1];
                    // When the placement is already ready, initialize is skipped and no listener
                    // from this call is registered.
                    if (!UnityAds.isReady(unityPlacementIdAlt)) {
                        UnityAds.initialize(adActivity,unityGameIdAlt ,unityListener, prefs.getBoolean("settling",false));
                    }
                }
            } else {
                // Reached when the network matches no key; shows the stored "cleared" text if
                // "settling" is true.
                if (prefs.getBoolean("settling",false)) {Toast.makeText(activityContext,  activityContext.getSharedPreferences("rapids", 0).getString("cleared",emptyString), Toast.LENGTH_LONG).show();}
            }
        } catch (Exception exc) {
            System.out.println(exc.getMessage());
            Log.e("ferdinand",exc.getMessage()+errorSuffix);
            if (prefs.getBoolean("settling",false)) {Toast.makeText(activityContext, exc.getMessage(), Toast.LENGTH_LONG).show();}
        }
    }
    
    /**
     * Reports only on the slot loadAdSimple fills. It returns false when either activity is
     * missing, the activity classes differ, nothing has been loaded yet, the slot is null, or the
     * network matches no key.
     */
    public static boolean isAdReady(Activity activity) {
        if (adActivity == null) {return false;}
        if (activity == null) {return false;}
        prefs = activity.getSharedPreferences("rapids", 0);
        // Only local class names are compared, so a new instance of the same activity class
        // passes.
        if (! adActivity.getLocalClassName().equals(activity.getLocalClassName())){return false;}
        try {
            if (loadCount == 0) {return false;}
            if (network.equals(admobKey)){
                if (admobInterstitialAlt == null) {return false;}
                return admobInterstitialAlt.isLoaded();
            } else if (network.equals(facebookKey)) {
                if (facebookInterstitial == null) {return false;}
                return facebookInterstitial.isAdLoaded();
            } else if (network.equals(unityKey)) {
                // Clears the ids loadAd parsed, then checks the loadAdSimple placement.
                unityGameId = "";unityPlacementId = "";
                return UnityAds.isReady(unityPlacementIdAlt);
            } else {
                if (prefs.getBoolean("settling",false)) {Toast.makeText(appContext, prefs.getString("cleared",emptyString), Toast.LENGTH_LONG).show();}
                return false;
            }
        } catch (Exception exc) {
            Log.e("ferdinand",exc.getMessage()+errorSuffix);
            if (prefs.getBoolean("settling",false)) {Toast.makeText(appContext, exc.getMessage(), Toast.LENGTH_LONG).show();}
            return false;
        }
    }
    
    /**
     * Displays the loadAdSimple slot. The request is counted before any show, even when nothing
     * has loaded. A nonzero delay goes through MessageActivity, and the ad appears only if the
     * activity passes its onActivityResult to handleActivityResult.
     */
    public static void showAd(Activity activity,long delayMillis,String tag) {
        prefs = activity.getSharedPreferences("rapids", 0);
        fromAdLoad = false;
        try {
            currentActivity = activity;
            appContext = activity.getApplicationContext();
            // A null adActivity, before any load, throws here and is caught below.
            if (! adActivity.getLocalClassName().equals(currentActivity.getLocalClassName())){
                if (prefs.getBoolean("settling",false)) {Toast.makeText(appContext, prefs.getString("reports",emptyString), Toast.LENGTH_LONG).show();}
                return;}
            eventName = tag;
            // The first call today for the tag "menu" moves "uttam" + yyyymmdd + "menu" from 0 to
            // 1, and the shared "flair" total moves up by one as well.
            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            String dailyKey = "uttam" + date.replace(dateSeparator,emptyString) + tag;
            Long daily = prefs.getLong(dailyKey,0)+1L;
            editor.putLong(dailyKey,daily);
            String providerdailyKey = "uttam" + date.replace(dateSeparator,emptyString) + prefs.getString("flair",emptyString);
            daily = prefs.getLong(providerdailyKey,0)+1L;
            editor.putLong(providerdailyKey,daily);editor.apply();
            prefs = activity.getSharedPreferences("rapids", 0);
            if (delayMillis != 0) {
                Intent intent = new Intent(appContext, MessageActivity.class);
                // "touchdown" carries the delay and "meditation" the text that MessageActivity
                // displays.
                intent.putExtra("touchdown", delayMillis);intent.putExtra("meditation", prefs.getString("meditation",emptyString));
                currentActivity.startActivityForResult(intent, adRequestCode);
            } else {
                showLoadedAd();
            }
        }catch (Exception exc) {
            Log.e("ferdinand",exc.getMessage()+errorSuffix);
            if (prefs.getBoolean("settling",false)) {Toast.makeText(appContext, exc.getMessage(), Toast.LENGTH_LONG).show();}
        }
    }
    
    /**
     * Called from loadAd's AdMob onAdLoaded, and counts the request the same way as showAd. It
     * launches MessageActivity from adActivity and activityContext, not from the activity
     * argument.
     */
    public static void showAdAfterLoad(Activity activity,final long delayMillis,String tag) {
        prefs = activity.getSharedPreferences("rapids", 0);
        fromAdLoad = true;
        try {
            eventName = tag;
            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            String dailyKey = "uttam" + date.replace(dateSeparator, emptyString) + tag;
            Long daily = prefs.getLong(dailyKey, 0) + 1L;
            editor.putLong(dailyKey, daily);
            String providerdailyKey = "uttam" + date.replace(dateSeparator, emptyString) + prefs.getString("flair", emptyString);
            daily = prefs.getLong(providerdailyKey, 0) + 1L;
            editor.putLong(providerdailyKey, daily);
            editor.apply();
            prefs = activity.getSharedPreferences("rapids", 0);
            if (delayMillis != 0) {
                // Copies the "humidity" value into "rinse" before the launch; MessageActivity's
                // onCreate writes the same value again.
                prefs.edit().putString("rinse", prefs.getString("humidity", emptyString)).apply();
                Intent intent = new Intent(activityContext, MessageActivity.class);
                intent.putExtra("touchdown", delayMillis);
                intent.putExtra("meditation", prefs.getString("meditation", emptyString));
                adActivity.startActivityForResult(intent, adRequestCode);
            } else {
                showLoadedAd();
            }
        } catch (Exception exc) {
            if (prefs.getBoolean("settling", false)) {
                Toast.makeText(activityContext, exc.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    
    /**
     * AdMob slots are only set to null. Facebook ads are destroyed but the fields keep their
     * references. Unity and a null network need no work.
     */
    public static void release(Activity activity) {
        try {
            if (network != null) {
                if (network.equals(admobKey)){
                    if (admobInterstitialAlt != null) {
                        admobInterstitialAlt = null;
                    }
                    if (admobInterstitial != null) {admobInterstitial = null;}
                } else if (network.equals(facebookKey)) {
                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                    }
                    if (facebookInterstitialAlt != null) {
                        facebookInterstitialAlt.destroy();
                    }
                } else if (network.equals(unityKey)) {

                } else {
                    if (prefs.getBoolean("settling",false)) {Toast.makeText(activity, prefs.getString("cleared",emptyString), Toast.LENGTH_LONG).show();}
                }
            }
        } catch (Exception exc) {
            Log.e("ferdinand",exc.getMessage());
            if (prefs.getBoolean("settling",false)) {Toast.makeText(activity, exc.getMessage(), Toast.LENGTH_LONG).show();}
        }
    }
    
    /**
     * Only the request code and RESULT_OK matter; data is ignored. Backing out of MessageActivity
     * before its timer ends returns RESULT_CANCELED, so no ad is shown.
     */
    static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == adRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showLoadedAd();
            }
        }
    }
    
    /**
     * Shows whichever slot fromAdLoad selects, writing the "ritz" value into "rinse" just before
     * each show. A null AdMob or Facebook slot is skipped without notice, and Unity is shown
     * without a readiness check.
     */
    static void showLoadedAd() {
        try {
            String newValue = prefs.getString("ritz",emptyString);
            if (network.equals(admobKey)){
                if (fromAdLoad) {
                    if (admobInterstitial != null) {prefs.edit().putString("rinse",newValue).apply();admobInterstitial.show();}
                } else {if (admobInterstitialAlt != null) {prefs.edit().putString("rinse",newValue).apply();admobInterstitialAlt.show();}}
            } else if (network.equals(facebookKey)) {
                if (fromAdLoad) {
                    if (facebookInterstitialAlt != null)  {prefs.edit().putString("rinse",newValue).apply();facebookInterstitialAlt.show();}
                } else {if (facebookInterstitial != null)  {prefs.edit().putString("rinse",newValue).apply();facebookInterstitial.show();}}
            } else if (network.equals(unityKey)) {
                if (fromAdLoad) {prefs.edit().putString("rinse",newValue).apply();UnityAds.show(adActivity,unityPlacementId);} else {prefs.edit().putString("rinse",newValue).apply();UnityAds.show(adActivity,unityPlacementIdAlt);}
            } else {
                if (prefs.getBoolean("settling",false)) {Toast.makeText(appContext, prefs.getString("cleared",emptyString), Toast.LENGTH_LONG).show();}
            }
        } catch (Exception exc) {
            Log.e("ferdinand",exc.getMessage());
            if (prefs.getBoolean("settling",false)) {Toast.makeText(appContext, exc.getMessage(), Toast.LENGTH_LONG).show();}
        }
    }
}
