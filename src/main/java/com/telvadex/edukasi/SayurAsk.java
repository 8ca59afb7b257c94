/*
 * Runs a listening quiz on the vegetables screen. Three seconds after creation it picks a random
 * item, plays the ask_where clip followed by that item's name, and waits for a tap. A tap becomes
 * an item number through btnIdx and is compared with QuestionIndex: a match plays op_id_right and
 * then a new turn, and a miss plays op_id_wrong and repeats the question. All clips share the
 * soundPlayer field, and each new clip stops the current one first, so a tap cuts off whatever is
 * playing. The quiz indexes are static, so they carry over to later instances of this screen in
 * the same process.
 */
package com.telvadex.edukasi;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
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

public class SayurAsk extends Activity {

    /**
     * Banner built in code and added to adsLayout; it is paused, resumed and destroyed along with
     * the screen.
     */
    private AdView adView;


    /**
     * Holds the clip most recently started; each completion listener releases its player and sets
     * this back to null.
     */
    MediaPlayer soundPlayer;

    /**
     * Item number of the last correctly answered question, which playturn refuses to draw again.
     * It starts at 1, so the first question asked in a fresh process is never item 1.
     */
    static int LastQuestion=1;
    /**
     * Item number now asked for; checkAnswer compares the tapped item against it.
     */
    static int QuestionIndex= 1;
    /**
     * Raw id of the question clip that is played before every item name.
     */
    static int quest_id;
    /**
     * Raw id of the asked item's name, kept so that a wrong tap can replay it.
     */
    static int currentSoundId;
    /**
     * Sound table indexed by item number; slot 0 is never filled, so indexes 1 to 11 line up with
     * the btnIdx values.
     */
    int[] sndIdx;


    /**
     * Maps a view id to its item number, 1 to 11.
     */
    Map<Integer,Integer> btnIdx;
    /**
     * Created in startGame; onDestroy clears anything it still has pending.
     */
    Handler handler;

    /**
     * Sets up a full-screen window with no title, sends the volume keys to the music stream, loads
     * the banner and then starts the quiz. requestWindowFeature must run before setContentView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.p_vegs);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Common.admob_banner);
        LinearLayout ll = findViewById(R.id.adsLayout);
        ll.addView(adView);
        AdRequest adRequest = new AdRequest
                .Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .addTestDevice(Common.admob_device_test)
                .build();

        adView.loadAd(adRequest);

        initialize();
    }

    /**
     * Both tables are filled before startGame, because the delayed first turn and every tap read
     * from them.
     */
    public void initialize(){

        quest_id = R.raw.ask_where;

        sndIdx = new int[12];

        sndIdx[1] = R.raw.veg_carrot;
        sndIdx[2] = R.raw.veg_broccoli;
        sndIdx[3] = R.raw.veg_tomato;
        sndIdx[4] = R.raw.veg_corn;
        sndIdx[5] = R.raw.veg_cucumber;

        sndIdx[6] = R.raw.veg_spinach;
        sndIdx[7] = R.raw.veg_buncis;
        sndIdx[8] = R.raw.veg_paprika;
        sndIdx[9] = R.raw.veg_pepper;
        sndIdx[10] = R.raw.veg_onion;
        sndIdx[11] = R.raw.veg_redonion;

        btnIdx = new HashMap<Integer,Integer>();

        btnIdx.put(R.id.btn_carrot, 1);
        btnIdx.put(R.id.btn_broccoli, 2);
        btnIdx.put(R.id.btn_tomato, 3);
        btnIdx.put(R.id.btn_corn, 4);
        btnIdx.put(R.id.btn_cucumber, 5);
        btnIdx.put(R.id.btn_spinach, 6);
        btnIdx.put(R.id.btn_buncis, 7);
        btnIdx.put(R.id.btn_paprika, 8);
        btnIdx.put(R.id.btn_pepper, 9);
        btnIdx.put(R.id.btn_onion, 10);
        btnIdx.put(R.id.btn_redonion, 11);

        // Until the first turn, a wrong tap repeats the item that QuestionIndex already holds.
        currentSoundId = sndIdx[QuestionIndex];
        startGame();
    }

