/*
 * Runs a spoken quiz on the body-part screen: three seconds after creation it picks a random part,
 * plays a question clip followed by that part's name, then waits for a tap. trigger turns the
 * tapped button into a slot from 1 to 9, and checkAnswer compares it with QuestionIndex; a match
 * plays op_id_right and then a new turn, and a miss plays op_id_wrong and repeats the same
 * question. Every clip goes through the one mediaPlayer field, which is cleared before each new
 * clip, so a tap cuts off whatever is playing. A banner ad is set up before the quiz starts and
 * follows the activity's pause, resume and destroy.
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

public class BodyAsk extends Activity
{
    /**
     * The one player shared by every clip in the quiz; it is null when no clip is loaded, and each
     * path that plays a clip clears it first.
     */
    MediaPlayer mediaPlayer;

    // Declare Vars for IDs
    // Question
    static int questionId;
    /**
     * Raw ids of the spoken question and of the current item's name; because they are static,
     * their values carry over to any later instance of this activity.
     */
    static int answerId;

    // Init SoundsIds
	int soundIds[];
    /**
     * Maps each body-part button's view id to its slot from 1 to 9 in soundIds, and that slot
     * number is what checkAnswer compares with QuestionIndex.
     */
    Map<Integer, Integer> btnIdx;

    // Vars for QuestionIndex
    static int QuestionIndex = 1;
    /**
     * Both are static and start at 1 once per process, so a reopened screen keeps the last values;
     * LastQuestion changes only after a correct answer.
     */
    static int LastQuestion = 1;

	/** Variables for Advertising */
    private AdView adView;
    Handler handler;

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, because Android rejects window features that are
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.p_body);
        setVolumeControlStream(AudioManager.STREAM_MUSIC); //ensure sounds line in correct speaker
        
	/**
	* Advertising Code
	* 
	*/
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Common.admob_banner);

        // The banner is added in code, so p_body must contain a LinearLayout with the id
        // adsLayout.
        LinearLayout adsLayout = findViewById(R.id.adsLayout);

	adsLayout.addView(adView);

        // Requests from the emulator and from the device in Common.admob_device_test are marked as
        // test requests.
        adView.loadAd(new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(Common.admob_device_test)
                .build());
	/**
	* Advertising Code
	* 
	*/
        initialize();
    }


    /**
     * soundIds is filled before answerId is read from it, and startGame comes last, so both tables
     * are ready when the first turn runs.
     */
    public void initialize(){
	questionId = R.raw.ask_where;
	// Sixteen slots are created, but only slots 1 to 9 get a sound; the others hold 0.
	soundIds = new int[16];
	soundIds[1] = R.raw.bo_eye;
	soundIds[2] = R.raw.bo_ear;
	soundIds[3] = R.raw.bo_mouth;
	soundIds[4] = R.raw.bo_nouse;
	soundIds[5] = R.raw.bo_hair;
	soundIds[6] = R.raw.bo_hand;
	soundIds[7] = R.raw.bo_handfing;
	soundIds[8] = R.raw.bo_foot;
	soundIds[9] = R.raw.bo_footfing;

	btnIdx = new HashMap<Integer,Integer>();
	btnIdx.put(R.id.btn_eye, 1);	
	btnIdx.put(R.id.btn_ear, 2);	
	btnIdx.put(R.id.btn_mouth, 3);
	btnIdx.put(R.id.btn_nouse, 4);
	btnIdx.put(R.id.btn_hair, 5);
	btnIdx.put(R.id.btn_hand, 6);
	btnIdx.put(R.id.btn_handfing, 7);
	btnIdx.put(R.id.btn_foot, 8);
	btnIdx.put(R.id.btn_footfing, 9);

	// Until the first turn, a wrong tap repeats the item that QuestionIndex already holds.
	answerId = soundIds[QuestionIndex];
	startGame();
    }

    /**
     * The Handler is bound to the thread running onCreate, so playturn(1) runs on the main thread
     * three seconds after the screen is built.
     */
    public void startGame(){
	handler = new Handler();
	handler.postDelayed(new Runnable(){
	    public void run() {
		playturn(1);
	    }
	}, 3000);
    }


	/**
	 * Picks a new item, drawing again until it differs from LastQuestion: with LastQuestion 4,
	 * draws of 4 and then 7 leave QuestionIndex 7 and answerId bo_handfing.
	 */
	public void playturn(int turn){
	    // Question -> get random number in range 1-9, different from the last one
	    QuestionIndex = Common.showRandomInteger(1, 9, new Random());
	    while(QuestionIndex == LastQuestion){
	      QuestionIndex = Common.showRandomInteger(1, 9, new Random());
	    }
	    answerId = soundIds[QuestionIndex];
	    showQuestion();
	}

	private void showQuestion(){
	   sounding(questionId, answerId); 
	}


	/**
	 * Plays qId and starts aId only from qId's completion listener, so the name follows the
	 * question without overlap; if a tap replaces the player first, the released player never
	 * reaches that listener and the name is not played.
	 */
	public void sounding(final int qId, final int aId){
	    // play the question, then the name of the body part
	    if (mediaPlayer != null && mediaPlayer.isPlaying())
            {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            else if(mediaPlayer != null)
            {
                mediaPlayer.release();
                mediaPlayer = null;
            }

            mediaPlayer = MediaPlayer.create(this, qId);
            mediaPlayer.start();
            mediaPlayer
                    .setOnCompletionListener(new OnCompletionListener()
                    {
                        public void onCompletion(MediaPlayer mp)
                        {
                            mp.release();
                            mediaPlayer = null;

                            if (mediaPlayer != null && mediaPlayer.isPlaying())
                            {
                                mediaPlayer.stop();
                                mediaPlayer.reset();
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                            else if(mediaPlayer != null)
                            {
                                mediaPlayer = null;
                            }

                            // BodyAsk.this is needed because a plain this here would be the
                            // listener object, not a Context.
                            mediaPlayer = MediaPlayer.create(BodyAsk.this, aId);
                            mediaPlayer.start();
                            mediaPlayer
                                    .setOnCompletionListener(new OnCompletionListener()
                                    {
                                        public void onCompletion(MediaPlayer mp)
                                        {
                                            mp.release();
                                            mediaPlayer = null;
                                        }

                                    });
                        }
                    });
	}

	/**
	 * A tap is right when its slot equals QuestionIndex: with QuestionIndex 3, btn_mouth gives 3
	 * and plays op_id_right and then a new turn, while btn_eye gives 1 and plays op_id_wrong and
	 * then the same question again.
	 */
	private void checkAnswer(final int btnidx, final int buttonSoundId){
	  if(btnidx == QuestionIndex){
            if (mediaPlayer != null && mediaPlayer.isPlaying())
            {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            else if(mediaPlayer != null)
            {
                mediaPlayer.release();
                mediaPlayer = null;
            }

            mediaPlayer = MediaPlayer.create(BodyAsk.this, R.raw.op_id_right);
            mediaPlayer.start();
            mediaPlayer
                    .setOnCompletionListener(new OnCompletionListener()
                    {
                        public void onCompletion(MediaPlayer mp)
                        {
                            mp.release();
                            mediaPlayer = null;

			    // Play Next Turn
		    	    playturn(2);
                        }

                    });
	    // Set at once, before op_id_right finishes, so the playturn(2) in the listener already
	    // skips this item.
	    LastQuestion = QuestionIndex;
	  }else{
            if (mediaPlayer != null && mediaPlayer.isPlaying())
            {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            else if(mediaPlayer != null)
            {
                mediaPlayer.release();
                mediaPlayer = null;
            }

            mediaPlayer = MediaPlayer.create(BodyAsk.this, R.raw.op_id_wrong);
            mediaPlayer.start();
            mediaPlayer
                    .setOnCompletionListener(new OnCompletionListener()
                    {
                        public void onCompletion(MediaPlayer mp)
                        {
                            mp.release();
                            mediaPlayer = null;
			    // Replays the question with the unchanged answerId, so the item stays the same
			    // until the right button is tapped.
			    sounding(questionId,answerId);
                        }

                    });
	  }
	}
	// Sounding Answers 
	public void trigger(View v) {

		new Anims().move_small_big(v);

		// The map value is unboxed here, so a view whose id is not one of the nine keys makes this
		// throw NullPointerException.
		int idx = btnIdx.get(v.getId());	
		checkAnswer(idx, soundIds[idx]);
	}

    @Override
    public void onStart()
    {
        super.onStart();
    }

    
    /** Methods for Advertising */
    
    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes.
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
    // The banner and whichever player is still loaded are both let go before the activity is
    // destroyed.
    if (adView != null)
        adView.destroy();

        if (mediaPlayer != null && mediaPlayer.isPlaying())
        {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        else if(mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The first question, if still waiting, is not asked once the screen is gone.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
	super.onBackPressed();
	finish();
    }
}
