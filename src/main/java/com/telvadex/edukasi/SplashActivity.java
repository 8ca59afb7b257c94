/*
 * Builds the main menu: a full-screen layout with a banner ad and fourteen buttons, each leading
 * to a learning section. onCreate sets up the window, loads the banner and registers this activity
 * as the click listener for every button. onClick animates the tapped button and passes the
 * matching activity class to IntersialAds.showIntersialAds. The back key does not leave the screen
 * at once; instead it opens a dialog that either finishes the activity or opens the app's store
 * listing. The banner is paused, resumed and destroyed along with the activity.
 */
package com.telvadex.edukasi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.application.IntersialAds;
import com.telvadex.edukasi.utils.Anims;
import com.telvadex.edukasi.utils.Common;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SplashActivity extends Activity implements OnClickListener {
	
	AdView adView;
	
	/**
	 * Seconds since the epoch, computed once when the class is loaded. Because it is static, it
	 * keeps that value for every instance created in the same process.
	 */
	private static long unixTime = System.currentTimeMillis() / 1000L;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// These window calls must run before setContentView, or requestWindowFeature throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main_menu);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		adView = new AdView(this);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId(Common.admob_banner);
	    LinearLayout layout = findViewById(R.id.adsLayout);
	    layout.addView(adView);
	    // Ad requests from the emulator and from the device id in Common.admob_device_test are
	    // marked as test requests.
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(Common.admob_device_test).build();
	    adView.loadAd(adRequest);

		findViewById(R.id.btn_alphabet).setOnClickListener(this);
		findViewById(R.id.btn_color).setOnClickListener(this);
		findViewById(R.id.btn_fruit).setOnClickListener(this);
		findViewById(R.id.btn_number).setOnClickListener(this);
		findViewById(R.id.btn_shape).setOnClickListener(this);
		findViewById(R.id.btn_vegs).setOnClickListener(this);
		findViewById(R.id.btn_transportation).setOnClickListener(this);
		findViewById(R.id.btn_animal).setOnClickListener(this);
		findViewById(R.id.btn_body).setOnClickListener(this);
		findViewById(R.id.btn_profession).setOnClickListener(this);
		findViewById(R.id.btn_music).setOnClickListener(this);
		findViewById(R.id.btn_tools).setOnClickListener(this);
		findViewById(R.id.btn_math).setOnClickListener(this);
		findViewById(R.id.btn_coloring).setOnClickListener(this);
		
	}
	
	public void displayInterstitial() {
		
	}
	
	public void onClick(View v) {

		new Anims().move_small_big(v);

		// Each case passes IntersialAds the activity class for its section. For example, btn_vegs
		// maps to SayurMenu and btn_coloring maps to SelectDrawingActivity. An id with no case
		// reaches default, so the button only gets the animation.
		switch (v.getId()) {
		case R.id.btn_alphabet:
			IntersialAds.showIntersialAds(this, AlphaMenu.class);
			break;
		case R.id.btn_color:
			IntersialAds.showIntersialAds(this, ColorMenu.class);
			break;
		case R.id.btn_fruit:
			IntersialAds.showIntersialAds(this, FruitMenu.class);
			break;
		case R.id.btn_number:
			IntersialAds.showIntersialAds(this, NumMenu.class);	
			break;
		case R.id.btn_shape:
			IntersialAds.showIntersialAds(this, ShapeMenu.class);	
			break;
		case R.id.btn_vegs:
			IntersialAds.showIntersialAds(this, SayurMenu.class);
			break;
		case R.id.btn_math:
			IntersialAds.showIntersialAds(this, MatMenu.class);
			break;
		case R.id.btn_transportation:
			IntersialAds.showIntersialAds(this, TransMenu.class);	
			break;
		case R.id.btn_animal:
			IntersialAds.showIntersialAds(this, AnimMenu.class);
			break;
		case R.id.btn_body:
			IntersialAds.showIntersialAds(this, BodyMenu.class);	
			break;
		case R.id.btn_profession:
			IntersialAds.showIntersialAds(this, ProMenu.class);
			break;
		case R.id.btn_tools:
			IntersialAds.showIntersialAds(this, ToolsMenu.class);
			break;
		case R.id.btn_music:
			IntersialAds.showIntersialAds(this, MusicMenu.class);
			break;
		case R.id.btn_coloring:
			IntersialAds.showIntersialAds(this, SelectDrawingActivity.class);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onPause() {
		// The banner is paused before the superclass call and resumed after it in onResume, so it
		// stops and restarts with the visible screen.
		adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}
	
	@Override
	public void onDestroy() {
		// adView is assigned in onCreate, before any later lifecycle call, so it is not
		// null-checked here.
		adView.destroy();
		super.onDestroy();
	}
	
	/**
	 * Replaces the default back behaviour. super.onBackPressed is not called, so the menu stays
	 * open until Ya is chosen in the dialog. Dismissing the dialog leaves the menu as it was.
	 */
	public void onBackPressed() {
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setTitle(getString(R.string.app_name));
		    builder.setIcon(R.drawable.ic_launcher);
		    builder.setMessage("Yakin Ingin Keluar?");
		    // The positive button finishes this activity.
		    builder.setPositiveButton("Ya", new android.content.DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
		    });

		    builder.setNegativeButton("Beri Rating", new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Both store URIs are built from the running package name, so the listing
					// always matches the package that is actually installed.
					String app_pack_id = getPackageName();
					// Open the store app, falling back to the web page
					try {
				        // The market scheme only resolves when a store app can handle it.
				        // Otherwise startActivity throws ActivityNotFoundException and the web
				        // listing is opened instead.
				        startActivity(new Intent(Intent.ACTION_VIEW,
				                Uri.parse("market://details?id=" + app_pack_id)));
				    } catch (ActivityNotFoundException anfe) {
				        startActivity(new Intent(Intent.ACTION_VIEW,
				                Uri.parse("http://play.google.com/store/apps/details?id=" + app_pack_id)));
				    }
				}
		    });
		    builder.show();
	}
}
