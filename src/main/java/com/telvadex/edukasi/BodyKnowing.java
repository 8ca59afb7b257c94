/*
 * Plays the spoken name of a body part each time its button on the p_body screen is tapped, with
 * no turns or scoring. initialize maps every button id directly to a raw sound id, trigger
 * animates the tapped view and looks it up, and playSound stops any clip still playing before it
 * starts the new one, so only one clip sounds at a time. The banner ad is created in onCreate and
 * follows the activity's pause, resume and destroy.
 */
package com.telvadex.edukasi;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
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

public class BodyKnowing extends Activity
{
    MediaPlayer mediaPlayer;

    // Init SoundsIds
    Map<Integer, Integer> btnIdx;

	/** Variables for Advertising */
    AdView adView;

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

        // The banner is added in code, so p_body must hold a LinearLayout with the id adsLayout.
        LinearLayout adsLayout = findViewById(R.id.adsLayout);

	adsLayout.addView(adView);

        adView.loadAd(new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(Common.admob_device_test)
                .build());
	/**
	* Advertising Code
	* 
	*/
        initialize();
    }


    public void initialize(){
	btnIdx = new HashMap<Integer,Integer>();
	btnIdx.put(R.id.btn_eye, R.raw.bo_eye);	
	btnIdx.put(R.id.btn_ear, R.raw.bo_ear);	
	btnIdx.put(R.id.btn_mouth, R.raw.bo_mouth);
	btnIdx.put(R.id.btn_nouse, R.raw.bo_nouse);
	btnIdx.put(R.id.btn_hair, R.raw.bo_hair);
	btnIdx.put(R.id.btn_hand, R.raw.bo_hand);
	btnIdx.put(R.id.btn_handfing, R.raw.bo_handfing);
	btnIdx.put(R.id.btn_foot, R.raw.bo_foot);
	btnIdx.put(R.id.btn_footfing, R.raw.bo_footfing);
    }

	// Sounding Answers 
	public void trigger(View v) {

		new Anims().move_small_big(v);

		// The map value is unboxed into playSound's int parameter, so a view whose id is not one
		// of the nine keys makes this throw NullPointerException.
		playSound(btnIdx.get(v.getId()));
	}

	/**
	 * A clip that is still playing is stopped and released first, so quick taps replace the sound
	 * instead of stacking it; a clip that ended has already released itself and nulled the field
	 * in its listener.
	 */
	public void playSound(int soundId){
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

            // After create and start, the listener releases the player once the clip ends, so an
            // idle screen holds no player.
            mediaPlayer = MediaPlayer.create(BodyKnowing.this, soundId);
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
    if (adView != null)
        adView.destroy();

        // The banner and any player still playing are released before the activity is destroyed.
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

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
	super.onBackPressed();
	super.finish();
    }
}
