/*
 * Runs an instrument quiz. Three seconds after start it picks an instrument index with
 * Common.showRandomInteger(1, 11), plays a spoken prompt followed by that instrument's sound, and
 * waits for the matching button. btnIdx turns a tapped button into an index, which is compared
 * with QuestionIndex. A right answer plays a right-answer sound and then picks a new instrument
 * different from LastQuestion. A wrong answer plays a wrong-answer sound and then repeats the
 * prompt and the instrument. A banner ad is loaded into adsLayout and follows the screen's pause,
 * resume and destroy.
 */
package com.telvadex.edukasi;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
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
import java.util.Random;

public class MusicAsk extends Activity{	
	    
		
		Map<Integer, Integer> btnIdx;
		/**
		 * These fields are static, so QuestionIndex and LastQuestion outlive this screen and carry
		 * over to the next time it is opened in the same process.
		 */
		static int  QuestionIndex=1,answerSoundId,LastQuestion=1,quest_id;	
		MediaPlayer mediaPlayer;
		/**
		 * sndIdx holds the instrument sound for each index 1 to 11; the other slots stay 0.
		 */
		int[] sndIdx;
		private AdView adView;
		Handler handler;
	    
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        
	        setContentView(R.layout.p_music);
	        
	        setVolumeControlStream(AudioManager.STREAM_MUSIC);
	        
	        // The banner is built in code and added to adsLayout; the emulator and
	        // Common.admob_device_test are registered as test devices for the request.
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
			
			quest_id=R.raw.ask_where;
			
					// Sixteen slots, of which 1 to 11 are filled, matching the values stored in
					// btnIdx.
					sndIdx = new int[16];	
					sndIdx[1] = R.raw.mus_guitar;
					sndIdx[2] = R.raw.mus_piano;
					sndIdx[3] = R.raw.mus_trumpet;
					sndIdx[4] = R.raw.mus_drum;
					sndIdx[5] = R.raw.mus_biola;
					sndIdx[6] = R.raw.mus_harmonica;
					sndIdx[7] = R.raw.mus_angklung;
					sndIdx[8] = R.raw.mus_seruling;
					sndIdx[9] = R.raw.mus_gendang;
					sndIdx[10] = R.raw.mus_harpa;
					sndIdx[11] = R.raw.mus_tamborin;

					 
					 btnIdx = new HashMap<Integer, Integer>();
					 btnIdx.put(R.id.btn_guitar, 1);
					 btnIdx.put(R.id.btn_piano, 2);
					 btnIdx.put(R.id.btn_trumpet, 3);
					 btnIdx.put(R.id.btn_drum, 4);
					 btnIdx.put(R.id.btn_biola, 5);
					 btnIdx.put(R.id.btn_harmonica, 6);
					 btnIdx.put(R.id.btn_angklung, 7);
					 btnIdx.put(R.id.btn_suling, 8);
					 btnIdx.put(R.id.btn_gendang, 9);
					 btnIdx.put(R.id.btn_harpa, 10);
					 btnIdx.put(R.id.btn_tamborin, 11);
					 // Until the first turn, a wrong tap repeats the item that QuestionIndex already holds.
					 answerSoundId = sndIdx[QuestionIndex];
					 startGame();
		}
		
		public void startGame(){					
				handler = new Handler();
				handler.postDelayed(new Runnable(){ 
				    public void run(){
				    	playturn(1);
				    }
				}, 3000); 
		}	
		
		/**
		 * The index is redrawn while it equals LastQuestion; turn is not read. Example: with
		 * LastQuestion at 4, a draw of 4 is thrown away, and a draw of 7 sets answerSoundId to
		 * sndIdx[7].
		 */
		public void playturn(int turn){   			
				QuestionIndex = Common.showRandomInteger(1, 11, new Random());
				// avoid asking the same instrument twice in a row
				while(QuestionIndex==LastQuestion){
					QuestionIndex = Common.showRandomInteger(1, 11, new Random());
				}
				answerSoundId = sndIdx[QuestionIndex];	    	
				showQuestion();
		}
		  
	    private void showQuestion() {
	    	sounding(quest_id,answerSoundId);
	    }

	    /**
	     * Plays the prompt, then starts the instrument sound from the prompt's completion
	     * listener, so the two never overlap.
	     */
	    public void sounding(int soundId, final int soundId2){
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
	    			
	    			mediaPlayer = MediaPlayer.create(this, soundId);
	    			mediaPlayer.start();
	        		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
	    				
	    				@Override
	    				public void onCompletion(MediaPlayer mp) {
	    					mp.release();
	    	    			mediaPlayer = null;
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
	        				mediaPlayer = MediaPlayer.create(MusicAsk.this, soundId2);
	        				mediaPlayer.start();
	        				mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
								
								@Override
								public void onCompletion(MediaPlayer mp) {
									mp.release();
									mediaPlayer = null;
								}
							});

	    				}
	    			});

	    		    	
	    }
	    
		/**
		 * Only id is compared with QuestionIndex; sid is not read here.
		 */
		private void checkAnswer(int id,int sid) {
				if(id==QuestionIndex){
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
				
					mediaPlayer = MediaPlayer.create(this, R.raw.op_id_right);
					mediaPlayer.start();
		    		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
		    			
						@Override
						public void onCompletion(MediaPlayer mp) {
		    				mp.release();
			    			mediaPlayer = null;
		    				playturn(2);
			
						}
					});
		    		// This runs right away, before the right-answer sound ends and calls playturn,
		    		// so the next draw excludes the item just answered. Only right answers update
		    		// it.
		    		LastQuestion=QuestionIndex;
				}else{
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
					
					mediaPlayer = MediaPlayer.create(this, R.raw.op_id_wrong);
					mediaPlayer.start();
		    		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
		    			
						@Override
						public void onCompletion(MediaPlayer mp) {
		    				mp.release();
			    			mediaPlayer = null;
			    			// QuestionIndex is unchanged after a wrong tap, so the same prompt and
			    			// instrument play again for a retry.
			    			sounding(quest_id,answerSoundId);
	
						}
					});

	    		}	    	
	    }
		
	    /**
	     * Click handler for the instrument buttons; the index looked up in btnIdx is the value
	     * that checkAnswer compares.
	     */
	    public void trigger(View view){
			new Anims().move_small_big(view);
			int id = btnIdx.get(view.getId());
			checkAnswer(id,sndIdx[id]);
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
			// A sound still playing is stopped and released so it does not go on after this screen
			// is gone.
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
			// The first question, if still waiting, is not asked once the screen is gone.
			handler.removeCallbacksAndMessages(null);
			super.onDestroy();
		}
		

		@Override
		public void onBackPressed(){
			super.onBackPressed();
			finish();
		}
}
