/*
 * Runs a spoken multiplication quiz on one full-screen Android screen. After a three-second delay
 * it picks two operands whose product is at most 20, pops them onto the screen and plays four
 * clips in turn: first number, operator, second number, equals. Each answer button maps through
 * btnIdx to a value from 1 to 20, and trigger hands that value to checkAnswer, which plays the
 * number's clip followed by a right or wrong clip. A right answer leads to a fresh question, while
 * a wrong one leaves the same question standing. Every clip goes through the single numSound
 * field, so starting one cuts off whichever was playing.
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
import android.widget.TextView;

import com.telvadex.edukasi.utils.Anims;
import com.telvadex.edukasi.utils.Common;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class KaliLev2 extends Activity
{

    int ans, firstNumberSoundId, secondNumberSoundId, kaliSoundId, equalToSoundId, SQ1, SQ2;
    int firstOperand, secondOperand, result;
    private TextView firstDigitView, secondDigitView, operatorView;
    /**
     * Indexed by the number itself, so sndIdx[7] is the clip for seven; slot 0 only pads the array
     * so that numbers 1 to 20 line up with their index.
     */
    int[] sndIdx;
    /**
     * Keyed by button view id; the value is the number that button stands for, and it also serves
     * as the index into sndIdx when that number is spoken.
     */
    Map<Integer, Integer> btnIdx;
    /**
     * The one player currently in use; each clip sequence replaces it step by step, and onDestroy
     * stops whatever it holds.
     */
    MediaPlayer numSound;
    Handler handler;

    /**
     * Window features have to be requested before setContentView, so the title bar and full-screen
     * flag are set first; the volume keys are then tied to the music stream.
     */
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.kali_lev2);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        initialize();
    }

    /**
     * Fills both lookup tables before calling startGame, because the first question reads sndIdx
     * and taps read btnIdx.
     */
    public void initialize()
    {
        kaliSoundId = R.raw.op_id_kali;
        equalToSoundId = R.raw.op_id_equalto;
        firstDigitView = findViewById(R.id.digit1);
        secondDigitView = findViewById(R.id.digit2);
        operatorView = findViewById(R.id.plus);
        sndIdx = new int[] {
                0,
                R.raw.number_id_one,
                R.raw.number_id_two,
                R.raw.number_id_three,
                R.raw.number_id_four,
                R.raw.number_id_five,
                R.raw.number_id_six,
                R.raw.number_id_seven,
                R.raw.number_id_eight,
                R.raw.number_id_nine,
                R.raw.number_id_ten,
                R.raw.number_id_eleven,
                R.raw.number_id_twelve,
                R.raw.number_id_thirteen,
                R.raw.number_id_fourteen,
                R.raw.number_id_fifteen,
                R.raw.number_id_sixteen,
                R.raw.number_id_seventeen,
                R.raw.number_id_eighteen,
                R.raw.number_id_nineteen,
                R.raw.number_id_twenty};
        btnIdx = new HashMap<Integer, Integer>();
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
        btnIdx.put(R.id.btn11, 11);
        btnIdx.put(R.id.btn12, 12);
        btnIdx.put(R.id.btn13, 13);
        btnIdx.put(R.id.btn14, 14);
        btnIdx.put(R.id.btn15, 15);
        btnIdx.put(R.id.btn16, 16);
        btnIdx.put(R.id.btn17, 17);
        btnIdx.put(R.id.btn18, 18);
        btnIdx.put(R.id.btn19, 19);
        btnIdx.put(R.id.btn20, 20);
        startGame();
    }

    public void startGame()
    {
        // Kept in a field so onDestroy can drop the pending first question if the screen closes
        // within the delay.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                playturn(1);
            }
        }, 3000);
    }

    public void trigger(View view)
    {
        new Anims().move_spin(view);
        // The view id must be one of the twenty keys in btnIdx; any other id yields null, which
        // fails on unboxing to int.
        int i = btnIdx.get(view.getId());
        checkAnswer(i, sndIdx[i]);
    }

    private void anim(View v)
    {
        // Makes the view pop: scale grows from 0 to 1, swells from 1 to 3, then shrinks back to 1.
        // The single-value animators start from whatever scale the view has when they run, which
        // is 3 after the swell.
        ObjectAnimator
            scaleXUp = ObjectAnimator.ofFloat(v, "scaleX", 0f, 1f),
            scaleYUp = ObjectAnimator.ofFloat(v, "scaleY", 0f, 1f),
            scaleXBig = ObjectAnimator.ofFloat(v, "scaleX", 1f, 3f),
            scaleYBig = ObjectAnimator.ofFloat(v, "scaleY", 1f, 3f),
            scaleXNorm = ObjectAnimator.ofFloat(v, "scaleX", 1f),
            scaleYNorm = ObjectAnimator.ofFloat(v, "scaleY", 1f);
            AnimatorSet
            grow = new AnimatorSet(),
            swell = new AnimatorSet(),
            settle = new AnimatorSet(),
            pop = new AnimatorSet();
            grow.playTogether(scaleXUp, scaleYUp);
            swell.playTogether(scaleXBig, scaleYBig);
            settle.playTogether(scaleXNorm, scaleYNorm);
            // The three steps run one after another, while within each step X and Y scale move
            // together so the view keeps its shape.
            pop.playSequentially(grow, swell, settle);
        pop.start();
    }

    public void playturn(int turn)
    {
        // Redraws until the product is 20 or less, so the answer never exceeds the largest button
        // value or clip index. Retries cap the second operand at 5, making a small product
        // likelier. Example: 7 and 4 give 28 and are drawn again; 6 and 3 give 18 and are kept.
        firstOperand = Common.showRandomInteger(1,10, new Random());
        secondOperand = Common.showRandomInteger(1,10, new Random());
        while (firstOperand * secondOperand > 20)
        {
            firstOperand = Common.showRandomInteger(1,10, new Random());
            secondOperand = Common.showRandomInteger(1,5, new Random());
        }
        // Each operand indexes sndIdx directly, so it has to fall inside the array's range of 0 to
        // 20.
        firstNumberSoundId = sndIdx[firstOperand];
        secondNumberSoundId = sndIdx[secondOperand];
        showQuestion();
    }

    private void showQuestion()
    {
        anim(firstDigitView);
        firstDigitView.setText(String.valueOf(firstOperand));
        anim(operatorView);
        anim(secondDigitView);
        secondDigitView.setText(String.valueOf(secondOperand));
        // Reads the question aloud in order: first number, operator, second number, equals.
        sounding(firstNumberSoundId, kaliSoundId, secondNumberSoundId, equalToSoundId);
    }

    /**
     * Compares the tapped value with the product of the current operands; either way the tapped
     * number is spoken first and the verdict clip follows when it ends.
     */
    private void checkAnswer(int index, int soundId)
    {
        if (index == firstOperand * secondOperand)
        {
            // A clip still playing, such as the question being read, is stopped and released;
            // since a stopped player does not report completion, the sequence it was driving goes
            // no further.
            if (numSound != null && numSound.isPlaying())
            {
                numSound.stop();
                numSound.reset();
                numSound.release();
                numSound = null;
            }
            else if (numSound != null)
            {
                numSound = null;
            }
            numSound = MediaPlayer.create(KaliLev2.this, soundId);
            numSound.start();
            // The verdict clip starts only from this listener, so it never overlaps the number
            // just spoken.
            numSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                public void onCompletion(MediaPlayer mp)
                {
                    mp.release();
                    numSound = null;
                    if (numSound != null && numSound.isPlaying())
                    {
                        numSound.stop();
                        numSound.reset();
                        numSound.release();
                        numSound = null;
                    }
                    else if (numSound != null)
                    {
                        numSound = null;
                    }
                    numSound = MediaPlayer.create(KaliLev2.this, R.raw.op_id_right);
                    numSound.start();
                    numSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                    {
                        public void onCompletion(MediaPlayer mp)
                        {
                            mp.release();
                            numSound = null;
                            // A new question is drawn only after the right-answer clip finishes,
                            // so the next question does not talk over it.
                            playturn(2);
                        }
                    });
                }
            });
        }
        else // wrong answer
        {
            // The operands stay as they are, so the next tap is checked against the same product.
            if (numSound != null && numSound.isPlaying())
            {
                numSound.stop();
                numSound.reset();
                numSound.release();
                numSound = null;
            }
            else if (numSound != null)
            {
                numSound = null;
            }
            numSound = MediaPlayer.create(KaliLev2.this, soundId);
            numSound.start();
            numSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                public void onCompletion(MediaPlayer mp)
                {
                    mp.release();
                    numSound = null;
                    if (numSound != null && numSound.isPlaying())
                    {
                        numSound.stop();
                        numSound.reset();
                        numSound.release();
                        numSound = null;
                    }
                    else if (numSound != null)
                    {
                        numSound = null;
                    }
                    // No further step follows the wrong-answer clip; the question stays on screen
                    // until a tap matches it.
                    numSound = MediaPlayer.create(KaliLev2.this, R.raw.op_id_wrong);
                    numSound.start();
                    numSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                    {
                        public void onCompletion(MediaPlayer mp)
                        {
                            mp.release();
                            numSound = null;
                        }
                    });
                }
            });
        }
    }

    /**
     * Plays four clips back to back, each started from the previous clip's completion listener; s2
     * to s4 are final so the nested listeners can use them. Every step releases the finished
     * player before creating the next, so numSound holds at most one player at a time.
     */
    private void sounding(int s1, final int s2, final int s3, final int s4)
    {
        if (numSound != null && numSound.isPlaying())
        {
            numSound.stop();
            numSound.reset();
            numSound.release();
            numSound = null;
        }
        else if (numSound != null)
        {
            numSound = null;
        }
        numSound = MediaPlayer.create(KaliLev2.this, s1);
        numSound.start();
        numSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            public void onCompletion(MediaPlayer mp)
            {
                mp.release();
                numSound = null;
                if (numSound != null && numSound.isPlaying())
                {
                    numSound.stop();
                    numSound.reset();
                    numSound.release();
                    numSound = null;
                }
                else if (numSound != null)
                {
                    numSound = null;
                }
                // Started here rather than right after s1, so the operator is heard only once the
                // first number has ended.
                numSound = MediaPlayer.create(KaliLev2.this, s2);
                numSound.start();
                numSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    public void onCompletion(MediaPlayer mp)
                    {
                        mp.release();
                        numSound = null;
                        if (numSound != null && numSound.isPlaying())
                        {
                            numSound.stop();
                            numSound.reset();
                            numSound.release();
                            numSound = null;
                        }
                        else if (numSound != null)
                        {
                            numSound = null;
                        }
                        numSound = MediaPlayer.create(KaliLev2.this, s3);
                        numSound.start();
                        numSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                        {
                            public void onCompletion(MediaPlayer mp)
                            {
                                mp.release();
                                numSound = null;
                                if (numSound != null && numSound.isPlaying())
                                {
                                    numSound.stop();
                                    numSound.reset();
                                    numSound.release();
                                    numSound = null;
                                }
                                else if (numSound != null)
                                {
                                    numSound = null;
                                }
                                // The last clip ends the chain; its listener only frees the
                                // player, leaving the quiz waiting for a tap.
                                numSound = MediaPlayer.create(KaliLev2.this, s4);
                                numSound.start();
                                numSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                                {
                                    public void onCompletion(MediaPlayer mp)
                                    {
                                        mp.release();
                                        numSound = null;
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Stops any clip still sounding so no audio outlives the screen, then cancels the delayed
     * first question.
     */
    @Override
    public void onDestroy()
    {
        if (numSound != null && numSound.isPlaying())
        {
            numSound.stop();
            numSound.reset();
            numSound.release();
            numSound = null;
        }
        else if (numSound != null)
        {
            numSound = null;
        }
        // The first question, if still waiting, is not asked once the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        super.finish();
    }
}
