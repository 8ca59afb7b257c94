/*
 * Runs a listening quiz on the shapes screen with twelve shapes. Three seconds after creation it
 * picks a random shape, plays the ask_where clip followed by that shape's name, and waits for a
 * tap. The tapped view's id becomes a shape number through btnIdx and is compared with
 * QuestionIndex: a match plays op_id_right and then a new turn, and a miss plays op_id_wrong and
 * asks the same shape again. Every clip goes through the one soundPlayer field, so starting a clip
 * stops the one before it. The question indexes are static and outlive a single instance of the
 * screen.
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

public class ShapeAks extends Activity {

    /**
     * Banner built in code and placed in adsLayout; it follows the screen through pause, resume
     * and destroy.
     */
    private AdView adView;
    int splitType = 2;

    /**
     * Holds the clip most recently started; each completion listener releases its player and sets
     * this back to null.
     */
    MediaPlayer soundPlayer;

    /**
     * Shape number of the last correctly answered question, which playturn will not draw next. It
     * starts at 1, so the first question in a fresh process is never shape 1.
     */
    static int LastQuestion=1;
    /**
     * Shape number currently asked for, compared in checkAnswer with the tapped shape.
     */
    static int QuestionIndex= 1;
    /**
     * Raw id of the question clip played before each shape name.
     */
    static int quest_id;
    /**
     * Raw id of the asked shape's name, replayed after a wrong tap.
     */
    static int currentSoundId;
    /**
     * Indexed by shape number; slot 0 stays empty, so indexes 1 to 12 match the btnIdx values.
     */
    int[] sndIdx;


    /**
     * Maps a view id to its shape number, 1 to 12.
     */
    Map<Integer,Integer> btnIdx;
    /**
     * Created in startGame; onDestroy drops whatever it still has pending.
     */
    Handler handler;

    /**
     * Full-screen window with no title and volume keys on the music stream, then the banner, then
     * the quiz. requestWindowFeature has to come before setContentView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.p_shape);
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
     * Both tables must be filled before startGame, because the first turn and every tap index into
     * them.
     */
    public void initialize(){

        quest_id = R.raw.ask_where;

        sndIdx = new int[13];

        sndIdx[1] = R.raw.shape_id_persegi;
        sndIdx[2] = R.raw.shape_id_segitiga;
        sndIdx[3] = R.raw.shape_id_segilima;
        sndIdx[4] = R.raw.shape_id_segienam;
        sndIdx[5] = R.raw.shape_id_segidelapan;

        sndIdx[6] = R.raw.shape_id_jajargenjang;
        sndIdx[7] = R.raw.shape_id_lingkaran;
        sndIdx[8] = R.raw.shape_id_hati;
        sndIdx[9] = R.raw.shape_id_elips;
        sndIdx[10] = R.raw.shape_id_segipanjang;
        sndIdx[11] = R.raw.shape_id_trapesium;
        sndIdx[12] = R.raw.shape_id_star;


        btnIdx = new HashMap<Integer,Integer>();

        btnIdx.put(R.id.kotak, 1);
        btnIdx.put(R.id.segitiga, 2);
        btnIdx.put(R.id.segilima, 3);
        btnIdx.put(R.id.segienam, 4);
        btnIdx.put(R.id.segidelapan, 5);

        btnIdx.put(R.id.jajargenjang, 6);
        btnIdx.put(R.id.bulat, 7);
        btnIdx.put(R.id.heart, 8);
        btnIdx.put(R.id.elipse, 9);
        btnIdx.put(R.id.segipanjang, 10);
        btnIdx.put(R.id.trapesium, 11);
        btnIdx.put(R.id.bintang, 12);

        // Until the first turn, a wrong tap repeats the item that QuestionIndex already holds.
        currentSoundId = sndIdx[QuestionIndex];
        startGame();
    }

    /**
     * The first turn runs 3000 ms after the screen is created, posted to the main thread that runs
     * onCreate.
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
     * A view whose id is missing from btnIdx gives null, and unboxing that null to int throws
     * NullPointerException.
     */
    public void trigger(View view) {
        new Anims().move_small_big(view);

        int index=btnIdx.get(view.getId());
        checkAnswer(index,sndIdx[index]);

    }

    /**
     * Draws a shape number from Common.showRandomInteger with bounds 1 and 12, redrawing while it
     * equals LastQuestion, then stores its sound and asks the question. For example, with
     * LastQuestion 8, a draw of 8 is redrawn and a draw of 12 asks for sndIdx[12], shape_id_star.
     */
    public void playturn(int turn){

        QuestionIndex= Common.showRandomInteger(1,12,new Random());

        // never ask the same shape twice in a row
        while (QuestionIndex==LastQuestion)
        {
            QuestionIndex= Common.showRandomInteger(1,12,new Random());
        }

        // Kept so that the wrong-answer path can replay this name.
        currentSoundId= sndIdx[QuestionIndex];

        showQuestion();

    }

    private void showQuestion() {
        sounding(quest_id, currentSoundId);
    }

    /**
     * Chains the two clips: question_id plays first, and its completion listener starts id. If a
     * tap replaces soundPlayer while the first clip plays, that stopped player does not complete,
     * so the name clip is skipped.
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

        // MediaPlayer.create hands back a prepared player, so start can be called at once.
        soundPlayer = MediaPlayer.create(this, question_id);
        soundPlayer.start();
        soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion (MediaPlayer mp)
            {
                // Releases the finished question player before the name clip is stored in
                // soundPlayer.
                mp.release();
                soundPlayer = null;

                // then play the name of the shape asked for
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
                // ShapeAks.this is used because inside the listener this refers to the listener.
                soundPlayer = MediaPlayer.create(ShapeAks.this, id);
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
     * Both branches first stop the current clip, so tapping while the question is still playing
     * cuts it short. For example, while shape 7 is asked, tapping shape 2 plays op_id_wrong and
     * then the question and shape_id_lingkaran again. Tapping shape 7 plays op_id_right, and once
     * that ends, playturn asks a new shape.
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

            // Updated before op_id_right finishes, so the playturn call from its listener already
            // avoids this shape.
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

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Pauses the banner while the screen is paused; onResume resumes it.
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
     * Destroys the banner and stops any clip that is still playing before the screen is torn down.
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
