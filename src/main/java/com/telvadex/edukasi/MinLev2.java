/*
 * Runs a spoken subtraction drill. Three seconds after start it draws two operands whose
 * difference is at least 1, pops them onto the screen, and reads out the first number, the
 * operator, the second number and the equals prompt as a chain of sounds. Answer buttons carry the
 * values 1 to 20 through btnIdx, and a tap is compared with firstOperand minus secondOperand. A
 * right answer plays the tapped number and a right-answer sound, then draws a new question. A
 * wrong answer plays the tapped number and a wrong-answer sound and leaves the question in place.
 * Every sound goes through the single numSound field, so starting one replaces whatever is still
 * playing.
 */
package com.telvadex.edukasi;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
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

public class MinLev2 extends Activity{	
	    private TextView operatorView,digit1View,digit2View;        
		/**
		 * firstOperand and secondOperand hold the current question and are read later by
		 * checkAnswer when a button is tapped; the sound ids are raw resource ids, the operand
		 * ones looked up in sndIdx.
		 */
		int firstOperand,secondOperand,result,operatorSoundId,equalToSoundId,firstSoundId,secondSoundId,square1,square2,ans;
		/**
		 * sndIdx maps a number to its spoken-number resource: index n from 1 to 20 holds the sound
		 * for n, and index 0 holds 0.
		 */
		int[] sndIdx;	
		/**
		 * numSound is the one player shared by sounding, checkAnswer and onDestroy; each
		 * completion listener releases its own player and then clears this field.
		 */
		MediaPlayer numSound;	
		/**
		 * btnIdx maps an answer button's view id to the number it stands for, which is also that
		 * number's index into sndIdx.
		 */
		Map<Integer, Integer> btnIdx;
		/**
		 * Kept as a field so onDestroy can cancel the delayed first question posted in startGame.
		 */
		Handler handler;

	    
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        setContentView(R.layout.min_lev2);
	        // Lets the hardware volume keys adjust the music stream while this screen is shown.
	        setVolumeControlStream(AudioManager.STREAM_MUSIC);
	        // initialize looks up views and schedules the first question, so the layout must
	        // already be set by this point.
	        initialize();
	    }
	    
		public void initialize(){	
			 operatorSoundId = R.raw.op_id_min;
			 equalToSoundId = R.raw.op_id_equalto;
			 digit1View = findViewById(R.id.digit1);
			 digit2View = findViewById(R.id.digit2);
			 operatorView=findViewById(R.id.plus);
			 
			 // 21 slots so a number from 1 to 20 indexes its own sound directly, with no offset.
			 sndIdx = new int[21];
			 sndIdx[0] = 0;
			 sndIdx[1] =R.raw.number_id_one; 
			 sndIdx[2] =R.raw.number_id_two; 
			 sndIdx[3] =R.raw.number_id_three; 
			 sndIdx[4] =R.raw.number_id_four; 
			 sndIdx[5] =R.raw.number_id_five; 
			 sndIdx[6] =R.raw.number_id_six; 
			 sndIdx[7] =R.raw.number_id_seven; 
			 sndIdx[8] =R.raw.number_id_eight; 
			 sndIdx[9] =R.raw.number_id_nine; 
			 sndIdx[10]= R.raw.number_id_ten; 
			 sndIdx[11]= R.raw.number_id_eleven; 
			 sndIdx[12]= R.raw.number_id_twelve;
			 sndIdx[13]= R.raw.number_id_thirteen;
			 sndIdx[14]= R.raw.number_id_fourteen;
			 sndIdx[15]= R.raw.number_id_fifteen;
			 sndIdx[16]= R.raw.number_id_sixteen;
			 sndIdx[17]= R.raw.number_id_seventeen;
			 sndIdx[18]= R.raw.number_id_eighteen;
			 sndIdx[19]= R.raw.number_id_nineteen;
			 sndIdx[20]= R.raw.number_id_twenty;
			 
			 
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
			 // The tables are filled before startGame, since the delayed first turn and every tap
			 // read them.
			 startGame();

		}
		
		public void startGame(){					
			// A Handler created here runs the posted question on this thread, the one that owns
			// the views it updates.
			handler = new Handler();
			handler.postDelayed(new Runnable() { 
			    public void run(){
			    	playturn(1);
			    }
			}, 3000); 
		}	
		
		/**
		 * Click handler for the answer buttons: the tapped number is both the value checked and
		 * the sound played back, so the player hears what they chose.
		 */
		public void trigger(View view){
			new Anims().move_spin(view);
			int id = btnIdx.get(view.getId());
			checkAnswer(id,sndIdx[id]);
		}
		
	    /**
	     * Pops a view in three steps played one after another: both scales go from 0 to 1, then
	     * from 1 to 3, then back to 1, so the view ends at normal size.
	     */
	    private void anim(View v){
	        ObjectAnimator scaleXUp = ObjectAnimator.ofFloat( v, "scaleX", 0f, 1f );
	        ObjectAnimator scaleYUp = ObjectAnimator.ofFloat( v, "scaleY", 0f, 1f );

	        ObjectAnimator scaleXBig = ObjectAnimator.ofFloat( v, "scaleX", 1f, 3f );
	        ObjectAnimator scaleYBig = ObjectAnimator.ofFloat( v, "scaleY", 1f, 3f );

	        ObjectAnimator scaleXNorm = ObjectAnimator.ofFloat( v, "scaleX", 1f );
	        ObjectAnimator scaleYNorm = ObjectAnimator.ofFloat( v, "scaleY", 1f );

	        AnimatorSet grow = new AnimatorSet();
	        AnimatorSet swell = new AnimatorSet();
	        AnimatorSet settle = new AnimatorSet();
	        AnimatorSet pop = new AnimatorSet();


	        grow.playTogether( scaleXUp, scaleYUp );
	        swell.playTogether( scaleXBig, scaleYBig );
	        settle.playTogether( scaleXNorm, scaleYNorm );
	        pop.playSequentially( grow, swell, settle );
	        pop.start();
	    	
	    }
	    
	    
	    /**
	     * Draws firstOperand with Common.showRandomInteger(1, 20) and secondOperand with (5, 18),
	     * redrawing from smaller ranges until the difference is at least 1; turn is not read.
	     * Example: 7 and 12 give -5, so both are redrawn, while 9 and 4 give 5 and end the loop,
	     * making button 5 the right answer.
	     */
	    public void playturn(int turn){	    	
	    	 firstOperand = Common.showRandomInteger(1, 20, new Random());
	    	 secondOperand = Common.showRandomInteger(5, 18, new Random());
	    	 // retry with smaller ranges until the difference is positive
	    	 while(firstOperand-secondOperand<1){
	    		 firstOperand = Common.showRandomInteger(0, 18, new Random());
	    		 secondOperand= Common.showRandomInteger(1, 10, new Random());
	    	 }
	    	 
	    	 // The operand sounds are fixed here so showQuestion can read them out in question
	    	 // order.
	    	 firstSoundId = sndIdx[firstOperand];
	    	 secondSoundId = sndIdx[secondOperand];
	    	 
	    	 showQuestion();

	    }
	       
	    /**
	     * Each view's text is set right after its animation starts, so the digits grow in already
	     * showing their new values; the speech then starts with the first operand.
	     */
	    private void showQuestion() {	    	
	    	anim(digit1View);
	        digit1View.setText(String.valueOf(firstOperand));
	        anim(operatorView);
	        anim(digit2View);
	        digit2View.setText(String.valueOf(secondOperand));
	        sounding(firstSoundId,operatorSoundId,secondSoundId,equalToSoundId);
	        
	        
	    }
	    
	    
	    /**
	     * id is the tapped value and sid its spoken sound. Example: for 9 minus 4, a tap on 5
	     * plays five, then the right-answer sound, then playturn draws a new pair; a tap on 6
	     * plays six, then the wrong-answer sound, and the same question stays open for another
	     * try.
	     */
	    private void checkAnswer(int id,int sid) {
	    		if (id == firstOperand-secondOperand) {
	    			// A player still playing is stopped, reset and released before the field is
	    			// reused; otherwise only the reference is dropped, because finished players
	    			// are released by their own completion listeners.
	    			if(numSound != null && numSound.isPlaying()){
						numSound.stop();
						numSound.reset();
						numSound.release();
						numSound = null;
					}else{
						if(numSound != null){
							numSound = null;
						}
					} 
    				numSound = MediaPlayer.create(this, sid);
					numSound.start();
		    		// The verdict sound is started only from this listener, so the tapped number
		    		// is heard in full before it.
		    		numSound.setOnCompletionListener(new OnCompletionListener() {
		    			
						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
			    			numSound = null;
			    			
		    				if(numSound != null && numSound.isPlaying()){
		    					numSound.stop();
		    					numSound.reset();
		    					numSound.release();
		    					numSound = null;
		    				}else{
		    					if(numSound != null){
		    						numSound = null;
		    					}
		    				}

		    				numSound = MediaPlayer.create(MinLev2.this, R.raw.op_id_right);
							numSound.start();
							numSound.setOnCompletionListener(new OnCompletionListener() {
								
								@Override
								public void onCompletion(MediaPlayer mp) {
									mp.release();
					    			numSound = null;
					    			// Only a right answer leads to a new question, and only after
					    			// the verdict sound has finished.
					    			playturn(2);
								}
							});
						}
					});

	    		} else 
	    		{
	    			if(numSound != null && numSound.isPlaying()){
						numSound.stop();
						numSound.reset();
						numSound.release();
						numSound = null;
					}else{
						if(numSound != null){
							numSound = null;
						}
					} 
    				// Same chain as the right branch, but it ends after the wrong-answer sound
    				// without drawing a new question.
    				numSound = MediaPlayer.create(this, sid);
					numSound.start();
		    		numSound.setOnCompletionListener(new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
			    			numSound = null;
			    			
		    				if(numSound != null && numSound.isPlaying()){
		    					numSound.stop();
		    					numSound.reset();
		    					numSound.release();
		    					numSound = null;
		    				}else{
		    					if(numSound != null){
		    						numSound = null;
		    					}
		    				}

		    				numSound = MediaPlayer.create(MinLev2.this, R.raw.op_id_wrong);
							numSound.start();
							numSound.setOnCompletionListener(new OnCompletionListener() {
								
								@Override
								public void onCompletion(MediaPlayer mp) {
									mp.release();
					    			numSound = null;
								}
							});
						}
					});

	    		}	    	
	    }
	    
	    /**
	     * Plays four sounds in a row, each started from the completion listener of the one before,
	     * so the question is read as first number, operator, second number, equals. The last three
	     * ids are final because the nested listeners capture them.
	     */
	    private void sounding(int soundId, final int soundId2, final int soundId3, final int soundId4){
	    	if(numSound != null && numSound.isPlaying()){
				numSound.stop();
				numSound.reset();
				numSound.release();
				numSound = null;
			}else{
				if(numSound != null){
					numSound = null;
				}
			} 
			
			numSound = MediaPlayer.create(this, soundId);
			numSound.start();
    		numSound.setOnCompletionListener(new OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
	    			numSound = null;
	    			if(numSound != null && numSound.isPlaying()){
	    				numSound.stop();
	    				numSound.reset();
	    				numSound.release();
	    				numSound = null;
	    			}else{
	    				if(numSound != null){
	    					numSound = null;
	    				}
	    			}
    				numSound = MediaPlayer.create(MinLev2.this, soundId2);
        			numSound.start();
        			numSound.setOnCompletionListener(new OnCompletionListener() {
						
						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
			    			numSound = null;
			    			if(numSound != null && numSound.isPlaying()){
			    				numSound.stop();
			    				numSound.reset();
			    				numSound.release();
			    				numSound = null;
			    			}else{
			    				if(numSound != null){
			    					numSound = null;
			    				}
			    			}
		    				numSound = MediaPlayer.create(MinLev2.this, soundId3);
		        			numSound.start();
		        			numSound.setOnCompletionListener(new OnCompletionListener() {
								
								@Override
								public void onCompletion(MediaPlayer mp) {
									mp.release();
					    			numSound = null;
					    			if(numSound != null && numSound.isPlaying()){
					    				numSound.stop();
					    				numSound.reset();
					    				numSound.release();
					    				numSound = null;
					    			}else{
					    				if(numSound != null){
					    					numSound = null;
					    				}
					    			}
				    				// Last link in the chain: the equals prompt. Its listener only
				    				// releases the player, leaving the screen waiting for a tap.
				    				numSound = MediaPlayer.create(MinLev2.this, soundId4);
				        			numSound.start();
				        			numSound.setOnCompletionListener(new OnCompletionListener() {
										
										@Override
										public void onCompletion(MediaPlayer mp) {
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
	    
	    @Override
		public void onDestroy(){
			// A sound still playing is stopped and released so it does not go on after the screen
			// closes.
			if(numSound != null && numSound.isPlaying()){
				numSound.stop();
				numSound.reset();
				numSound.release();
				numSound = null;
			}else{
				if(numSound != null){
					numSound = null;
				}
			}
			// The first question, if still waiting, is not asked once the screen is gone.
			handler.removeCallbacksAndMessages(null);
			super.onDestroy();
		}
		
		@Override
		public void onBackPressed(){
			super.onBackPressed();
			super.finish();
		}	    
		
}
