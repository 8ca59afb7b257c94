/*
 * Plays the spoken name of a vegetable when its view on the vegetables screen is tapped, and shows
 * a banner ad in the same layout. Each tap goes through trigger, which looks up the view id in
 * btnIdx to get a raw sound and passes it to playSound. Any clip still playing is stopped before
 * the new one starts, so quick taps cut each other off instead of overlapping. There is no timer,
 * score or question: nothing plays until a tap.
 */
package com.telvadex.edukasi;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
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

public class SayurKnowing extends Activity {

    AdView adView;
    /**
     * The clip most recently started; its completion listener sets this back to null.
     */
    MediaPlayer soundPlayer;

    /**
     * Maps a view id straight to the raw sound id of its name, not to an item number as the quiz
     * screens do.
     */
    Map<Integer,Integer> btnIdx;

    /**
     * Full-screen window with no title, volume keys routed to the music stream, and a banner
     * loaded into adsLayout before the tables are filled.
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
     * Filled once here; trigger reads this map on every tap.
     */
    public void initialize(){

        btnIdx = new HashMap<Integer,Integer>();

        btnIdx.put(R.id.btn_carrot, R.raw.veg_carrot);
        btnIdx.put(R.id.btn_broccoli, R.raw.veg_broccoli);
        btnIdx.put(R.id.btn_tomato, R.raw.veg_tomato);
        btnIdx.put(R.id.btn_corn, R.raw.veg_corn);
        btnIdx.put(R.id.btn_cucumber, R.raw.veg_cucumber);
        btnIdx.put(R.id.btn_spinach, R.raw.veg_spinach);
        btnIdx.put(R.id.btn_buncis, R.raw.veg_buncis);
        btnIdx.put(R.id.btn_paprika, R.raw.veg_paprika);
        btnIdx.put(R.id.btn_pepper, R.raw.veg_pepper);
        btnIdx.put(R.id.btn_onion, R.raw.veg_onion);
        btnIdx.put(R.id.btn_durian, R.raw.veg_redonion);
        btnIdx.put(R.id.btn_redonion, R.raw.veg_redonion);

    }

    /**
     * A view whose id is not a key in btnIdx gives null, and unboxing that null for playSound
     * throws NullPointerException.
     */
    public void trigger(View view) {
        new Anims().move_small_big(view);
        playSound(btnIdx.get(view.getId()));

    }

    /**
     * Stops and frees any clip still playing, then creates a prepared player for the given raw id
     * and starts it. When it finishes, the listener releases it and clears soundPlayer.
     */
    public void playSound(int BitmapIndex) {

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

        soundPlayer = MediaPlayer.create(this, BitmapIndex);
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

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The banner is paused with the screen and resumed in onResume.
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
     * Stops any clip so that it does not keep sounding after the screen is gone.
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
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        super.finish();
    }
}
