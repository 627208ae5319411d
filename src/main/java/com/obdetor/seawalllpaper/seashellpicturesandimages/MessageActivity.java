/*
 * Started by AdHelper.showAd and showAdAfterLoad through startActivityForResult. It reads the
 * delay from "touchdown" and the text from "meditation", then draws the text centred in white on a
 * full-screen layout. When the delay runs out it finishes with RESULT_OK, which
 * AdHelper.handleActivityResult turns into showing the loaded ad.
 */
package com.obdetor.seawalllpaper.seashellpicturesandimages;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

// Full screen message shown before an ad; returns RESULT_OK once the timeout has passed.
public class MessageActivity extends Activity{

    long timeoutMillis;String message;Bundle extras;SharedPreferences prefs;String resultKey;CountDownTimer timer;
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        extras = getIntent().getExtras();
        // Without extras the delay stays 0 and no timer starts, so the activity stays open until
        // it is closed and then returns RESULT_CANCELED.
        timeoutMillis = 0;message = "";
        if (extras == null) { }
        else {timeoutMillis = extras.getLong("touchdown");message = extras.getString("meditation");}
        prefs = this.getSharedPreferences("rapids", 0);resultKey = prefs.getString("pointe","");
        // Copies the "humidity" value into "rinse" each time the activity is created.
        String messageMarker = prefs.getString("humidity","");prefs.edit().putString("rinse",messageMarker).apply();
        requestWindowFeature(Window.FEATURE_NO_TITLE);getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);RelativeLayout layout = new RelativeLayout(this);
        TextView text = new TextView(this);layout.setLayoutParams(new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT
            ,ViewGroup.LayoutParams.MATCH_PARENT));text.setText(message);text.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        text.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);layout.addView(text, params);
        setContentView(layout);
        if (timeoutMillis > 0) {
            // The tick interval equals the whole delay, so onFinish is the only callback that does
            // anything.
            timer = new CountDownTimer(timeoutMillis,timeoutMillis) {
                public void onTick(long millisUntilFinished) {}
                // The extra is named by the "pointe" preference with an empty value;
                // handleActivityResult does not read it.
                public void onFinish() {Intent intent = new Intent();intent.putExtra(resultKey,"");setResult(Activity.RESULT_OK,intent);finish();} }.start();
        }
    }
    
    /**
     * Cancelling stops onFinish from setting a result and finishing an activity that is already
     * destroyed, for example after the back key or a configuration change.
     */
    protected void onDestroy() {if (timer != null) {timer.cancel();}super.onDestroy();}
    
    protected void onResume() {super.onResume();}
}
