/*
 * Runs a spoken multiplication drill screen. After a short delay it picks two factors whose
 * product is at most ten, shows them with a pop animation and reads the question aloud as a chain
 * of sound clips. Tapping one of ten numbered buttons speaks the chosen number and then a right or
 * wrong clip, and only a right answer moves on to a fresh question. All audio goes through the one
 * shared numSound player, which each step stops or lets finish before starting the next clip.
 * onDestroy stops that player, destroys the banner ad and cancels the pending first question.
 */
package com.telvadex.edukasi;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvadex.edukasi.utils.Anims;
import com.telvadex.edukasi.utils.Common;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The current question lives in fields, so the digits shown, the numbers spoken and the answer
 * check always refer to the same pair.
 */
public class KaliLev1 extends Activity {

    
    /**
     * Factors of the question on screen; checkAnswer compares a tapped number with their product.
     */
    int firstFactor;
    int secondFactor;
    int result;
    int ans;
    /**
     * Raw audio resource ids for the operator word, the two spoken factors and the equals word,
     * passed to sounding in that order.
     */
    int kaliSoundId,firstSoundId,secondSoundId,equalToSoundId;
    /**
     * Maps a number from 1 to 10 to the resource id of its spoken clip; entry 0 is only filler, so
     * the number itself can be used as the index.
     */
    int[] sndIdx;
    /**
     * The single player for whatever clip is sounding now; every sound chain reassigns it, so a
     * new clip replaces the previous one instead of overlapping it.
     */
    MediaPlayer numSound;
    /**
     * Maps each answer button's view id to the number it stands for.
     */
    Map<Integer, Integer> btnIdx;
    private TextView firstDigitView,secondDigitView,operatorView;
    AdView adView;
    int SQ1, SQ2;	
    /**
     * Kept in a field so onDestroy can cancel the delayed first question.
     */
    Handler handler;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The title bar has to be removed before setContentView is called, or the window feature
        // request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.kali_lev1);
        // The hardware volume keys then adjust the music stream even when no clip is playing.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// The banner is built in code and added to the adsLayout container, so the layout only
		// needs the empty LinearLayout.
		adView = new AdView(this);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId(Common.admob_banner);
	    LinearLayout adsLayout = findViewById(R.id.adsLayout);
	    adsLayout.addView(adView);
	    // Requests from the listed test devices are served test ads.
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").addTestDevice(Common.admob_device_test).build();
	    
	    // Start loading the ad in the background.
	    adView.loadAd(adRequest);
		
