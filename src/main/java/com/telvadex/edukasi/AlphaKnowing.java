/*
 * Runs a full-screen alphabet screen on which each letter button plays its own recorded clip, and
 * a toggle switches every button label between upper and lower case. onCreate sets up the window
 * and layout and loads a banner ad into the ads container, then initialize fills btnIdx, which
 * maps each button's view id to a raw sound resource. trigger looks up the tapped view in btnIdx
 * and passes the clip to playSound, which replaces whatever player is held in mediaPlayer. The
 * lifecycle callbacks forward pause, resume and destroy to the ad view, and onDestroy also stops a
 * clip that is still playing.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.telvadex.edukasi.utils.Anims;
import com.telvadex.edukasi.utils.Common;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

public class AlphaKnowing extends Activity {

	/**
	 * Created in onCreate; onPause and onResume use it without a null check, so they depend on
	 * onCreate having run first.
	 */
	private AdView adView;
	/**
	 * Player for the current clip, or null when none is held; the completion listener clears it
	 * once a clip ends.
	 */
	MediaPlayer mediaPlayer;

	/**
	 * Label-case state for changetype: 1 sends the next call to the upper-case branch and 2 to the
	 * lower-case branch, so starting at 2 makes the first tap show lower case.
	 */
	int splitType = 2;
	/**
	 * Filled by initialize; keys are button view ids and values are raw sound resource ids.
	 */
	Map<Integer, Integer> btnIdx;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.p_alpha);
        // Makes the hardware volume keys adjust the music stream that MediaPlayer clips use, even
        // when no clip is playing.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

		
		//Admob Start		
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(Common.admob_banner);
		
		// The banner is added to the adsLayout container from the p_alpha layout.
		LinearLayout layout = findViewById(R.id.adsLayout);
		layout.addView(adView);
	    
		 // Create an ad request. Check logcat output for the hashed device ID
	    // to get test ads on a physical device.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("YOUR_TEST_DEVICE_ID")
		.addTestDevice(Common.admob_device_test)
		.build();
			    	
		// Start loading the ad in the background.
		adView.loadAd(adRequest);
		//Admob End
				
		initialize();
	}
	
	/**
	 * Builds the 26-entry lookup. Every button wired to trigger must appear here, because get
	 * returns null for a missing id, and unboxing that null into playSound's int parameter throws.
	 */
	public void initialize(){
		
		btnIdx = new HashMap<Integer, Integer>();
		
		btnIdx.put(R.id.btnA, R.raw.al_a);
		btnIdx.put(R.id.btnB, R.raw.al_b);
		btnIdx.put(R.id.btnC, R.raw.al_c);
		btnIdx.put(R.id.btnD, R.raw.al_d);
		btnIdx.put(R.id.btnE, R.raw.al_e);
		btnIdx.put(R.id.btnF, R.raw.al_f);
		btnIdx.put(R.id.btnG, R.raw.al_g);
		btnIdx.put(R.id.btnH, R.raw.al_h);
		btnIdx.put(R.id.btnI, R.raw.al_i);
		btnIdx.put(R.id.btnJ, R.raw.al_j);
		btnIdx.put(R.id.btnK, R.raw.al_k);
		btnIdx.put(R.id.btnL, R.raw.al_l);
		btnIdx.put(R.id.btnM, R.raw.al_m);
		btnIdx.put(R.id.btnN, R.raw.al_n);
		btnIdx.put(R.id.btnO, R.raw.al_o);
		btnIdx.put(R.id.btnP, R.raw.al_p);
		btnIdx.put(R.id.btnQ, R.raw.al_q);
		btnIdx.put(R.id.btnR, R.raw.al_r);
		btnIdx.put(R.id.btnS, R.raw.al_s);
		btnIdx.put(R.id.btnT, R.raw.al_t);
		btnIdx.put(R.id.btnU, R.raw.al_u);
		btnIdx.put(R.id.btnV, R.raw.al_v);
		btnIdx.put(R.id.btnW, R.raw.al_w);
		btnIdx.put(R.id.btnX, R.raw.al_x);
		btnIdx.put(R.id.btnY, R.raw.al_y);
		btnIdx.put(R.id.btnZ, R.raw.al_z);
		
	}
	
	/**
	 * Cuts off any clip in progress, then creates and starts a new player for soundId. A player
	 * that exists but is no longer playing is only dropped from the field, not stopped or released
	 * here.
	 */
	public void playSound(int soundId){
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
    	
		// MediaPlayer.create also prepares the player, so start can follow directly with no
		// separate prepare call.
		mediaPlayer = MediaPlayer.create(this, soundId);
	 	mediaPlayer.start();
	 	
	 	// On completion the finished player is released and the field is cleared, so the next
	 	// playSound call sees null and skips the stop branch.
	 	mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				mediaPlayer = null;
			}
		 });
	}
	
	/**
	 * Each call rewrites all 26 labels and flips splitType. For example, starting from 2 the else
	 * branch writes "a" to "z" and stores 1, and the next call writes "A" to "Z" and stores 2.
	 */
	public void changetype(View v){
	// Animation
	new Anims().move_small_big(v);
	// End Animation
	
	
	if(splitType == 1){
		//Low Case to Up Case
		((Button)this.findViewById(R.id.btnA)).setText("A");
		((Button)this.findViewById(R.id.btnB)).setText("B");
		((Button)this.findViewById(R.id.btnC)).setText("C");
		((Button)this.findViewById(R.id.btnD)).setText("D");
		((Button)this.findViewById(R.id.btnE)).setText("E");			
		((Button)this.findViewById(R.id.btnF)).setText("F");
		((Button)this.findViewById(R.id.btnG)).setText("G");
		((Button)this.findViewById(R.id.btnH)).setText("H");
		((Button)this.findViewById(R.id.btnI)).setText("I");
		((Button)this.findViewById(R.id.btnJ)).setText("J");
		((Button)this.findViewById(R.id.btnK)).setText("K");
		((Button)this.findViewById(R.id.btnL)).setText("L");
		((Button)this.findViewById(R.id.btnM)).setText("M");
		((Button)this.findViewById(R.id.btnN)).setText("N");
		((Button)this.findViewById(R.id.btnO)).setText("O");
		((Button)this.findViewById(R.id.btnP)).setText("P");
		((Button)this.findViewById(R.id.btnQ)).setText("Q");
		((Button)this.findViewById(R.id.btnR)).setText("R");
		((Button)this.findViewById(R.id.btnS)).setText("S");
		((Button)this.findViewById(R.id.btnT)).setText("T");
		((Button)this.findViewById(R.id.btnU)).setText("U");
		((Button)this.findViewById(R.id.btnV)).setText("V");
		((Button)this.findViewById(R.id.btnW)).setText("W");
		((Button)this.findViewById(R.id.btnX)).setText("X");
		((Button)this.findViewById(R.id.btnY)).setText("Y");
		((Button)this.findViewById(R.id.btnZ)).setText("Z");			
		
		// The next call will take the lower-case branch.
		splitType = 2;
	}else{
		//UP Case to Low Case
		((Button)this.findViewById(R.id.btnA)).setText("a");
		((Button)this.findViewById(R.id.btnB)).setText("b");
		((Button)this.findViewById(R.id.btnC)).setText("c");
		((Button)this.findViewById(R.id.btnD)).setText("d");		
		((Button)this.findViewById(R.id.btnE)).setText("e");			
		((Button)this.findViewById(R.id.btnF)).setText("f");
		((Button)this.findViewById(R.id.btnG)).setText("g");
		((Button)this.findViewById(R.id.btnH)).setText("h");
		((Button)this.findViewById(R.id.btnI)).setText("i");
		((Button)this.findViewById(R.id.btnJ)).setText("j");
		((Button)this.findViewById(R.id.btnK)).setText("k");
		((Button)this.findViewById(R.id.btnL)).setText("l");
		((Button)this.findViewById(R.id.btnM)).setText("m");
		((Button)this.findViewById(R.id.btnN)).setText("n");
		((Button)this.findViewById(R.id.btnO)).setText("o");
		((Button)this.findViewById(R.id.btnP)).setText("p");
		((Button)this.findViewById(R.id.btnQ)).setText("q");
		((Button)this.findViewById(R.id.btnR)).setText("r");
		((Button)this.findViewById(R.id.btnS)).setText("s");
		((Button)this.findViewById(R.id.btnT)).setText("t");
		((Button)this.findViewById(R.id.btnU)).setText("u");
		((Button)this.findViewById(R.id.btnV)).setText("v");
		((Button)this.findViewById(R.id.btnW)).setText("w");
		((Button)this.findViewById(R.id.btnX)).setText("x");
		((Button)this.findViewById(R.id.btnY)).setText("y");
		((Button)this.findViewById(R.id.btnZ)).setText("z");		
		
		// The next call will take the upper-case branch.
		splitType = 1;
	}
	
	}

	/**
	 * Plays the clip mapped to the tapped view's id. For example, tapping btnC plays al_c whatever
	 * case the label currently shows.
	 */
	public void trigger(View v){
		// Animation
		new Anims().move_small_big(v);
		// End Animation
		
		playSound(btnIdx.get(v.getId()));
	}	
		
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onPause() {     
		super.onPause();  // Always call the superclass method first
		// Pauses the banner while the screen is not in the foreground.
		adView.pause();
	}
	
	@Override
	public void onResume() {
		super.onResume();  // Always call the superclass method first		
		adView.resume();	    
	}
	
	@Override
	public void onDestroy() {
		// Releases the banner first, then stops a clip that is still playing so audio does not
		// outlive the screen.
		super.onDestroy();  // Always call the superclass method first
    	
    	if (adView != null) {
    		adView.destroy();
    	}
		
		// Same teardown as in playSound: a player that is still playing is stopped, reset and
		// released, while an idle one is only dropped from the field.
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
		    			
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		super.finish();
	}
	
	}
