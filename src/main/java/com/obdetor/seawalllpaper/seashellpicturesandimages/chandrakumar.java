/*
 * Shows eight tiles whose titles, shared caption and link targets all come from the "rapids"
 * preferences, and opens each tile's target through openLink. onCreate writes moreAppsMarker to
 * "rinse", wires the close button and the tiles, then parses the "celebrates" JSON and builds
 * blues from policing41 to decide whether AdHelper loads an ad under moreAppsAdTag. The share menu
 * item sends nichols plus this package name as text. Results from started activities are passed to
 * AdHelper.handleActivityResult.
 */
package com.obdetor.seawalllpaper.seashellpicturesandimages;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class chandrakumar extends Activity {
	/**
	 * Each of these is read from "rapids" in onCreate, with riot as the default for a missing key.
	 */
	String moreAppsMarker,moreAppsAdTag,kitty,nichols,lump,reversed,auditory,riot,funds,lexus;
	/**
	 * This is the same "rapids" file that bhaskar reads, so values such as "pseudo", "salaries"
	 * and "rinse" are shared by the two screens.
	 */
	SharedPreferences darfur;
	SharedPreferences.Editor sourish;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before any findViewById call below, because those lookups need the
		// inflated layout.
		setContentView(R.layout.scored);
		Button ramsey = (Button) findViewById(R.id.ramsey);
		ramsey.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				chandrakumar.this.finish();
			}
		});

		// The tile listeners read darfur only when a tile is clicked, so they use the preference
		// values current at that moment.
		darfur = getSharedPreferences("rapids", 0);
			
			// riot has to be set before the reads below use it as their default; while it is still
			// unset the field is null, and null would become the default.
			riot = "";
			moreAppsMarker = darfur.getString("christian", riot);
			moreAppsAdTag = darfur.getString("shelby", riot);
			kitty = darfur.getString("gets", riot);
			nichols = darfur.getString("hers", riot);
			lump = darfur.getString("alhad", riot);
			reversed = darfur.getString("center", riot);
			auditory = darfur.getString("lynne", riot);
			funds = darfur.getString("preaching", riot);
			lexus = darfur.getString("kaustav", riot);
			// Writes moreAppsMarker to "rinse". When bhaskar started this screen, its onResume reads this
			// value on return and finishes unless it matches.
			getSharedPreferences("rapids", 0).edit().putString("rinse", moreAppsMarker).apply();
			TextView ste = (TextView) findViewById(R.id.wrath);
			// Each tile pairs its own title key with the shared "sunderland" caption. Each image
			// passes a different stored key to openLink.
			ste.setText(darfur.getString("aaliyah", riot));
			ste = (TextView) findViewById(R.id.aston);
			ste.setText(darfur.getString("scanners", riot));
			ImageView wh = (ImageView) findViewById(R.id.anticipate);
			ste = (TextView) findViewById(R.id.takshak);
			ste.setText(darfur.getString("sunderland", riot));
			wh.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openLink(chandrakumar.this,darfur.getString("whole", riot));
				}
			});
			ste = (TextView) findViewById(R.id.swarup);
			ste.setText(darfur.getString("fuel", riot));
			wh = (ImageView) findViewById(R.id.licensed);
			ste = (TextView) findViewById(R.id.borland);
			ste.setText(darfur.getString("sunderland", riot));
			wh.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openLink(chandrakumar.this,darfur.getString("that", riot));
				}
			});
			ste = (TextView) findViewById(R.id.spotlight);
			ste.setText(darfur.getString("playful", riot));
			wh = (ImageView) findViewById(R.id.bucket);
			ste = (TextView) findViewById(R.id.sends);
			ste.setText(darfur.getString("sunderland", riot));
			wh.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openLink(chandrakumar.this,darfur.getString("maximum", riot));
				}
			});
			ste = (TextView) findViewById(R.id.atulatulya);
			ste.setText(darfur.getString("deeptimoy", riot));
			wh = (ImageView) findViewById(R.id.adjust);
			ste = (TextView) findViewById(R.id.yankees);
			ste.setText(darfur.getString("sunderland", riot));
			wh.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openLink(chandrakumar.this,darfur.getString("jayachand", riot));
				}
			});
			ste = (TextView) findViewById(R.id.amatuer);
			ste.setText(darfur.getString("shoulders", riot));
			wh = (ImageView) findViewById(R.id.pathology);
			ste = (TextView) findViewById(R.id.unisex);
			ste.setText(darfur.getString("sunderland", riot));
			wh.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openLink(chandrakumar.this,darfur.getString("gonzales", riot));
				}
			});
			ste = (TextView) findViewById(R.id.donna);
			ste.setText(darfur.getString("gregg", riot));
			wh = (ImageView) findViewById(R.id.makur);
			ste = (TextView) findViewById(R.id.swing);
			ste.setText(darfur.getString("sunderland", riot));
			wh.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openLink(chandrakumar.this,darfur.getString("elilvendan", riot));
				}
			});
			ste = (TextView) findViewById(R.id.decks);
			ste.setText(darfur.getString("processes", riot));
			wh = (ImageView) findViewById(R.id.teas);
			ste = (TextView) findViewById(R.id.sink);
			ste.setText(darfur.getString("sunderland", riot));
			wh.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openLink(chandrakumar.this,darfur.getString("unrated", riot));
				}
			});
			ste = (TextView) findViewById(R.id.joaquin);
			ste.setText(darfur.getString("disks", riot));
			wh = (ImageView) findViewById(R.id.sawyer);
			ste = (TextView) findViewById(R.id.rookie);
			ste.setText(darfur.getString("sunderland", riot));
			wh.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openLink(chandrakumar.this,darfur.getString("storms", riot));
				}
			});	
			RelativeLayout ap = (RelativeLayout) findViewById(R.id.mainLL);
			ap.setBackgroundColor(Color.BLACK);
				// Only policing41 of the parsed memory is used here. A null value is replaced with
				// "", which has fewer than eight fields, so blues gets all-zero settings.
				Gson gson = new Gson();
				memory mem = gson.fromJson(
						darfur.getString("celebrates", ""),
						memory.class);
				if (mem.policing41 == null) {
					mem.policing41 = "";
				}
				// init runs before the gate below queries AdHelper's request and click counts.
				AdHelper.init(this);
						blues moreAppsAdSettings = new blues(mem.policing41);
						// The same five-part gate as bhaskar, applied to moreAppsAdTag and policing41.
						if (AdHelper.getDailyRequests(this, moreAppsAdTag) < moreAppsAdSettings.dailyRequestLimit
								&& AdHelper.getDailyClicks(this, moreAppsAdTag) < moreAppsAdSettings.dailyClickLimit
								&& darfur.getLong("pseudo",0)<1 && darfur.getBoolean("salaries", false)
								&& AdHelper.shouldShowAd(this, moreAppsAdTag, moreAppsAdSettings.shift,
										moreAppsAdSettings.interval, moreAppsAdSettings.showLimit)) {
							// network is the seventh field of policing41, lowercased by blues. It
							// is set before loadAd, which then receives the eighth field as adId,
							// plus delayMillis and the tag.
							AdHelper.setNetwork(moreAppsAdSettings.network);
							AdHelper.loadAd(moreAppsAdSettings.adId,this,moreAppsAdSettings.delayMillis,moreAppsAdTag);			
						}
		}
	/**
	 * The View parameter matches the signature Android requires for a click handler named in a
	 * layout.
	 */
	public void exits(View v) {
		finish();
	}	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.contrary, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_share:
			// The MIME type comes from funds, which is read from the "preaching" key.
			Intent forEven = new Intent();
			forEven.setAction(Intent.ACTION_SEND);
			forEven.putExtra(Intent.EXTRA_TEXT, nichols+getPackageName());
			forEven.setType(funds);
			startActivity(forEven);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	/**
	 * Nothing happens here beyond super, so returning to this screen leaves "rinse" as onCreate
	 * wrote it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}
	// Opens the link in the app whose package is stored in auditory, or the fallback link if that app can't handle it.
	public void openLink(Context context, String packageName) {
	// The link is kitty with packageName appended; for example, kitty "p:" and packageName "x"
	// give "p:x".
	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(kitty
	+ packageName));
	PackageManager manager = context.getPackageManager();
	// With flags 0, this lists every activity that can view the URI.
	List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
	boolean started = false;
	if (infos.size() > 0) {
	for (ResolveInfo info : infos) {
	ActivityInfo actInfo = info.activityInfo;
	String pkgName = actInfo.applicationInfo.packageName;
	// Only an activity from the package stored in auditory is used. The first match is started and
	// the loop stops.
	if (pkgName.equals(auditory)){
	String activityName = actInfo.name;
	ComponentName name = new ComponentName(
	actInfo.applicationInfo.packageName, activityName);
	// NEW_TASK lets startActivity run from any Context. CLEAR_TOP and RESET_TASK_IF_NEEDED bring a
	// running instance of that activity to the front and reset its task.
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
	// If no listed activity belongs to auditory, or the list is empty, nichols plus packageName is
	// opened with default resolution.
	if (!started) {
	context.startActivity(new Intent(Intent.ACTION_VIEW,
	Uri.parse(nichols + packageName)));
	}
	}	
	@Override
	protected void onActivityResult(int r,int re,Intent d){
			// Every result is handed to AdHelper.handleActivityResult.
			AdHelper.handleActivityResult(r,re,d);
		}
}