    /**
     * Posts the first turn 3000 ms ahead on the main thread that runs onCreate, so nothing is
     * asked while the screen is still appearing.
     */
    public void startGame(){
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                playturn(1);
            }
        }, 3000);
    }

    /**
     * Draws an item number from Common.showRandomInteger with bounds 1 and 11, redrawing while it
     * equals LastQuestion, then stores its sound and asks the question. For example, with
     * LastQuestion 3, a draw of 3 is thrown away and a draw of 7 asks for sndIdx[7], veg_buncis.
     */
    public void playturn(int turn){

        QuestionIndex= Common.showRandomInteger(1,11,new Random());

        // never ask the same item twice in a row
        while (QuestionIndex==LastQuestion)
        {
            QuestionIndex= Common.showRandomInteger(1,11,new Random());
        }

        // Stored for the wrong-answer path, which replays it.
        currentSoundId= sndIdx[QuestionIndex];

        showQuestion();

    }

    private void showQuestion() {
        sounding(quest_id, currentSoundId);
    }

    /**
     * Plays question_id and, from its completion listener, plays id, so the two clips run one
     * after the other. If a tap replaces soundPlayer during the first clip, the stopped player
     * does not complete, and the name clip is never started.
     */
    public void sounding (int question_id, int id)
    {
        // stop the previous sound
        if (soundPlayer != null && soundPlayer.isPlaying())
        {
            soundPlayer.stop();
            soundPlayer.reset();
            soundPlayer.release();

            soundPlayer = null;
        }
        else if (soundPlayer != null)
        {
            soundPlayer = null;
        }

        // MediaPlayer.create returns a prepared player, so start can follow straight away.
        soundPlayer = MediaPlayer.create(this, question_id);
        soundPlayer.start();
        soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion (MediaPlayer mp)
            {
                // Frees the finished question player before the name clip takes over soundPlayer.
                mp.release();
                soundPlayer = null;

                // then play the name of the item asked for
                if (soundPlayer != null && soundPlayer.isPlaying())
                {
                    soundPlayer.stop();
                    soundPlayer.reset();
                    soundPlayer.release();

                    soundPlayer = null;
                }
                else if (soundPlayer != null)
                {
                    soundPlayer = null;
                }
                // SayurAsk.this is needed here because inside the listener this is the listener
                // itself.
                soundPlayer = MediaPlayer.create(SayurAsk.this, id);
                soundPlayer.start();
                soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion (MediaPlayer mp)
                    {
                        mp.release();
                        soundPlayer = null;
                    }
                });
            }
        });
    }

    /**
     * Stops the current clip in both branches, so a tap during the question interrupts it. For
     * example, while item 4 is asked, tapping the item 9 button plays op_id_wrong and then the
     * question and veg_corn again. Tapping item 4 instead plays op_id_right, and only when that
     * clip ends does playturn pick the next item.
     */
    private void checkAnswer(int choiceIndex, int choiceSrc){

        if (choiceIndex == QuestionIndex){
            // stop the previous sound
            if (soundPlayer != null && soundPlayer.isPlaying())
            {
                soundPlayer.stop();
                soundPlayer.reset();
                soundPlayer.release();

                soundPlayer = null;
            }
            else if (soundPlayer != null)
            {
                soundPlayer = null;
            }

            soundPlayer = MediaPlayer.create(this, R.raw.op_id_right);
            soundPlayer.start();
            soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion (MediaPlayer mp)
                {
                    mp.release();
                    soundPlayer = null;

                    playturn(2);

                }
            });

            // This is set at once, before op_id_right finishes and playturn runs, so the next draw
            // already avoids this item.
            LastQuestion=QuestionIndex;
            return;
        }
        else {
            // stop the previous sound
            if (soundPlayer != null && soundPlayer.isPlaying())
            {
                soundPlayer.stop();
                soundPlayer.reset();
                soundPlayer.release();

                soundPlayer = null;
            }
            else if (soundPlayer != null)
            {
                soundPlayer = null;
            }
            soundPlayer = MediaPlayer.create(this, R.raw.op_id_wrong);
            soundPlayer.start();
            soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion (MediaPlayer mp)
                {
                    mp.release();
                    soundPlayer = null;

                    sounding(quest_id,currentSoundId);

                }
            });
        }
    }

    /**
     * A view whose id is not a key in btnIdx gives null, and unboxing that null to int throws
     * NullPointerException.
     */
    public void trigger(View view) {
        new Anims().move_small_big(view);
        int index=btnIdx.get(view.getId());
        checkAnswer(index,sndIdx[index]);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Pauses the banner together with the screen; onResume resumes it.
     */
    @Override
    public void onPause() {
        adView.pause();
        super.onPause();

    }

    @Override
    public void onResume()
    {
        super.onResume();
        adView.resume();

    }

    /**
     * Destroys the banner and stops any clip that is still playing before the screen goes away.
     */
    @Override
    public void onDestroy() {


        if ( adView != null )
        {
            adView.destroy();
        }
        // stop the current sound
        if (soundPlayer != null && soundPlayer.isPlaying())
        {
            soundPlayer.stop();
            soundPlayer.reset();
            soundPlayer.release();

            soundPlayer = null;
        }
        else if (soundPlayer != null)
        {
            soundPlayer = null;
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
