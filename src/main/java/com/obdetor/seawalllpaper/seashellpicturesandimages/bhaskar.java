package com.obdetor.seawalllpaper.seashellpicturesandimages;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

/**
 * Dialog screen whose texts, links and thresholds all come from the "rapids" preferences. It
 * counts views and taps in stored longs so each prompt can close itself off.
 */
public class bhaskar extends Activity {
	String afterActionMarker,capture,coat,messageMarker,afterActionAdTag,umrao,rateMarker,dismissAdTag,
	virtue,adMarker,crushed,jeanne,auditory,riot,kitty,film,nichols,shallow,steals,beyonce,decent,lump,
	reversed,providerTag;
	int linkFlags;
	memory k;
	SharedPreferences darfur;
	Button rateButton,dismissButton;
	SharedPreferences.Editor sourish;
	long resumeCount,rateCount,promptCount,setCount,saveCount,totalSetCount,totalSaveCount,launchCount;
	private InterstitialAd colleagues;
	
	@Override
	protected void onCreate(Bundle bdl) {
		super.onCreate(bdl);
		
		resumeCount = 0;
		
		k = new memory();
		darfur = getSharedPreferences("rapids", 0);

		afterActionMarker = darfur.getString("timberland", "");
		afterActionAdTag = darfur.getString("localhost", "");
		dismissAdTag = darfur.getString("problem", "");
		messageMarker = darfur.getString("humidity", "");
		adMarker = darfur.getString("ritz", "");
		rateMarker = darfur.getString("pulp", "");
		providerTag = darfur.getString("flair", "");
		umrao = darfur.getString("poison", "");
		virtue = darfur.getString("russell", "");
		auditory = darfur.getString("lynne", "");
		riot = "";
		coat = darfur.getString("customised", "");
		capture = darfur.getString("karma", "");
		film = darfur.getString("fleece", "");
		decent = darfur.getString("crashes", "");
		shallow = darfur.getString("seven", "");
		beyonce = darfur.getString("aniteja", "");
		jeanne = darfur.getString("algae", "");
		kitty = darfur.getString("gets", "");
		nichols = darfur.getString("hers", "");
		lump = darfur.getString("alhad", "");
		reversed = darfur.getString("center", "");
		steals = darfur.getString("flora", "");
		crushed = darfur.getString("homer", "");
		// parseInt throws NumberFormatException unless "johnston", or "flora" when that key is
		// absent, holds a whole number. linkFlags is later used as intent flag bits.
		linkFlags = Integer.parseInt(darfur.getString("johnston", steals));
		// Seeds "rinse" with afterActionMarker so that onResume has a value to compare.
		getSharedPreferences("rapids", 0).edit().putString("rinse", afterActionMarker).apply();
		Gson gson = new Gson();
		// The code below assumes "celebrates" holds a memory object. Gson returns null for an
		// empty string.
		memory mem = gson.fromJson(darfur.getString("celebrates", ""),
				memory.class);
		setCount = darfur.getLong("eternal", 0);
		saveCount = darfur.getLong("searchable", 0);
		totalSetCount = darfur.getLong("axel", 0);
		totalSaveCount = darfur.getLong("underneath", 0);
		launchCount = darfur.getLong("pack", 0);
		rateCount = darfur.getLong("pseudo", 0);
		promptCount = darfur.getLong("ebay", 0);
		setContentView(R.layout.ballroom);
		// ratingAllowed turns false only when all five conditions below hold. That skips the rating
		// block and loads the after-action ad further down.
		boolean ratingAllowed = true;
		
		rateButton = (Button) findViewById(R.id.fear);
		rateButton.setText(darfur.getString("recap",riot));
		dismissButton = (Button) findViewById(R.id.downward);
		dismissButton.setText(darfur.getString("fuzzy", riot));
		rateButton.setOnClickListener(new outlet());
		dismissButton.setOnClickListener(new dismiss());
		Button shall = (Button) findViewById(R.id.wearing);
		RatingBar bar = (RatingBar) findViewById(R.id.deepit);
		bar.setVisibility(RatingBar.GONE);
		shall.setOnClickListener(new pocket());
		if (mem.policing31 == null) {
			mem.policing31 = "";
		}
		AdHelper.init(this);
		blues afterActionAdSettings = new blues(mem.policing31);
		if (AdHelper.getDailyRequests(this, afterActionAdTag) < afterActionAdSettings.dailyRequestLimit
				&& AdHelper.getDailyClicks(this, afterActionAdTag) < afterActionAdSettings.dailyClickLimit
				&& darfur.getLong("pseudo",0)<1 && darfur.getBoolean("salaries", false)
				&& AdHelper.shouldShowAd(this, afterActionAdTag, afterActionAdSettings.shift,
						afterActionAdSettings.interval, afterActionAdSettings.showLimit)) {
			ratingAllowed = false;
		}

		// The rating block runs only while no ad was requested today under providerTag, ratingAllowed
		// is true, "pseudo" is below 1 and "ebay" is below 5. promptCount therefore caps the inner
		// block at five runs.
		if (AdHelper.getDailyRequests(this,providerTag) == 0 && ratingAllowed && rateCount<1 && promptCount<5) {
			TextView show = (TextView) findViewById(R.id.snatch);
			show.setText(darfur.getString("chassis",""));
			bar.setVisibility(RatingBar.VISIBLE);
			mem = gson.fromJson(darfur.getString("celebrates", ""), memory.class);
			if (mem.policing32 == null) {
				mem.policing32 = "";
			}
			// && binds tighter than ||. Example: totalSetCount 10, totalSaveCount 6, setCount 1,
			// saveCount 1 gives 16>15 and 2>1, so this passes whatever the first group gives.
			if(((!darfur.getBoolean("salaries", false) || AdHelper.getDailyRequests(this,providerTag) == 0) && 
					setCount + saveCount > mem.rarely && 
					mem.caroline.equals(crushed)) || totalSetCount+totalSaveCount>15 && setCount+saveCount>1){	
				Button complex = (Button) findViewById(R.id.downward);
				complex.setVisibility(Button.GONE);
				Button bhal1 = (Button) findViewById(R.id.fear);
			    RelativeLayout.LayoutParams footing = (RelativeLayout.LayoutParams) bhal1.getLayoutParams();
			    // A rule value of 0 removes ALIGN_PARENT_RIGHT, so the lone button can be centred.
			    footing.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			    footing.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			    bhal1.setLayoutParams(footing);
				sourish = darfur.edit();
				// Updates the stored "ebay" and the field together so later checks in this
				// instance agree with storage.
				sourish.putLong("ebay", darfur.getLong("ebay", 0)+1);
				sourish.apply();
				darfur = getSharedPreferences("rapids",0);
				promptCount = promptCount+1;
			}	
		} else {
			TextView show = (TextView) findViewById(R.id.snatch);
			show.setText(darfur.getString("maze", ""));
		}	
		
		TextView show3 = (TextView) findViewById(R.id.recruiters);
		show3.setText(darfur.getString("checklist", ""));
		TextView show2 = (TextView) findViewById(R.id.arafat);
		show2.setText(darfur.getString("throttle", ""));
		if (!ratingAllowed) {
			AdHelper.setNetwork(afterActionAdSettings.network);
			AdHelper.loadAd(afterActionAdSettings.adId,this,afterActionAdSettings.delayMillis,afterActionAdTag);
		}	
		// mem may be the object reparsed in the rating block. Defaulting to "" makes blues fall back to all
		// zeros.
		if (mem.policing32 == null) {
			mem.policing32 = "";
		}	
		blues dismissAdSettings = new blues(mem.policing32);
				if (AdHelper.getDailyRequests(this, dismissAdTag) < dismissAdSettings.dailyRequestLimit &&
						AdHelper.getDailyClicks(this, dismissAdTag) < dismissAdSettings.dailyClickLimit &&
						darfur.getLong("pseudo",0)<1 && darfur.getBoolean("salaries", false)) {
					AdHelper.setNetwork(dismissAdSettings.network);			
					AdHelper.loadAdSimple(dismissAdSettings.adId,this,dismissAdTag);
		   }		
}
@Override
protected void onDestroy() {
	// Leaves afterActionMarker in "rinse" on the way out.
	getSharedPreferences("rapids", 0).edit().putString("rinse", afterActionMarker).apply();
	super.onDestroy();	
}
@Override
protected void onResume() {
	super.onResume(); 
	// The first onResume follows onCreate directly, so the checks below run only on later returns
	// to this screen.
	resumeCount = resumeCount+1;
	if (resumeCount>1) {
		boolean stayOpen = false;	
		if (resumeCount>1) {
			// stayOpen stays false if "rinse" matches none of messageMarker, adMarker or
			// afterActionMarker. It also stays false if it matches adMarker while AdHelper.eventName
			// equals neither afterActionAdTag nor dismissAdTag.
			if (getSharedPreferences("rapids", 0).getString("rinse", "").equals(messageMarker)) {
				stayOpen = true;
			} else if (getSharedPreferences("rapids", 0).getString("rinse", "").equals(adMarker)) {
				if (AdHelper.eventName.equals(afterActionAdTag)) {
					stayOpen = true;
				} else if (AdHelper.eventName.equals(dismissAdTag)) {
					stayOpen = false;
				}
			} else if (getSharedPreferences("rapids", 0).getString("rinse", "").equals(afterActionMarker)){
				stayOpen = true;
			}
		}
		if (stayOpen) {
			memory mem = new Gson().fromJson(
					darfur.getString("celebrates", ""),
					memory.class);
			if (mem.policing32 == null) {
				mem.policing32 = "";
			}
			blues dismissAdSettings = new blues(
					mem.policing32);	
			if (AdHelper.getDailyRequests(this, dismissAdTag) < dismissAdSettings.dailyRequestLimit &&
					AdHelper.getDailyClicks(this, dismissAdTag) < dismissAdSettings.dailyClickLimit &&
					darfur.getLong("pseudo",0)<1 && darfur.getBoolean("salaries", false)) {
				if (AdHelper.isAdReady(this)) {
					if (!AdHelper.lastTrackingKey.equals(dismissAdTag)) {
						AdHelper.release(this);
						AdHelper.setNetwork(dismissAdSettings.network);			
						AdHelper.loadAdSimple(dismissAdSettings.adId,this,dismissAdTag);				
					}	
				} else {
					AdHelper.setNetwork(dismissAdSettings.network);			
					AdHelper.loadAdSimple(dismissAdSettings.adId,this,dismissAdTag);
				}	
			}	
		}	
		// Both paths reset "rinse" to afterActionMarker, so the next resume compares against it unless
		// something writes "rinse" in between.
		if (!stayOpen) {
			getSharedPreferences("rapids", 0).edit().putString("rinse", afterActionMarker).apply();
			this.finish();
		} else {
			getSharedPreferences("rapids", 0).edit().putString("rinse", afterActionMarker).apply();
		}	
	}			
}
@Override
protected void onActivityResult(int r,int re,Intent d) {
		AdHelper.handleActivityResult(r,re,d);
}		
// Opens the link in the app whose package is stored in auditory, or the fallback link if that app can't handle it.
public void openLink(Context context, String packageName) {
Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(kitty + packageName));
PackageManager manager = context.getPackageManager();
List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
boolean started = false;
// Only the first activity in auditory's package is started. NEW_TASK lets this work when context
// is not an Activity.
if (infos.size() > 0) {
	for (ResolveInfo info : infos) {
		ActivityInfo actInfo = info.activityInfo;
		String pkgName = actInfo.applicationInfo.packageName;
		if (pkgName.equals(auditory)){
			String activityName = actInfo.name;
			ComponentName name = new ComponentName(
			actInfo.applicationInfo.packageName, activityName);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setComponent(name);
			context.startActivity(intent);
			started = true;
			break;
			}
		}
	}
// The fallback can throw ActivityNotFoundException; outlet catches that around its openLink call.
if (!started) {
context.startActivity(new Intent(Intent.ACTION_VIEW,
		Uri.parse(nichols + packageName)));
}
}	
class pocket implements View.OnClickListener {
	public void onClick(View v) {
		finish();
	}
}

