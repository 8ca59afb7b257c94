/*
 * Uses the p_tools layout, which the quiz screen also uses, for free exploration: tapping an
 * object plays its spoken name. initialize fills btnIdx with pairs of button view id and raw sound
 * resource. trigger looks up the tapped view's sound, and playSound plays it through the single
 * mediaPlayer field, cutting off any sound still playing. The banner ad is set up in onCreate and
 * is paused, resumed and destroyed along with the activity.
 */
package com.telvadex.edukasi;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.telvadex.edukasi.utils.Anims;
import com.telvadex.edukasi.utils.Common;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

public class ToolsKnowing extends Activity{
    MediaPlayer mediaPlayer;
    /**
     * Unlike ToolsAsk, the values here are raw sound resource ids rather than positions in an
     * array, so a tap needs only one lookup.
     */
    Map<Integer, Integer> btnIdx;
    AdView adView;

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.p_tools);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Create the banner AdView and load a request.
		adView = new AdView(this);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId(Common.admob_banner);
	    LinearLayout layout = findViewById(R.id.adsLayout);
	    layout.addView(adView);
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(Common.admob_device_test).build();
	    adView.loadAd(adRequest);
	    
        initialize();
        
    }
    
    public void initialize() {
        // Button id -> sound resource
        btnIdx = new HashMap<Integer, Integer>();
        
        btnIdx.put(R.id.btn_book, R.raw.to_book);
    	btnIdx.put(R.id.btn_pencil, R.raw.to_pencil);
    	btnIdx.put(R.id.btn_chair, R.raw.to_chair);
    	btnIdx.put(R.id.btn_clock, R.raw.to_clock);
    	btnIdx.put(R.id.btn_bag, R.raw.to_bag);
    	btnIdx.put(R.id.btn_gunting, R.raw.to_gunting);
    	btnIdx.put(R.id.btn_table, R.raw.to_table);
    	btnIdx.put(R.id.btn_tv, R.raw.to_tv);
    	btnIdx.put(R.id.btn_lemari, R.raw.to_lemari);
    	btnIdx.put(R.id.btn_sendok, R.raw.to_sendok);
    	btnIdx.put(R.id.btn_kulkas, R.raw.to_kulkas);
    	btnIdx.put(R.id.btn_garpu, R.raw.to_garpu);

    }

    /**
     * Receives the tapped object view. Its id must be one of the twelve keys put into btnIdx by
     * initialize, because the looked-up value is unboxed straight into playSound.
     */
    public void trigger(View v) {
		new Anims().move_small_big(v);
		playSound(btnIdx.get(v.getId()));
	}
    
	public void playSound(int soundId) {
		// A clip that is still sounding is stopped and released first, so quick taps cut off the
		// previous name instead of overlapping it.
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
		
		// create prepares the clip before it returns, so start can follow immediately.
		mediaPlayer = MediaPlayer.create(this, soundId);
		mediaPlayer.start();
		// When the clip ends, the player is freed and the field is cleared, so the next tap or
		// onDestroy finds nothing to stop.
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                mediaPlayer = null;
            }
        });
	}
	
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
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
        if (adView != null)
        	adView.destroy();
        // Stops a name that is still playing so it does not continue after the screen is gone.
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
