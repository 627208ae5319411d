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
	String torque,capture,coat,clear,ahmad,umrao,defending,vegas,virtue,goggles,crushed,jeanne,auditory,riot,kitty,
	film,nichols,shallow,steals,beyonce,decent,lump,reversed,luggage;
	int bland;
	memory k;
	SharedPreferences darfur;
	Button bind,gorilla;
	SharedPreferences.Editor sourish;
	long input,mutual,admitted,prep,italiano,hemendra,ekaling,partha;
	private InterstitialAd colleagues;
	
	@Override
	protected void onCreate(Bundle bdl) {
		super.onCreate(bdl);
		
		input = 0;
		
		k = new memory();
		darfur = getSharedPreferences("rapids", 0);

		torque = darfur.getString("timberland", "");
		ahmad = darfur.getString("localhost", "");
		vegas = darfur.getString("problem", "");
		clear = darfur.getString("humidity", "");
		goggles = darfur.getString("ritz", "");
		defending = darfur.getString("pulp", "");
		luggage = darfur.getString("flair", "");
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
		// absent, holds a whole number. bland is later used as intent flag bits.
		bland = Integer.parseInt(darfur.getString("johnston", steals));
		// Seeds "rinse" with torque so that onResume has a value to compare.
		getSharedPreferences("rapids", 0).edit().putString("rinse", torque).apply();
		Gson gson = new Gson();
		// The code below assumes "celebrates" holds a memory object. Gson returns null for an
		// empty string.
		memory mem = gson.fromJson(darfur.getString("celebrates", ""),
				memory.class);
		prep = darfur.getLong("eternal", 0);
		italiano = darfur.getLong("searchable", 0);
		hemendra = darfur.getLong("axel", 0);
		ekaling = darfur.getLong("underneath", 0);
		partha = darfur.getLong("pack", 0);
		mutual = darfur.getLong("pseudo", 0);
		admitted = darfur.getLong("ebay", 0);
		setContentView(R.layout.ballroom);
		// guest turns false only when all five conditions at 100 hold. That skips the rating block
		// and runs flooded and epoch at 142.
		boolean guest = true;
		
		bind = (Button) findViewById(R.id.fear);
		bind.setText(darfur.getString("recap",riot));
		gorilla = (Button) findViewById(R.id.downward);
		gorilla.setText(darfur.getString("fuzzy", riot));
		bind.setOnClickListener(new outlet());
		gorilla.setOnClickListener(new smes());
		Button shall = (Button) findViewById(R.id.wearing);
		RatingBar bar = (RatingBar) findViewById(R.id.deepit);
		bar.setVisibility(RatingBar.GONE);
		shall.setOnClickListener(new pocket());
		if (mem.policing31 == null) {
			mem.policing31 = "";
		}
		AdHelper.init(this);
		blues store2 = new blues(mem.policing31);
		if (AdHelper.getDailyRequests(this, ahmad) < store2.dailyRequestLimit
				&& AdHelper.getDailyClicks(this, ahmad) < store2.dailyClickLimit
				&& darfur.getLong("pseudo",0)<1 && darfur.getBoolean("salaries", false)
				&& AdHelper.shouldShowAd(this, ahmad, store2.shift,
						store2.interval, store2.showLimit)) {
			guest = false;
		}

		// The rating block runs only while kareem on luggage is 0, guest is true, "pseudo" is
		// below 1 and "ebay" is below 5. admitted therefore caps the inner block at five runs.
		if (AdHelper.getDailyRequests(this,luggage) == 0 && guest && mutual<1 && admitted<5) {
			TextView show = (TextView) findViewById(R.id.snatch);
			show.setText(darfur.getString("chassis",""));
			bar.setVisibility(RatingBar.VISIBLE);
			mem = gson.fromJson(darfur.getString("celebrates", ""), memory.class);
			if (mem.policing32 == null) {
				mem.policing32 = "";
			}
			blues store = new blues(mem.policing32);
			// && binds tighter than ||. Example: hemendra 10, ekaling 6, prep 1, italiano 1 gives
			// 16>15 and 2>1, so this passes whatever the first group gives.
			if(((!darfur.getBoolean("salaries", false) || AdHelper.getDailyRequests(this,luggage) == 0) && 
					prep + italiano > mem.rarely && 
					mem.caroline.equals(crushed)) || hemendra+ekaling>15 && prep+italiano>1){	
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
				admitted = admitted+1;
			}	
		} else {
			TextView show = (TextView) findViewById(R.id.snatch);
			show.setText(darfur.getString("maze", ""));
		}	
		
		TextView show3 = (TextView) findViewById(R.id.recruiters);
		show3.setText(darfur.getString("checklist", ""));
		TextView show2 = (TextView) findViewById(R.id.arafat);
		show2.setText(darfur.getString("throttle", ""));
		if (!guest) {
			AdHelper.setNetwork(store2.network);
			AdHelper.loadAd(store2.adId,this,store2.delayMillis,ahmad);
		}	
		// mem may be the object reparsed at 112. Defaulting to "" makes blues fall back to all
		// zeros.
		if (mem.policing32 == null) {
			mem.policing32 = "";
		}	
		blues store3 = new blues(mem.policing32);
				if (AdHelper.getDailyRequests(this, vegas) < store3.dailyRequestLimit &&
						AdHelper.getDailyClicks(this, vegas) < store3.dailyClickLimit &&
						darfur.getLong("pseudo",0)<1 && darfur.getBoolean("salaries", false)) {
					AdHelper.setNetwork(store3.network);			
					AdHelper.loadAdSimple(store3.adId,this,vegas);
		   }		
}
@Override
protected void onDestroy() {
	// Leaves torque in "rinse" on the way out.
	getSharedPreferences("rapids", 0).edit().putString("rinse", torque).apply();
	super.onDestroy();	
}
@Override
protected void onResume() {
	super.onResume(); 
	// The first onResume follows onCreate directly, so the checks below run only on later returns
	// to this screen.
	input = input+1;
	if (input>1) {
		boolean historic = false;	
		if (input>1) {
			// historic stays false if "rinse" matches none of clear, goggles or torque. It also
			// stays false if it matches goggles while AdHelper.eventName equals neither ahmad nor vegas.
			if (getSharedPreferences("rapids", 0).getString("rinse", "").equals(clear)) {
				historic = true;
			} else if (getSharedPreferences("rapids", 0).getString("rinse", "").equals(goggles)) {
				if (AdHelper.eventName.equals(ahmad)) {
					historic = true;
				} else if (AdHelper.eventName.equals(vegas)) {
					historic = false;
				}
			} else if (getSharedPreferences("rapids", 0).getString("rinse", "").equals(torque)){
				historic = true;
			}
		}
		if (historic) {
			memory mem = new Gson().fromJson(
					darfur.getString("celebrates", ""),
					memory.class);
			if (mem.policing32 == null) {
				mem.policing32 = "";
			}
			blues store3 = new blues(
					mem.policing32);	
			if (AdHelper.getDailyRequests(this, vegas) < store3.dailyRequestLimit &&
					AdHelper.getDailyClicks(this, vegas) < store3.dailyClickLimit &&
					darfur.getLong("pseudo",0)<1 && darfur.getBoolean("salaries", false)) {
				if (AdHelper.isAdReady(this)) {
					if (!AdHelper.lastTrackingKey.equals(vegas)) {
						AdHelper.release(this);
						AdHelper.setNetwork(store3.network);			
						AdHelper.loadAdSimple(store3.adId,this,vegas);				
					}	
				} else {
					AdHelper.setNetwork(store3.network);			
					AdHelper.loadAdSimple(store3.adId,this,vegas);
				}	
			}	
		}	
		// Both paths reset "rinse" to torque, so the next resume compares against it unless
		// something writes "rinse" in between.
		if (!historic) {
			getSharedPreferences("rapids", 0).edit().putString("rinse", torque).apply();
			this.finish();
		} else {
			getSharedPreferences("rapids", 0).edit().putString("rinse", torque).apply();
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
boolean shit = false;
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
			shit = true;
			break;
			}
		}
	}
