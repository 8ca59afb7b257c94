/*
 * Builds a topic's full-screen menu from the title, pictures and lesson classes that each subclass
 * passes to the constructor. onCreate adds a banner AdView to adsLayout and sets the title. It
 * then makes one ImageView per lesson in the lessons layout and tags each with its lesson class.
 * onClick animates the tapped view and hands that class to IntersialAds, which starts the screen.
 * The banner is paused, resumed and destroyed along with the activity.
 */
package com.telvadex.edukasi;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.application.IntersialAds;
import com.telvadex.edukasi.utils.Anims;
import com.telvadex.edukasi.utils.Common;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * A topic's menu: its name, one picture button for each of its lesson screens and the banner. A
 * tap opens the lesson through IntersialAds, as the main menu opens the topics.
 */
public abstract class TopicMenu extends Activity implements OnClickListener {

	/** The pictures of a topic's learning screen and its quiz, in that order. */
	static final int[] KNOWING_AND_ASK = {R.drawable.lesson_knowing, R.drawable.lesson_ask};

	/**
	 * Created in onCreate and used by the lifecycle methods below; it stays null until onCreate
	 * runs.
	 */
	AdView adView;
	private final String title;
	private final int[] pictures;
	/**
	 * Lesson activity classes; each becomes the tag of its button and is read back in onClick.
	 */
	private final Class<?>[] lessons;

	/** pictures[i] is the button of lessons[i]. */
	TopicMenu(String title, int[] pictures, Class<?>... lessons) {
		// pictures needs at least lessons.length entries, or onCreate fails at pictures[i]; extra
		// pictures are ignored. No lessons gives an empty list, as in FruitMenu.
		this.title = title;
		this.pictures = pictures;
		this.lessons = lessons;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.topic_menu);
		// The hardware volume keys adjust the music stream while this menu is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// The banner is built in code and appended to adsLayout, so the layout only needs that
		// container.
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(Common.admob_banner);
		((LinearLayout) findViewById(R.id.adsLayout)).addView(adView);
		adView.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(Common.admob_device_test).build());

		((TextView) findViewById(R.id.title)).setText(title);
		LinearLayout list = findViewById(R.id.lessons);
		// One button per lesson, in array order, so the child at index i opens lessons[i];
		// MenuTest relies on this order.
		for (int i = 0; i < lessons.length; i++) {
			ImageView button = new ImageView(this);
			button.setImageResource(pictures[i]);
			// The class is carried on the view's tag, so one shared listener can tell the buttons
			// apart without ids.
			button.setTag(lessons[i]);
			button.setOnClickListener(this);
			list.addView(button);
		}
	}

	public void onClick(View v) {
		new Anims().move_small_big(v);
		// The cast relies on every button's tag being the Class set in onCreate.
		IntersialAds.showIntersialAds(this, (Class<?>) v.getTag());
	}

	@Override
	public void onPause() {
		// The banner is paused before the activity and resumed after it, so its work stops while
		// the activity is not in front.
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
		adView.destroy();
		super.onDestroy();
	}
}