        // Runs after setContentView, because initialize looks up views from that layout.
        initialize();


    }

    @Override
    public void onStart() {
        super.onStart();
    }


    public void initialize() {
        kaliSoundId=R.raw.op_id_kali;
        equalToSoundId=R.raw.op_id_equalto;

        firstDigitView = findViewById(R.id.digit1);
        secondDigitView = findViewById(R.id.digit2);
        operatorView = findViewById(R.id.plus);

        // Eleven slots, so indices 1 to 10 line up with the numbers; a product or button value of
        // 10 reads sndIdx[10].
        sndIdx= new int[11];
        sndIdx[0]=0;
        sndIdx[1]=R.raw.number_id_one;
        sndIdx[2]=R.raw.number_id_two;
        sndIdx[3]=R.raw.number_id_three;
        sndIdx[4]=R.raw.number_id_four;
        sndIdx[5]=R.raw.number_id_five;
        sndIdx[6]=R.raw.number_id_six;
        sndIdx[7]=R.raw.number_id_seven;
        sndIdx[8]=R.raw.number_id_eight;
        sndIdx[9]=R.raw.number_id_nine;
        sndIdx[10]=R.raw.number_id_ten;

        btnIdx=new HashMap<Integer, Integer>();
        btnIdx.put(R.id.btn1, 1);
        btnIdx.put(R.id.btn2, 2);
        btnIdx.put(R.id.btn3, 3);
        btnIdx.put(R.id.btn4, 4);
        btnIdx.put(R.id.btn5, 5);
        btnIdx.put(R.id.btn6, 6);
        btnIdx.put(R.id.btn7, 7);
        btnIdx.put(R.id.btn8, 8);
        btnIdx.put(R.id.btn9, 9);
        btnIdx.put(R.id.btn10, 10);

        // The tables must be filled before the game starts, because the first question reads
        // sndIdx.
        startGame();
    }


    public void startGame(){
        handler = new Handler();
        // The first question appears 3000 ms after start; later questions are asked from
        // checkAnswer instead.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playturn(1);
            }
        }, 3000);
    }

    /**
     * Handles a tap on an answer button. The view's id must be one of the ten keys in btnIdx,
     * otherwise get returns null and unboxing it throws. Example: tapping btn6 gives i = 6, so the
     * clip for six plays and 6 is checked against the product.
     */
    public void trigger(View view) {
        new Anims().move_spin(view);
        // find the answer
        int i=btnIdx.get(view.getId());
        checkAnswer(i,sndIdx[i]);

    }


    /**
     * Pops a view in: it scales from nothing to full size, swells to three times its size, then
     * shrinks back. The settle animators give only an end value, so they start from the current
     * scale, which is 3 after swell, and return to 1.
     */
    private void anim(View v) {
        ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(v, "scaleX", 0f, 1f);
        ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(v, "scaleY", 0f, 1f);
        ObjectAnimator scaleXBig = ObjectAnimator.ofFloat(v, "scaleX",  1f, 3f);
        ObjectAnimator scaleYBig = ObjectAnimator.ofFloat(v, "scaleY",  1f, 3f);
        ObjectAnimator scaleXNorm = ObjectAnimator.ofFloat(v, "scaleX",  1f);
        ObjectAnimator scaleYNorm = ObjectAnimator.ofFloat(v, "scaleY",  1f);
        AnimatorSet grow = new AnimatorSet();
        AnimatorSet swell = new AnimatorSet();
        AnimatorSet settle = new AnimatorSet();
        AnimatorSet pop = new AnimatorSet();
        grow.playTogether(scaleXUp,scaleYUp);
        swell.playTogether(scaleXBig,scaleYBig);
        settle.playTogether(scaleXNorm,scaleYNorm);
        pop.playSequentially(grow,swell,settle);
        pop.start();
    }


    // rescramble the numbers so that their product is at most 10
    public void playturn(int turn) {

        // Draws both factors, and the loop redraws until the product fits the ten buttons and the
        // ten number clips. Example: 3 and 4 give 12, so a new pair is drawn, while 2 and 5 give
        // 10 and are kept.
        firstFactor=Common.showRandomInteger(1, 5, new Random());
        secondFactor=Common.showRandomInteger(1, 5, new Random());
        while ((firstFactor*secondFactor)>10) {
            firstFactor=Common.showRandomInteger(1, 5, new Random());
            // Redraws use a smaller upper bound for the second factor than the first draw does.
            secondFactor=Common.showRandomInteger(1, 4, new Random());
        }

        // The sound ids are looked up here, so the pair that is spoken is the same pair that is
        // displayed.
        firstSoundId=sndIdx[firstFactor];
        secondSoundId=sndIdx[secondFactor];
        showQuestion();

    }

    private void showQuestion(){

        // Each view animates as its text is set, and the reading starts right away, so the
        // animation and the speech run together.
        anim(firstDigitView);
        firstDigitView.setText(String.valueOf(firstFactor));
        anim(operatorView);
        anim(secondDigitView);
        secondDigitView.setText(String.valueOf(secondFactor));
        sounding(firstSoundId, kaliSoundId, secondSoundId, equalToSoundId);

    }

    // check answer
    private void checkAnswer(int number,int numberSound) {
        // A right answer speaks the number, then the right clip, then asks a new question. A wrong
        // answer speaks the number and then the wrong clip, and leaves the same question up for
        // another try.
        if (number==(firstFactor*secondFactor)) {
            // Cuts off any clip still sounding, such as the question being read, so the sound for
            // the tap starts at once.
            if (numSound != null && numSound.isPlaying()) {
                numSound.stop();
                numSound.reset();
                numSound.release();
                numSound=null;
            } else if (numSound != null) {
                numSound=null;
            }
            numSound = MediaPlayer.create(this, numberSound);
            numSound.start();

            // The next clip is only started from this completion listener, which makes the clips
            // play one after the other.
            numSound
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Each finished player is released before the next one is created, so
                            // the chain holds only one player at a time.
                            mp.release();
                            numSound=null;
                            if (numSound != null && numSound.isPlaying()) {
                                numSound.stop();
                                numSound.reset();
                                numSound.release();
                                numSound=null;
                            } else if (numSound != null) {
                                numSound=null;
                            }
                            numSound = MediaPlayer.create(KaliLev1.this, R.raw.op_id_right);
                            numSound.start();
                            numSound
                                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            mp.release();
                                            numSound=null;
                                            // The next question is asked only once the right clip
                                            // ends, and it goes straight into reading that
                                            // question aloud.
                                            playturn(2);
                                        }
                                    });

                        }
                    });
        }
        else {
            if (numSound != null && numSound.isPlaying()) {
                numSound.stop();
                numSound.reset();
                numSound.release();
                numSound=null;
            } else if (numSound != null) {
                numSound=null;
            }
            numSound = MediaPlayer.create(this, numberSound);
            numSound.start();

            numSound
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                            numSound=null;
                            if (numSound != null && numSound.isPlaying()) {
                                numSound.stop();
                                numSound.reset();
                                numSound.release();
                                numSound=null;
                            } else if (numSound != null) {
                                numSound=null;
                            }
                            numSound = MediaPlayer.create(KaliLev1.this, R.raw.op_id_wrong);
                            numSound.start();
                            numSound
                                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            // No new turn follows a wrong answer, so the chain
                                            // ends here with the question still on screen.
                                            mp.release();
                                            numSound=null;
                                        }
                                    });

                        }

                    });
        }
    }

    /**
     * Reads a question as four clips in the given order, each started when the previous one
     * completes; the last listener only releases its player, which ends the chain.
     */
    private void sounding(int firstSnd, int questSnd, int secondSnd, int equalToSnd) {
        // A clip still sounding is stopped and released before the first factor is played.
        if (numSound != null && numSound.isPlaying()) {
            numSound.stop();
            numSound.reset();
            numSound.release();
            numSound=null;
        } else if (numSound != null) {
            numSound=null;
        }
        numSound = MediaPlayer.create(this, firstSnd);
        numSound.start();

        numSound
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                        numSound=null;
                        if (numSound != null && numSound.isPlaying()) {
                            numSound.stop();
                            numSound.reset();
                            numSound.release();
                            numSound=null;
                        } else if (numSound != null) {
                            numSound=null;
                        }
                        // The second clip is the operator word, started only after the first
                        // factor has finished.
                        numSound = MediaPlayer.create(KaliLev1.this, questSnd);
                        numSound.start();

                        numSound
                                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        mp.release();
                                        numSound=null;
                                        if (numSound != null && numSound.isPlaying()) {
                                            numSound.stop();
                                            numSound.reset();
                                            numSound.release();
                                            numSound=null;
                                        } else if (numSound != null) {
                                            numSound=null;
                                        }
                                        numSound = MediaPlayer.create(KaliLev1.this, secondSnd);
                                        numSound.start();

                                        numSound
                                                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                                    @Override
                                                    public void onCompletion(MediaPlayer mp) {
                                                        mp.release();
                                                        numSound=null;
                                                        if (numSound != null && numSound.isPlaying()) {
                                                            numSound.stop();
                                                            numSound.reset();
                                                            numSound.release();
                                                            numSound=null;
                                                        } else if (numSound != null) {
                                                            numSound=null;
                                                        }
                                                        // The last clip is the equals word, after which the
                                                        // screen waits for a tap.
                                                        numSound = MediaPlayer.create(KaliLev1.this, equalToSnd);
                                                        numSound.start();
                                                        
                                                        numSound
                                                                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                                                    @Override
                                                                    public void onCompletion(MediaPlayer mp) {
                                                                        mp.release();
                                                                        numSound=null;
                                                                    }
                                                                });

                                                    }
                                                });

                                    }
                                });


                    }
                });

    }


    @Override
    public void onPause() {
        // The banner stops refreshing while the screen is not in front, and onResume restarts it.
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
        // Destroy the AdView.
        if (adView != null) {
          adView.destroy();
        }
        // Stops any clip still playing, so no sound continues after the screen closes.
        if (numSound != null && numSound.isPlaying()) {
            numSound.stop();
            numSound.reset();
            numSound.release();
            numSound=null;
        } else if (numSound != null) {
            numSound=null;
        }
        // The first question, if still waiting, is not asked once the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



    @Override
    public void onBackPressed(){
        // Leaving with back finishes the activity.
        super.onBackPressed();
        super.finish();
    }



}