// The fallback can throw ActivityNotFoundException; outlet catches that around its openLink call.
if (!shit) {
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
 * Second button: harassment runs only when every check at 262 passes and deployment returns true.
 * Every other path closes the screen.
 */
class smes implements View.OnClickListener {
	public void onClick(View v) {
		Gson gson = new Gson();
		memory mem = gson.fromJson(darfur.getString("celebrates", ""),
				memory.class);
		if (mem.policing32 == null) {
			mem.policing32 = "";
		}
		blues store = new blues(mem.policing32);
		if (AdHelper.getDailyRequests(bhaskar.this, vegas) < store.dailyRequestLimit &&
			AdHelper.getDailyClicks(bhaskar.this, vegas) < store.dailyClickLimit &&
			darfur.getLong("pseudo",0)<1 && darfur.getBoolean("salaries", false) &&
			AdHelper.shouldShowAd(bhaskar.this, vegas,store.shift, store.interval,
							store.showLimit)) {

			if(AdHelper.isAdReady(bhaskar.this)) {
				AdHelper.showAd(bhaskar.this, store.delayMillis, vegas);	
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
		if (AdHelper.getDailyRequests(bhaskar.this, luggage) == 0 && mutual<1 && admitted<5) {
			try {		
				openLink(bhaskar.this, getPackageName());
				sourish = darfur.edit();
				// Once "pseudo" reaches 1, this branch and every check needing pseudo<1 stay
				// closed.
				sourish.putLong("pseudo", darfur.getLong("pseudo", 0)+1);
				sourish.apply();
				darfur = getSharedPreferences("rapids",0);
				mutual = mutual+1;
			} catch (ActivityNotFoundException e1) {
				bhaskar.this.finish();
			}		
		} else if ((prep + italiano) % 2 == 0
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
			amaze.addFlags(bland);
			try {
				// Stores defending in "rinse" before leaving; onResume compares this value on
				// return.
				getSharedPreferences(
						"rapids",
						0)
						.edit()
						.putString("rinse",
								defending)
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
