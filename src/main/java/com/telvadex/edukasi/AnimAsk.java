/*
 * Runs an animal quiz: three seconds after the screen opens it plays a spoken prompt followed by a
 * randomly chosen animal's clip, and the player taps the matching animal image. A right answer
 * plays a success clip and then asks a new question; a wrong answer plays a failure clip and then
 * repeats the same question. The static fields QuestionIndex, LastQuestion, answerSoundId and
 * quest_id hold the quiz state, and being static they are shared by every instance of this screen
 * and keep their values when it is reopened. sndIdx and btnIdx share the indices 1 to 18, so a
 * tapped view id turns into an index that can be compared directly with QuestionIndex. Every clip
 * goes through the single mediaPlayer field, so each new clip cuts off the one before it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvadex.edukasi.utils.Anims;
import com.telvadex.edukasi.utils.Common;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AnimAsk extends Activity {

	private AdView adView;
	MediaPlayer mediaPlayer;
	/**
	 * Image-set state for changetype: 1 means the default drawables are shown, 2 means the _r
	 * drawables.
	 */
	int type = 1;
	/**
	 * Slot 0 holds 0 and no button maps to it, so the animal clips sit at indices 1 to 18 to line
	 * up with the values in btnIdx.
	 */
	int[] sndIdx;
	/**
	 * Maps each animal image's view id to its index in sndIdx.
	 */
	Map<Integer, Integer> btnIdx;	
	/**
	 * Index in sndIdx of the animal being asked about; checkAnswer compares the tapped index with
	 * it.
	 */
	static int QuestionIndex = 1;
	/**
	 * Index of the last correctly answered animal. playturn redraws rather than ask it again, and
	 * it only changes when an answer is right.
	 */
	static int LastQuestion = 1;
	/**
	 * Clip of the animal being asked about, replayed after the prompt whenever a wrong answer is
	 * given.
	 */
	static int answerSoundId;
	/**
	 * Prompt clip played before the animal clip in each question.
	 */
	static int quest_id;
	/**
	 * Holds the delayed first question so onDestroy can cancel it.
	 */
	Handler handler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.anim_knowing);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

		
		//Admob Start		
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(Common.admob_banner);
		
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
	
	public void initialize(){
		
		// Set on every initialize call, even though the field is static.
		quest_id = R.raw.ask_where;
		
		sndIdx = new int [19];
		sndIdx[0] = 0;
		sndIdx[1] = R.raw.pet_id_snake;
		sndIdx[2] = R.raw.pet_id_lion;
		sndIdx[3] = R.raw.pet_id_horse;
		sndIdx[4] = R.raw.pet_id_cat;
		sndIdx[5] = R.raw.pet_id_dog;
		sndIdx[6] = R.raw.pet_id_chicken;
		sndIdx[7] = R.raw.pet_id_cow;
		sndIdx[8] = R.raw.pet_id_bird;
		sndIdx[9] = R.raw.pet_id_duck;
		sndIdx[10] = R.raw.pet_id_elephant;
		sndIdx[11] = R.raw.pet_id_frog;
		sndIdx[12] = R.raw.pet_id_goat;
		sndIdx[13] = R.raw.pet_id_fish;
		sndIdx[14] = R.raw.pet_id_rabbit;
		sndIdx[15] = R.raw.pet_id_cicak;
		sndIdx[16] = R.raw.pet_id_zebra;
		sndIdx[17] = R.raw.pet_id_camel;
		sndIdx[18] = R.raw.pet_id_buterfly;					
		
		btnIdx = new HashMap<Integer, Integer>();
		
		// The values here are indices into sndIdx, not resource ids; for example, btn_cat maps to
		// 4, and sndIdx[4] is pet_id_cat.
		btnIdx.put(R.id.btn_snake, 1);
		btnIdx.put(R.id.btn_lion, 2);
		btnIdx.put(R.id.btn_horse, 3);
		btnIdx.put(R.id.btn_cat, 4);
		btnIdx.put(R.id.btn_dog, 5);
		btnIdx.put(R.id.btn_chicken, 6);
		btnIdx.put(R.id.btn_cow, 7);
		btnIdx.put(R.id.btn_bird, 8);
		btnIdx.put(R.id.btn_duck, 9);
		btnIdx.put(R.id.btn_elephant, 10);
		btnIdx.put(R.id.btn_frog, 11);
		btnIdx.put(R.id.btn_goat, 12);
		btnIdx.put(R.id.btn_fish, 13);
		btnIdx.put(R.id.btn_rabbit, 14);
		btnIdx.put(R.id.btn_cicak, 15);
		btnIdx.put(R.id.btn_zebra, 16);
		btnIdx.put(R.id.btn_camel, 17);
		btnIdx.put(R.id.btn_butterfly, 18);		
		
		// Until the first turn, a wrong tap repeats the item that QuestionIndex already holds.
		answerSoundId = sndIdx[QuestionIndex];
		// Schedules the first question; nothing plays until the delay has passed.
		startGame();
		
	}
	
	/**
	 * The Handler is created on the thread that runs onCreate, so the posted Runnable runs on that
	 * same thread three seconds later.
	 */
	public void startGame(){
		// Ask the first question after a short delay
		handler = new Handler();
		handler.postDelayed(new Runnable() {

            @Override
            public void run() {				
				playturn(1);
            }
        }, 3000);		
	}
	
	public void changetype(View v){
	// Animation
	new Anims().move_small_big(v);
	// End Animation
	
	if(type == 1){
		//Switch to the alternate images
		((ImageView)this.findViewById(R.id.btn_snake)).setImageResource(R.drawable.animal_snake_r);			
		((ImageView)this.findViewById(R.id.btn_lion)).setImageResource(R.drawable.animal_lion_r);
		((ImageView)this.findViewById(R.id.btn_horse)).setImageResource(R.drawable.animal_horse_r);			
		((ImageView)this.findViewById(R.id.btn_cat)).setImageResource(R.drawable.animal_cat_r);
		((ImageView)this.findViewById(R.id.btn_dog)).setImageResource(R.drawable.animal_dog_r);
		((ImageView)this.findViewById(R.id.btn_chicken)).setImageResource(R.drawable.animal_chicken_r);
		((ImageView)this.findViewById(R.id.btn_cow)).setImageResource(R.drawable.animal_cow_r);
		((ImageView)this.findViewById(R.id.btn_bird)).setImageResource(R.drawable.animal_bird_r);
		((ImageView)this.findViewById(R.id.btn_duck)).setImageResource(R.drawable.animal_duck_r);
		((ImageView)this.findViewById(R.id.btn_elephant)).setImageResource(R.drawable.animal_elephant_r);			
		((ImageView)this.findViewById(R.id.btn_frog)).setImageResource(R.drawable.animal_frog_r);
		((ImageView)this.findViewById(R.id.btn_goat)).setImageResource(R.drawable.animal_goat_r);
		((ImageView)this.findViewById(R.id.btn_fish)).setImageResource(R.drawable.animal_fish_r);
		((ImageView)this.findViewById(R.id.btn_rabbit)).setImageResource(R.drawable.animal_rabbit_r);
		((ImageView)this.findViewById(R.id.btn_cicak)).setImageResource(R.drawable.animal_cicak_r);			
		((ImageView)this.findViewById(R.id.btn_zebra)).setImageResource(R.drawable.animal_zebra_r);
		((ImageView)this.findViewById(R.id.btn_camel)).setImageResource(R.drawable.animal_camel_r);
		((ImageView)this.findViewById(R.id.btn_butterfly)).setImageResource(R.drawable.animal_butterfly_r);			
		
		// The next call will restore the default images.
		type = 2;
	}else{
		//Switch back to the default images
		((ImageView)this.findViewById(R.id.btn_snake)).setImageResource(R.drawable.animal_snake);			
		((ImageView)this.findViewById(R.id.btn_lion)).setImageResource(R.drawable.animal_lion);
		((ImageView)this.findViewById(R.id.btn_horse)).setImageResource(R.drawable.animal_horse);			
		((ImageView)this.findViewById(R.id.btn_cat)).setImageResource(R.drawable.animal_cat);			
		((ImageView)this.findViewById(R.id.btn_dog)).setImageResource(R.drawable.animal_dog);
		((ImageView)this.findViewById(R.id.btn_chicken)).setImageResource(R.drawable.animal_chicken);
		((ImageView)this.findViewById(R.id.btn_cow)).setImageResource(R.drawable.animal_cow);
		((ImageView)this.findViewById(R.id.btn_bird)).setImageResource(R.drawable.animal_bird);
		((ImageView)this.findViewById(R.id.btn_duck)).setImageResource(R.drawable.animal_duck);
		((ImageView)this.findViewById(R.id.btn_elephant)).setImageResource(R.drawable.animal_elephant);
		((ImageView)this.findViewById(R.id.btn_frog)).setImageResource(R.drawable.animal_frog);
		((ImageView)this.findViewById(R.id.btn_goat)).setImageResource(R.drawable.animal_goat);
		((ImageView)this.findViewById(R.id.btn_fish)).setImageResource(R.drawable.animal_fish);
		((ImageView)this.findViewById(R.id.btn_rabbit)).setImageResource(R.drawable.animal_rabbit);
		((ImageView)this.findViewById(R.id.btn_cicak)).setImageResource(R.drawable.animal_cicak);
		((ImageView)this.findViewById(R.id.btn_zebra)).setImageResource(R.drawable.animal_zebra);
		((ImageView)this.findViewById(R.id.btn_camel)).setImageResource(R.drawable.animal_camel);
		((ImageView)this.findViewById(R.id.btn_butterfly)).setImageResource(R.drawable.animal_butterfly);
		
		// The next call will switch back to the _r images.
		type = 1;
	}	
	
    }

	/**
	 * Looks up the tapped view's index and checks it. A view missing from btnIdx makes get return
	 * null, and unboxing it into key throws.
	 */
	public void trigger(View v){
		// Animation
		new Anims().move_small_big(v);
		// End Animation
		
		int key = btnIdx.get(v.getId());		
		checkAnswer(key, sndIdx[key]);
	
	}
		
	public void playturn(int turn){
		// Picks the next animal with Common.showRandomInteger, using bounds 1 and 18 to match the
		// index range of sndIdx.
		QuestionIndex = Common.showRandomInteger(1, 18, new Random());
		
		// Redraws until the pick differs from LastQuestion. Both fields start at 1, so the first
		// question of a fresh process is never index 1; later, after cat (4) is answered
		// correctly, a draw of 4 is rejected and drawn again.
		while (QuestionIndex == LastQuestion) {
			QuestionIndex = Common.showRandomInteger(1, 18, new Random());
		}
		
		// Stores the clip so wrong answers can repeat this same question later.
		answerSoundId = sndIdx[QuestionIndex];
		
		showQuestion();
		
	}
	
	/**
	 * A question is the quest_id prompt followed by the animal clip for the current answer.
	 */
	private void showQuestion(){
		sounding(quest_id, answerSoundId);
	}	

	/**
	 * choiceIndex is the tapped animal's index from btnIdx, compared with QuestionIndex. Any clip in
	 * progress, including the question itself, is cut off before the feedback clip plays.
	 */
	private void checkAnswer(int choiceIndex, int choiceSrc){	
		
		//If correct
		if(choiceIndex == QuestionIndex){
		
			
			// Stops any clip that is still playing, including a question not yet finished, before
			// the feedback clip starts.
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
			//Correct
			mediaPlayer = MediaPlayer.create(this, R.raw.op_id_right);
			mediaPlayer.start();
						
			// The next question is asked only after the success clip finishes, so the two never
			// overlap.
			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
					mediaPlayer = null;

					playturn(2);

				}
			});
			

			// Recorded right away, before the listener fires, so the playturn run from the
			// listener already avoids this animal.
			LastQuestion = QuestionIndex;
		}else{
			
			// Same teardown as the correct branch before the failure clip.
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
			//Wrong answered
			mediaPlayer = MediaPlayer.create(this, R.raw.op_id_wrong);
			mediaPlayer.start();
						
			// QuestionIndex and answerSoundId are left unchanged, so the listener replays the same
			// prompt and animal clip.
			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
					mediaPlayer = null;

					sounding(quest_id, answerSoundId);

				}
			});			
			
		}
		
		
	}

	/**
	 * Plays two clips in sequence, firstSound and then secondSound when it ends. secondSound is
	 * final so the listener can capture it.
	 */
	public void sounding(int firstSound, final int secondSound){
		// Frees the field for firstSound; when firstSound completes, its listener chains straight
		// into secondSound.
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
    	
		mediaPlayer = MediaPlayer.create(this, firstSound);
	 	mediaPlayer.start();
	 	
	 	mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				// The finished first player is released before the second one is created.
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
				// AnimAsk.this is required here because inside the anonymous listener plain this
				// refers to the listener itself, not the Activity.
				mediaPlayer = MediaPlayer.create(AnimAsk.this, secondSound);
			 	mediaPlayer.start();
			 	
			 	// Once secondSound ends, the player is released and nothing further is queued
			 	// until the next tap.
			 	mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						mediaPlayer = null;

						
					}
				 });
				
			}
		 });
	}	
		
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onPause() {             
		// Pauses the banner before the superclass's onPause runs.
		adView.pause();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();  // Always call the superclass method first		
		adView.resume();	    
	}
	
	@Override
	public void onDestroy() {
    	
    	// Releases the banner, then stops any clip that is still playing.
    	if (adView != null) {
    		adView.destroy();
    	}
		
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
		// Called last, after the ad, the player and the pending Runnable have all been cleaned up.
		super.onDestroy();
		    			
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	}
