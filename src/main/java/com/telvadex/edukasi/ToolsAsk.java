/*
 * Runs a spoken quiz over twelve objects. After a three-second delay it picks a random object,
 * plays a question sound followed by that object's name, and waits for the matching button to be
 * tapped. trigger handles a tap on an object button: it maps the view id through btnIdx to an
 * index, and checkAnswer compares that index with QuestionIndex. A right answer plays op_id_right
 * and starts a new turn once that clip ends; a wrong answer plays op_id_wrong and then repeats the
 * question. Sounds are chained through completion listeners on the single mediaPlayer field, and
 * the question state lives in static fields shared by every instance.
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

public class ToolsAsk extends Activity{
    MediaPlayer mediaPlayer;
    /**
     * Maps each object button's view id to its position, from 1 to 12, in sndIdx. These positions
     * are the same numbers checkAnswer compares with QuestionIndex.
     */
    Map<Integer, Integer> btnIdx;
    int[] sndIdx;
    private AdView adView;
    Handler handler;
    /**
     * The four statics outlive any single instance of this screen. Because LastQuestion is not
     * reset in initialize, the last object answered correctly on a previous visit is still
     * excluded from the first question of the next visit.
     */
    static int quest_id = 0;
    static int answerSoundId = 0;
    static int QuestionIndex = 1;
    static int LastQuestion = 1;
    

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
    	quest_id = R.raw.ask_where;
        // The array has 13 slots so that indexes 1 through 12 can be used directly. Slot 0 stays 0
        // and is never looked up through btnIdx.
        sndIdx = new int[13];
        sndIdx[1] = R.raw.to_book;
        sndIdx[2] = R.raw.to_pencil;
        sndIdx[3] = R.raw.to_chair;
        sndIdx[4] = R.raw.to_clock;
        sndIdx[5] = R.raw.to_bag;
        sndIdx[6] = R.raw.to_gunting;
        sndIdx[7] = R.raw.to_table;
        sndIdx[8] = R.raw.to_tv;
        sndIdx[9] = R.raw.to_lemari;
        sndIdx[10] = R.raw.to_sendok;
        sndIdx[11] = R.raw.to_kulkas;
        sndIdx[12] = R.raw.to_garpu;
        
        // Button id -> index into sndIdx
        btnIdx = new HashMap<Integer, Integer>();
        
        btnIdx.put(R.id.btn_book, 1);
    	btnIdx.put(R.id.btn_pencil, 2);
    	btnIdx.put(R.id.btn_chair, 3);
    	btnIdx.put(R.id.btn_clock, 4);
    	btnIdx.put(R.id.btn_bag, 5);
    	btnIdx.put(R.id.btn_gunting, 6);
    	btnIdx.put(R.id.btn_table, 7);
    	btnIdx.put(R.id.btn_tv, 8);
    	btnIdx.put(R.id.btn_lemari, 9);
    	btnIdx.put(R.id.btn_sendok, 10);
    	btnIdx.put(R.id.btn_kulkas, 11);
    	btnIdx.put(R.id.btn_garpu, 12);

        // Until the first turn, a wrong tap repeats the item that QuestionIndex already holds.
        answerSoundId = sndIdx[QuestionIndex];
        startGame();
    }
    
    public void startGame() {
    	// The handler is kept in a field so that onDestroy can cancel the delayed first turn.
    	handler = new Handler();
    	handler.postDelayed(new Runnable() {
    		public void run() {
    			playturn(1);
    		};
    	}, 3000);
	}
    
    public void playturn(final int turn){
        QuestionIndex = Common.showRandomInteger(1, 12, new Random());
        // Re-rolls until the object differs from LastQuestion. For example, with LastQuestion = 5,
        // a roll of 5 is discarded and a new number is drawn. playturn runs only for the first
        // turn and after a correct answer, so two consecutive questions never name the same
        // object.
        while(QuestionIndex == LastQuestion) {
        	QuestionIndex = Common.showRandomInteger(1, 12, new Random());
        }
        answerSoundId = sndIdx[QuestionIndex];
        showQuestion();
    }
    
    private void showQuestion() {
    	// Every question is the same prompt, quest_id, followed by the current object's name,
    	// answerSoundId.
    	sounding(quest_id, answerSoundId);
	}
    
    // Plays the question sound, then the name of the asked object.
    public void sounding(int quest, final int answerId) {
		// Any clip still playing is cut off, so a new question or a repeat never overlaps earlier
		// feedback.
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
		
		// Only the prompt starts here. Its completion listener creates a second player for
		// answerId, so the two clips play back to back through the one field.
		mediaPlayer = MediaPlayer.create(this, quest);
		mediaPlayer.start();
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                mediaPlayer = null;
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
                
                // ToolsAsk.this is needed because inside the listener, this refers to the
                // anonymous class, which is not a Context.
                mediaPlayer = MediaPlayer.create(ToolsAsk.this, answerId);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                        mediaPlayer = null;
                    }
                });
            }
        });
	}
    
	private void checkAnswer(int answer, int answerId) {
		// Only the tapped index is compared with the current QuestionIndex.
		if (answer == QuestionIndex) {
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
			
			mediaPlayer = MediaPlayer.create(this, R.raw.op_id_right);
			mediaPlayer.start();
			// The next turn starts only after op_id_right has finished, so the feedback and the
			// next question never overlap.
			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    mediaPlayer = null;
                    playturn(2);
                }
            });
		    // Set right after the feedback starts and before the listener calls playturn, so the
		    // next draw excludes the object just answered.
		    LastQuestion = QuestionIndex;
		}else{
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
			
			mediaPlayer = MediaPlayer.create(this, R.raw.op_id_wrong);
			mediaPlayer.start();
	
			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
		            public void onCompletion(MediaPlayer mp) {
		                mp.release();
		                mediaPlayer = null;
		                // The repeat uses the stored answerSoundId, not the tapped object's sound,
		                // so the same object is asked again until it is answered correctly.
		                sounding(quest_id, answerSoundId);
		            }
			 });
		}
	}
    
	public void trigger(View v) {
		new Anims().move_small_big(v);
		// For example, tapping btn_clock gives index 4. That index is compared with QuestionIndex
		// and pairs with sndIdx[4], which is to_clock.
		int index = btnIdx.get(v.getId());
		checkAnswer(index, sndIdx[index]);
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
        // The first question, if still waiting, is not asked once the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    
    public void onBackPressed() {
		super.onBackPressed();
		finish();
    }
}