/**
 * Second button: the preloaded ad shows only when every check below passes and isAdReady returns
 * true. Every other path closes the screen.
 */
class dismiss implements View.OnClickListener {
	public void onClick(View v) {
		Gson gson = new Gson();
		memory mem = gson.fromJson(darfur.getString("celebrates", ""),
				memory.class);
		if (mem.policing32 == null) {
			mem.policing32 = "";
		}
		blues store = new blues(mem.policing32);
		if (AdHelper.getDailyRequests(bhaskar.this, dismissAdTag) < store.dailyRequestLimit &&
			AdHelper.getDailyClicks(bhaskar.this, dismissAdTag) < store.dailyClickLimit &&
			darfur.getLong("pseudo",0)<1 && darfur.getBoolean("salaries", false) &&
			AdHelper.shouldShowAd(bhaskar.this, dismissAdTag,store.shift, store.interval,
							store.showLimit)) {

			if(AdHelper.isAdReady(bhaskar.this)) {
				AdHelper.showAd(bhaskar.this, store.delayMillis, dismissAdTag);	
			} else {
				bhaskar.this.finish();
			}
		} else {
			bhaskar.this.finish();
		}
	}
}
class outlet implements View.OnClickListener {
	/**
	 * Parsed once, when onCreate builds the listener, so later writes to "celebrates" are not seen
	 * here.
	 */
	memory mold = new Gson().fromJson(
			darfur.getString("celebrates", ""),
			memory.class);
	public void onClick(View v) {
		if (AdHelper.getDailyRequests(bhaskar.this, providerTag) == 0 && rateCount<1 && promptCount<5) {
			try {		
				openLink(bhaskar.this, getPackageName());
				sourish = darfur.edit();
				// Once "pseudo" reaches 1, this branch and every check needing pseudo<1 stay
				// closed.
				sourish.putLong("pseudo", darfur.getLong("pseudo", 0)+1);
				sourish.apply();
				darfur = getSharedPreferences("rapids",0);
				rateCount = rateCount+1;
			} catch (ActivityNotFoundException e1) {
				bhaskar.this.finish();
			}		
		} else if ((setCount + saveCount) % 2 == 0
				&& mold.hackers
				.toLowerCase().equals(umrao)
				|| mold.hackers
						.toLowerCase()
						.equals(virtue)) {
			Intent amaze = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse(lump
							+ darfur.getString("burden",
									"")));
			amaze.addFlags(linkFlags);
			try {
				// Stores rateMarker in "rinse" before leaving; onResume compares this value on
				// return.
				getSharedPreferences(
						"rapids",
						0)
						.edit()
						.putString("rinse",
								rateMarker)
						.apply();				
				bhaskar.this
						.startActivity(amaze);
			} catch (ActivityNotFoundException e1) {
				bhaskar.this.finish();
			}		
		} else {
			// Every other case opens chandrakumar.
			Intent forEven = new Intent(bhaskar.this,
					chandrakumar.class);
			bhaskar.this.startActivity(forEven);
		}
	}
	}
}
