/*
 * Runs a listening quiz for the 26 letters. Three seconds after the screen opens it plays a spoken
 * prompt and then a randomly picked letter's clip, and the child answers by tapping one of 26
 * letter buttons. A right tap plays a success clip and then asks a new letter; a wrong tap plays a
 * failure clip and then repeats the prompt and the same letter. Question state lives in static
 * fields shared with later instances of the screen, one MediaPlayer field is reused for every
 * clip, and a banner ad sits in its own container.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.telvadex.edukasi.utils.Anims;
import com.telvadex.edukasi.utils.Common;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AlphaAsk extends Activity {

    private AdView adView;

    MediaPlayer mediaPlayer;
    /**
     * Static, so these carry over into the next instance of this screen; answerSoundId is the
     * letter clip currently being asked.
     */
    static int quest_id, answerSoundId;
    /**
     * Number of the letter being asked, from 1 to 26, matching the values in btnIdx and the slots
     * of sndIdx.
     */
    static int QuestionIndex = 1;
    /**
     * Last letter answered correctly; playturn does not ask it again straight away.
     */
    static int LastQuestion = 1;
    int[] sndIdx;
    Map<Integer,Integer> btnIdx;
    /**
     * Sets which case the next changetype applies: 1 switches the labels to capitals and anything
     * else to small letters, and each call flips it.
     */
    int splitType=2;
    /**
     * Holds the delayed first question so that onDestroy can cancel it.
     */
    Handler handler;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.p_alpha);

        // Volume keys control the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The banner is created in code and appended to the adsLayout container.
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Common.admob_banner);

        LinearLayout layAds = findViewById(R.id.adsLayout);
        layAds.addView(adView);

        // Requests are marked as test requests for the emulator and for the device id in Common.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(Common.admob_device_test).build();
        adView.loadAd(adRequest);

        initialize();
    }

    public void initialize(){

        // Prompt clip played before every letter clip.
        quest_id = R.raw.ask_where;

        // Has 27 slots so that a letter number from btnIdx indexes it directly; slot 0 is never
        // asked.
        sndIdx = new int[27];
        sndIdx[0]=0;
        sndIdx[1]=R.raw.al_a;
        sndIdx[2]=R.raw.al_b;
        sndIdx[3]=R.raw.al_c;
        sndIdx[4]=R.raw.al_d;
        sndIdx[5]=R.raw.al_e;
        sndIdx[6]=R.raw.al_f;
        sndIdx[7]=R.raw.al_g;
        sndIdx[8]=R.raw.al_h;
        sndIdx[9]=R.raw.al_i;
        sndIdx[10]=R.raw.al_j;
        sndIdx[11]=R.raw.al_k;
        sndIdx[12]=R.raw.al_l;
        sndIdx[13]=R.raw.al_m;
        sndIdx[14]=R.raw.al_n;
        sndIdx[15]=R.raw.al_o;
        sndIdx[16]=R.raw.al_p;
        sndIdx[17]=R.raw.al_q;
        sndIdx[18]=R.raw.al_r;
        sndIdx[19]=R.raw.al_s;
        sndIdx[20]=R.raw.al_t;
        sndIdx[21]=R.raw.al_u;
        sndIdx[22]=R.raw.al_v;
        sndIdx[23]=R.raw.al_w;
        sndIdx[24]=R.raw.al_x;
        sndIdx[25]=R.raw.al_y;
        sndIdx[26]=R.raw.al_z;

        // Keys are button view ids, and values are the letter numbers 1 to 26 used for sndIdx and
        // compared with QuestionIndex.
        btnIdx     = new HashMap<Integer, Integer>();

        btnIdx.put( R.id.btnA, 1 );
        btnIdx.put( R.id.btnB, 2 );
        btnIdx.put( R.id.btnC, 3 );
        btnIdx.put( R.id.btnD, 4 );
        btnIdx.put( R.id.btnE, 5 );

        btnIdx.put( R.id.btnF, 6 );
        btnIdx.put( R.id.btnG, 7 );
        btnIdx.put( R.id.btnH, 8 );
        btnIdx.put( R.id.btnI, 9 );
        btnIdx.put( R.id.btnJ, 10 );

        btnIdx.put( R.id.btnK, 11 );
        btnIdx.put( R.id.btnL, 12 );
        btnIdx.put( R.id.btnM, 13 );
        btnIdx.put( R.id.btnN, 14 );
        btnIdx.put( R.id.btnO, 15 );

        btnIdx.put( R.id.btnP, 16 );
        btnIdx.put( R.id.btnQ, 17 );
        btnIdx.put( R.id.btnR, 18 );
        btnIdx.put( R.id.btnS, 19 );
        btnIdx.put( R.id.btnT, 20 );

        btnIdx.put( R.id.btnU, 21 );
        btnIdx.put( R.id.btnV, 22 );
        btnIdx.put( R.id.btnW, 23 );
        btnIdx.put( R.id.btnX, 24 );
        btnIdx.put( R.id.btnY, 25 );

        btnIdx.put( R.id.btnZ, 26 );

        // Until the first turn, a wrong tap repeats the item that QuestionIndex already holds.
        answerSoundId = sndIdx[QuestionIndex];
        // startGame only schedules the first question, so nothing plays until the delay passes.
        startGame();
    }

    public void startGame(){

        // The first question is asked 3000 ms after start, posted to a handler on the calling
        // thread.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                playturn(1);
            }
        }, 3000);

    }

    /**
     * Only the button texts change; the ids stay the same, so btnIdx and answer checking work the
     * same in either case.
     */
    public void changetype(View v) {
        new Anims().move_small_big(v);

        if(splitType==1){
            ((Button) findViewById(R.id.btnA)).setText("A");
            ((Button) findViewById(R.id.btnB)).setText("B");
            ((Button) findViewById(R.id.btnC)).setText("C");
            ((Button) findViewById(R.id.btnD)).setText("D");
            ((Button) findViewById(R.id.btnE)).setText("E");
            ((Button) findViewById(R.id.btnF)).setText("F");
            ((Button) findViewById(R.id.btnG)).setText("G");
            ((Button) findViewById(R.id.btnH)).setText("H");
            ((Button) findViewById(R.id.btnI)).setText("I");
            ((Button) findViewById(R.id.btnJ)).setText("J");
            ((Button) findViewById(R.id.btnK)).setText("K");
            ((Button) findViewById(R.id.btnL)).setText("L");
            ((Button) findViewById(R.id.btnM)).setText("M");
            ((Button) findViewById(R.id.btnN)).setText("N");
            ((Button) findViewById(R.id.btnO)).setText("O");
            ((Button) findViewById(R.id.btnP)).setText("P");
            ((Button) findViewById(R.id.btnQ)).setText("Q");
            ((Button) findViewById(R.id.btnR)).setText("R");
            ((Button) findViewById(R.id.btnS)).setText("S");
            ((Button) findViewById(R.id.btnT)).setText("T");
            ((Button) findViewById(R.id.btnU)).setText("U");
            ((Button) findViewById(R.id.btnV)).setText("V");
            ((Button) findViewById(R.id.btnW)).setText("W");
            ((Button) findViewById(R.id.btnX)).setText("X");
            ((Button) findViewById(R.id.btnY)).setText("Y");
            ((Button) findViewById(R.id.btnZ)).setText("Z");
            splitType=2;
        }
        else{
            ((Button) findViewById(R.id.btnA)).setText("a");
            ((Button) findViewById(R.id.btnB)).setText("b");
            ((Button) findViewById(R.id.btnC)).setText("c");
            ((Button) findViewById(R.id.btnD)).setText("d");
            ((Button) findViewById(R.id.btnE)).setText("e");
            ((Button) findViewById(R.id.btnF)).setText("f");
            ((Button) findViewById(R.id.btnG)).setText("g");
            ((Button) findViewById(R.id.btnH)).setText("h");
            ((Button) findViewById(R.id.btnI)).setText("i");
            ((Button) findViewById(R.id.btnJ)).setText("j");
            ((Button) findViewById(R.id.btnK)).setText("k");
            ((Button) findViewById(R.id.btnL)).setText("l");
            ((Button) findViewById(R.id.btnM)).setText("m");
            ((Button) findViewById(R.id.btnN)).setText("n");
            ((Button) findViewById(R.id.btnO)).setText("o");
            ((Button) findViewById(R.id.btnP)).setText("p");
            ((Button) findViewById(R.id.btnQ)).setText("q");
            ((Button) findViewById(R.id.btnR)).setText("r");
            ((Button) findViewById(R.id.btnS)).setText("s");
            ((Button) findViewById(R.id.btnT)).setText("t");
            ((Button) findViewById(R.id.btnU)).setText("u");
            ((Button) findViewById(R.id.btnV)).setText("v");
            ((Button) findViewById(R.id.btnW)).setText("w");
            ((Button) findViewById(R.id.btnX)).setText("x");
            ((Button) findViewById(R.id.btnY)).setText("y");
            ((Button) findViewById(R.id.btnZ)).setText("z");
            splitType=1;
        }
    }

    public void trigger(View v) {
        new Anims().move_small_big(v);
        // The letter number comes from the view id, so v must be one of the 26 buttons put into
        // btnIdx.
        int btnID = btnIdx.get(v.getId());
        checkAnswer(btnID, sndIdx[btnID]);
    }

    public void playturn(int turn) {
        // Draws a letter with bounds 1 and 26 and draws again while it equals LastQuestion. For
        // example, with LastQuestion 5 a draw of 5 is thrown away and a new one taken, so a
        // correctly answered letter is not asked next.
        QuestionIndex = Common.showRandomInteger(1, 26, new Random());
        while (QuestionIndex == LastQuestion) QuestionIndex = Common.showRandomInteger(1, 26, new Random());

        answerSoundId = sndIdx[QuestionIndex];
        showQuestion();
    }

    private void showQuestion() {

        sounding(quest_id, answerSoundId);
    }

    /**
     * Plays snd_id1 and then, from its completion callback, snd_id2, so the prompt is heard before
     * the letter. A clip still playing is stopped and released first, so it is cut off rather than
     * overlapping the new one.
     */
    public void sounding(int snd_id1, final int snd_id2) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;

        } else {
            if (mediaPlayer != null) {
                mediaPlayer = null;

            }
        }
        mediaPlayer = MediaPlayer.create(this, snd_id1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // The first player releases itself before the field is pointed at a new player for the
            // second clip.
            public void onCompletion(MediaPlayer player) {

                player.release();
                mediaPlayer = null;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;

                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer = null;

                    }
                }
                // AlphaAsk.this is needed because a bare this here would be the listener.
                mediaPlayer = MediaPlayer.create(AlphaAsk.this, snd_id2);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // After the letter clip ends the field is null, which the next sounding or
                    // checkAnswer call treats as nothing playing.
                    public void onCompletion(MediaPlayer player) {

                        player.release();
                        mediaPlayer = null;

                    }
                });
            }
        });
    }

    /**
     * Compares the tapped letter number with QuestionIndex; for example, tapping btnC (3) while 3
     * is asked is right. Either branch first cuts off whatever clip is playing, so a tap during
     * the prompt stops it.
     */
    private void checkAnswer(int btnID, int sound_id) {

        if (btnID == QuestionIndex) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;

            } else {
                if (mediaPlayer != null) {
                    mediaPlayer = null;

                }
            }
            mediaPlayer = MediaPlayer.create(this, R.raw.op_id_right);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer player) {

                    player.release();
                    mediaPlayer = null;
                    // The next question is asked only once the success clip has finished.
                    playturn(2);
                }
            });

            // Recorded straight away, before the success clip ends, so the playturn it triggers
            // excludes this letter.
            LastQuestion = QuestionIndex;
        } else {

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;

            } else {
                if (mediaPlayer != null) {
                    mediaPlayer = null;

                }
            }
            mediaPlayer = MediaPlayer.create(this, R.raw.op_id_wrong);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer player) {

                    player.release();
                    mediaPlayer = null;
                    // QuestionIndex is unchanged, so the same letter is repeated and the child can
                    // try again.
                    sounding(quest_id, answerSoundId);
                }
            });

        }
    }

    @Override
    public void onStart() {

        super.onStart();

    }

    @Override
    public void onPause() {
        // The banner is paused and resumed along with the activity.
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

        if (adView != null) {
            adView.destroy();
        }

        // A playing clip is stopped and released along with the screen.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;

        } else {
            if (mediaPlayer != null) {
                mediaPlayer = null;

            }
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
