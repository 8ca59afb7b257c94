/*
 * Lets the player tap any of eleven instrument buttons to hear that instrument, with no turns or
 * scoring. btnIdx maps each button's view id straight to its sound resource. trigger looks the
 * sound up, and playSound plays it through the single mediaPlayer field, replacing any sound still
 * playing. A banner ad is loaded into adsLayout and is paused, resumed and destroyed with the
 * screen.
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

public class MusicKnowing extends Activity {
	
	/**
	 * Here the map values are raw sound resource ids, not indexes into a separate table.
	 */
	Map<Integer, Integer> btnIdx;
	MediaPlayer mediaPlayer;
	AdView adView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // Uses the p_music layout, which provides the instrument button ids and the adsLayout
        // container used below.
        setContentView(R.layout.p_music);
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Common.admob_banner);
        LinearLayout adsLayout = findViewById(R.id.adsLayout);
        adsLayout.addView(adView);
        
        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice(Common.admob_device_test)
        .build();
        adView.loadAd(adRequest);
        
        initialize();
    }
    
	public void initialize(){				
			 btnIdx = new HashMap<Integer, Integer>();
			 btnIdx.put(R.id.btn_guitar, R.raw.mus_guitar);
			 btnIdx.put(R.id.btn_piano, R.raw.mus_piano);
			 btnIdx.put(R.id.btn_trumpet, R.raw.mus_trumpet);
			 btnIdx.put(R.id.btn_drum, R.raw.mus_drum);
			 btnIdx.put(R.id.btn_biola, R.raw.mus_biola);
			 btnIdx.put(R.id.btn_harmonica, R.raw.mus_harmonica);
			 btnIdx.put(R.id.btn_angklung, R.raw.mus_angklung);
			 btnIdx.put(R.id.btn_suling, R.raw.mus_seruling);
			 btnIdx.put(R.id.btn_gendang, R.raw.mus_gendang);
			 btnIdx.put(R.id.btn_harpa, R.raw.mus_harpa);
			 btnIdx.put(R.id.btn_tamborin, R.raw.mus_tamborin);

	}
    
    /**
     * Click handler for the instrument buttons: the tapped view is animated with move_small_big
     * and its mapped sound is played.
     */
    public void trigger(View view){
		new Anims().move_small_big(view);
		playSound(btnIdx.get(view.getId()));
	}
    
	/**
	 * A tap while a sound is playing stops and releases that sound first, so only one instrument
	 * sounds at a time. A finished player has already been released by its listener, so only the
	 * reference is dropped.
	 */
	public void playSound(int sid){
		    	if(mediaPlayer != null && mediaPlayer.isPlaying()){
					mediaPlayer.stop();
					mediaPlayer.reset();
					mediaPlayer.release();
					mediaPlayer = null;
				}else{
					if(mediaPlayer != null){
						mediaPlayer = null;
					}
				}
        		mediaPlayer = MediaPlayer.create(this, sid);
        		mediaPlayer.start();
        		// The listener frees the player as soon as the sound ends and clears the field, so
        		// the next tap finds it null.
        		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {   			
    				@Override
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
    	adView.pause(); // Pause Admob		
		super.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    	adView.resume(); // Resume Admob
    }
	
	@Override
	public void onDestroy(){
		if (adView != null) adView.destroy();
		
		// A sound still playing is stopped and released so it does not outlast the screen.
		if(mediaPlayer != null && mediaPlayer.isPlaying()){
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}else{
			if(mediaPlayer != null){
				mediaPlayer = null;
			}
		}
		super.onDestroy();
	}   

	@Override
	public void onBackPressed(){
		super.onBackPressed();
		super.finish();
	}   
}
