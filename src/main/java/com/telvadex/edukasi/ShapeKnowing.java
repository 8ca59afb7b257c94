/*
 * Shows a full-screen, untitled shapes screen with a banner ad and plays a spoken name when one of
 * twelve shape views is tapped. onCreate registers this activity as the click listener for every
 * shape view. onClick maps the tapped view id to a raw sound resource and hands it to playSound.
 * playSound keeps the current player in the mediaPlayer field, stops one that is still sounding
 * before starting the next, and clears the field when a clip ends. The lifecycle methods pause,
 * resume and destroy the banner along with the activity, and onDestroy also stops any sound still
 * playing.
 */
package com.telvadex.edukasi;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.telvadex.edukasi.utils.Anims;
import com.telvadex.edukasi.utils.Common;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ShapeKnowing extends Activity implements OnClickListener {
	
	AdView adView;
	MediaPlayer mediaPlayer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window calls must come before setContentView, because requesting a window feature
		// after content has been added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.p_shape);
		// The hardware volume keys then adjust the music stream, which is the stream the
		// MediaPlayer instances below play on by default.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// Create the banner AdView and load a request.
		adView = new AdView(this);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId(Common.admob_banner);
	    LinearLayout layout = findViewById(R.id.adsLayout);
	    layout.addView(adView);
	    // The emulator and the device id in Common.admob_device_test are registered as test
	    // devices, so they receive test ads instead of live ones.
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(Common.admob_device_test).build();
	    adView.loadAd(adRequest);
		
		findViewById(R.id.kotak).setOnClickListener(this);
		findViewById(R.id.segitiga).setOnClickListener(this);
		findViewById(R.id.segilima).setOnClickListener(this);
		findViewById(R.id.segienam).setOnClickListener(this);
		findViewById(R.id.segidelapan).setOnClickListener(this);
		findViewById(R.id.jajargenjang).setOnClickListener(this);
		findViewById(R.id.bulat).setOnClickListener(this);
		findViewById(R.id.heart).setOnClickListener(this);
		findViewById(R.id.elipse).setOnClickListener(this);
		findViewById(R.id.segipanjang).setOnClickListener(this);
		findViewById(R.id.trapesium).setOnClickListener(this);
		findViewById(R.id.bintang).setOnClickListener(this);
	}
	
	public void playSound(int soundId) {
		// A player that is still sounding is stopped, reset and released before the new one is
		// created, so a second tap cuts off the previous name instead of overlapping it.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		    mediaPlayer.reset();
		    mediaPlayer.release();
		    mediaPlayer = null;
		}else{
			if (mediaPlayer != null) {
			    mediaPlayer = null;
			}
		}
		
		// MediaPlayer.create prepares the resource before it returns, so start can be called right
		// away.
		mediaPlayer = MediaPlayer.create(this, soundId);
		mediaPlayer.start();
		// When the clip ends, the listener frees the player and clears the field, so the next
		// playSound call or onDestroy finds no player to stop.
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                mediaPlayer = null;
            }
        });
	}
	
	public void onClick(View v) {
		// The tapped view is animated first, before the switch picks its sound.
		new Anims().move_small_big(v);
		// The view ids and sound names do not always match: R.id.bulat plays shape_id_lingkaran
		// and R.id.kotak plays shape_id_persegi. The pairing exists only in this switch, so a new
		// shape needs both a listener in onCreate and a case here.
		switch (v.getId()) {
			case R.id.kotak:
				playSound(R.raw.shape_id_persegi);
			break;
			case R.id.segitiga:
				playSound(R.raw.shape_id_segitiga);
			break;
			case R.id.segilima:
				playSound(R.raw.shape_id_segilima);
			break;
			case R.id.segienam:
				playSound(R.raw.shape_id_segienam);
			break;
			case R.id.segidelapan:
				playSound(R.raw.shape_id_segidelapan);
			break;
			case R.id.jajargenjang:
				playSound(R.raw.shape_id_jajargenjang);
			break;
			case R.id.bulat:
				playSound(R.raw.shape_id_lingkaran);
			break;
			case R.id.heart:
				playSound(R.raw.shape_id_hati);
			break;
			case R.id.elipse:
				playSound(R.raw.shape_id_elips);
			break;
			case R.id.segipanjang:
				playSound(R.raw.shape_id_segipanjang);
			break;
			case R.id.trapesium:
				playSound(R.raw.shape_id_trapesium);
			break;
			case R.id.bintang:
				playSound(R.raw.shape_id_star);
			break;
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onPause() {
		// The banner is paused before the superclass call here and resumed after it in onResume.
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
		 if (adView != null) {
			adView.destroy();
		 }
		 // Stops a sound that is still playing so it does not outlive the screen.
		 if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		    mediaPlayer.reset();
		    mediaPlayer.release();
		    mediaPlayer = null;
		}else{
			if (mediaPlayer != null) {
			    mediaPlayer = null;
			}
		}
		super.onDestroy();
	}
	
	public void onBackPressed() {
		super.onBackPressed();
		super.finish();
	}
}
