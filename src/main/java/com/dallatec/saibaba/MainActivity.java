/*
 * A single Android screen shows a temple backdrop whose frames change on a timer, and offers tap
 * controls for falling flowers, a sliding plate, a looping bell and a six-track playlist. onCreate
 * looks up the views, creates the bell player, reads the display height and starts a
 * self-rescheduling runnable on the handler. Each control keeps an int flag at 0 or 1 and flips it
 * on every tap, so alternate taps start and stop the same effect. The playlist handlers share mp
 * and check_pos, and onDestroy releases both players and clears the handler.
 */
package com.dallatec.saibaba;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;

public class MainActivity extends Activity {
	ImageView img_flow, img_flow1, img_flow2, img_flow3, imagebell, image_plate, img_left, img_right, img_stop;
	AnimationDrawable ani_dw, ani_plate;
	MediaPlayer mp, media_play1;
	RelativeLayout temple_lay;
	Intent intent;
	Handler handler;
	TextView text;
	/**
	 * check_media, check_bell, check_arti and check_flow each hold 0 for off and 1 for on.
	 * check_pos is separate: it holds the playlist position from 0 to 5, which left_call and
	 * right_call read and then move.
	 */
	int check_media = 0, width, height, check_pos, check_bell,
			check1, check_arti, check_flow;
	/**
	 * The backdrop runnable walks these six frames in order and wraps back to index 0 after index
	 * 5.
	 */
	Integer[] imageArray = { R.drawable.temple_frame0,
			R.drawable.temple_frame1, R.drawable.temple_frame2,
			R.drawable.temple_frame3, R.drawable.temple_frame4,
			R.drawable.temple_frame5 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The bell player is created once and reused. arti_bell only pauses it, so the next tap
		// resumes it, and it is released only in onDestroy.
		media_play1 = MediaPlayer.create(getApplicationContext(), R.raw.bell);
		img_stop = findViewById(R.id.image_stop);
		img_left = findViewById(R.id.image_left);
		img_right = findViewById(R.id.image_right);
		text = findViewById(R.id.text_song);
		// Both arrows start disabled, so left_call and right_call cannot run before stop_call has
		// created mp.
		img_right.setEnabled(false);
		img_left.setEnabled(false);
		// height is the distance the flowers fall in the animations below.
		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		temple_lay = findViewById(R.id.relative_lay);
		img_flow = findViewById(R.id.image_flow);
		img_flow1 = findViewById(R.id.imageflow1);
		img_flow2 = findViewById(R.id.imageflow2);
		img_flow3 = findViewById(R.id.imageflow3);
		imagebell = findViewById(R.id.imagebell);
		image_plate = findViewById(R.id.imageplate);
		imagebell.setBackgroundResource(R.drawable.cart_dance);
		image_plate.setBackgroundResource(R.drawable.arti_anim);
		// These casts work only while the backgrounds set just above are animation drawables; any
		// other drawable type throws ClassCastException here.
		ani_dw = (AnimationDrawable) imagebell.getBackground();
		ani_plate = (AnimationDrawable) image_plate.getBackground();

		img_flow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// scale is the display density and is used as the x end offset, so each flower
				// drifts only slightly sideways while it falls. For example, at density 2.0 it
				// moves x from 0 to 2 px and y from 0 to height.
				final float scale = getResources().getDisplayMetrics().density;
				TranslateAnimation ani = new TranslateAnimation(0, scale, 0,
						height);
				ani.setDuration(3800);
				ani.setFillAfter(true);
				ani.setRepeatCount(Animation.INFINITE);
				img_flow2.setAnimation(ani);
				TranslateAnimation ani1 = new TranslateAnimation(0, scale, 0,
						height);
				// This 4000 ms duration differs from the 3800 ms of the other two, so imageflow1
				// falls out of step with imageflow2 and imageflow3.
				ani1.setDuration(4000);
				ani1.setFillAfter(true);
				ani1.setRepeatCount(Animation.INFINITE);
				img_flow1.setAnimation(ani1);
				TranslateAnimation ani3 = new TranslateAnimation(0, scale, 0,
						height);
				ani3.setDuration(3800);
				ani3.setFillAfter(true);
				ani3.setRepeatCount(Animation.INFINITE);
				img_flow3.setAnimation(ani3);

				// New animation objects are built on every tap. The flag alone decides whether the
				// flowers are shown and started or hidden and cancelled.
				if (check_flow == 0) {
					img_flow1.setVisibility(View.VISIBLE);
					img_flow2.setVisibility(View.VISIBLE);
					img_flow3.setVisibility(View.VISIBLE);
					ani.start();
					ani1.start();
					ani3.start();
					check_flow = 1;
				} else {
					img_flow1.setVisibility(View.INVISIBLE);
					img_flow2.setVisibility(View.INVISIBLE);
					img_flow3.setVisibility(View.INVISIBLE);
					ani.cancel();
					ani1.cancel();
					ani3.cancel();
					check_flow = 0;

				}
			}
		});
		handler = new Handler();
		// Cycles the temple background frames every 5.5 seconds
		Runnable run = new Runnable() {
			int i = 0;

			public void run() {
				// i is the next frame to show. After frame 5 is set, i becomes 6, which is greater
				// than length - 1 (5), so it resets to 0.
				temple_lay.setBackgroundResource(imageArray[i]);
				i++;
				if (i > imageArray.length - 1) {
					i = 0;
				}
				// The runnable reschedules itself, so the cycle keeps running without any further
				// posting until onDestroy removes it.
				handler.postDelayed(this, 5500);
			}
		};
		// The first frame change comes after 1 s, and each later one comes 5.5 s after the
		// previous.
		handler.postDelayed(run, 1000);
	}

	/**
	 * Shows the plate and starts its frame animation, ani_plate, with plate_slide, or hides it and
	 * stops both. The slide moves x from -10 to -105 (95 px left) with y fixed.
	 */
	public void arti_start(View view) {
		final TranslateAnimation plate_slide = new TranslateAnimation(-10, -105,
				-10, -10);
		plate_slide.setDuration(4700);
		plate_slide.setFillAfter(true);
		image_plate.setAnimation(plate_slide);
		plate_slide.setRepeatCount(Animation.INFINITE);
		// check_arti decides the branch: 0 shows the plate and starts both animations, and any
		// other value hides it and stops them.
		if (check_arti == 0) {
			image_plate.setVisibility(View.VISIBLE);
			ani_plate.start();
			plate_slide.start();
			check_arti = 1;
		} else {
			image_plate.setVisibility(View.INVISIBLE);
			plate_slide.cancel();
			ani_plate.stop();
			check_arti = 0;
		}
	}

	/**
	 * Toggles the looping bell sound together with the bell frame animation on imagebell, using
	 * check_bell as the on/off flag.
	 */
	public void arti_bell(View view) {
		if (check_bell == 0) {
			try {
				media_play1.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			media_play1.start();
			media_play1.setLooping(true);
			ani_dw.start();
			// setOneShot(false) makes the frame animation repeat instead of stopping on its last
			// frame.
			ani_dw.setOneShot(false);
			check_bell = 1;
		} else {

			media_play1.pause();
			media_play1.setLooping(false);
			ani_dw.stop();
			check_bell = 0;
		}
	}

	/**
	 * Starts the first track, ring1, at position 0 with only the right button enabled, or pauses
	 * and releases the current player, leaving mp null until another player is created.
	 */
	public void stop_call(View view) {
		if (check_media == 0) {
			img_stop.setImageResource(R.drawable.play);
			img_right.setEnabled(true);
			img_left.setEnabled(false);
			// A new player is created on each start. The else branch releases it and sets mp to
			// null, so at most one track player exists at a time.
			mp = MediaPlayer.create(getApplicationContext(), R.raw.ring1);
			text.setText("Shirdi Wale Sai");
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			// Resetting check_pos to 0 makes the arrows continue from ring1 whenever playback
			// restarts.
			check_pos = 0;
			check_media = 1;
		} else {

			img_stop.setImageResource(R.drawable.stop_song);
			mp.pause();
			mp.release();
			mp = null;
			img_right.setEnabled(false);
			img_left.setEnabled(false);
			check_media = 0;
			text.setText(" Select Bhajan ..");

		}

	}

	/**
	 * check_pos is the playlist position: 0 ring1, 1 ring2, 2 ring3, 3 ring4, 4 saimantra, 5
	 * ring6. Each case releases the playing track before creating the one at position check_pos -
	 * 1, wrapping from 0 to 5. mp must already exist, which holds because both arrow buttons stay
	 * disabled until stop_call starts a track.
	 */
	public void left_call(View view) {
		// Case 0 wraps to position 5 and disables the right arrow. This matches right_call case 4,
		// which also lands on 5 with right disabled, so position 5 always has right disabled.
		switch (check_pos) {
		case 0:
			mp.pause();
			mp.release();
			img_right.setEnabled(false);
			mp = MediaPlayer.create(getApplicationContext(), R.raw.ring6);
			 text.setText("Tarif Tere Nikali");
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			img_left.setEnabled(true);
			check_pos = 5;
			break;
		case 1:
			mp.pause();
			mp.release();
			img_left.setEnabled(true);
			img_right.setEnabled(true);
			mp = MediaPlayer.create(getApplicationContext(), R.raw.ring1);
			text.setText("Shirdi Wale Sai");
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			// Cases 1 to 5 each play the track one position earlier and then decrement. For
			// example, at position 3 the code plays ring3 and check_pos becomes 2.
			check_pos -= 1;
			break;
		case 2:
			mp.pause();
			mp.release();
			img_left.setEnabled(true);
			img_right.setEnabled(true);
			mp = MediaPlayer.create(getApplicationContext(), R.raw.ring2);
			text.setText("Mere Sai Ki Kripa");
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			check_pos -= 1;
			break;
		case 3:
			mp.pause();
			mp.release();
			img_left.setEnabled(true);
			img_right.setEnabled(true);
			mp = MediaPlayer.create(getApplicationContext(), R.raw.ring3);
			text.setText("Sai Be Hajaraa");
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			check_pos -= 1;
			break;
		case 4:
			mp.pause();
			mp.release();
			img_left.setEnabled(true);
			img_right.setEnabled(true);
			mp = MediaPlayer.create(getApplicationContext(), R.raw.ring4);
			text.setText("Shridi Kai Dataa");
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			check_pos -= 1;
			break;
		case 5:
			mp.pause();
			mp.release();
			img_right.setEnabled(true);
			img_left.setEnabled(true);
			mp = MediaPlayer.create(getApplicationContext(), R.raw.saimantra);
			text.setText("OM Sai Namo");
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			check_pos -= 1;
			break;

		}
	}

	/**
	 * Moves forward one position, releasing the current player before creating the next one. There
	 * is no case 5, so a tap at the last position does nothing, and the right arrow is disabled on
	 * every path that reaches 5.
	 */
	public void right_call(View view) {
		switch (check_pos) {
		case 0:
			img_left.setEnabled(true);
			img_right.setEnabled(true);
			mp.pause();
			mp.release();
			mp = MediaPlayer.create(getApplicationContext(), R.raw.ring2);
			text.setText("Mere Sai Ki Kripa");
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			// Cases 0 to 4 play the next track and increment. For example, at position 0 the code
			// plays ring2 and check_pos becomes 1.
			check_pos += 1;
			break;
		case 1:
			mp.pause();
			mp.release();
			img_left.setEnabled(true);
			img_right.setEnabled(true);
			mp = MediaPlayer.create(getApplicationContext(), R.raw.ring3);
			text.setText("Sai Be Hajaraa");
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			check_pos += 1;
			break;
		case 2:
			mp.pause();
			mp.release();
			img_left.setEnabled(true);
			img_right.setEnabled(true);
			mp = MediaPlayer.create(getApplicationContext(), R.raw.ring4);
			text.setText("Shridi Kai Dataa");
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			check_pos += 1;
			break;
		case 3:
			mp.pause();
			mp.release();
			img_left.setEnabled(true);
			img_right.setEnabled(true);
			mp = MediaPlayer.create(getApplicationContext(), R.raw.saimantra);
			text.setText("OM Sai Namo");
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			check_pos += 1;
			break;
		case 4:
			mp.pause();
			mp.release();
			img_left.setEnabled(true);
			// The right arrow is disabled because ring6 at position 5 is the last track; left_call
			// re-enables it when moving back to 4.
			img_right.setEnabled(false);
			mp = MediaPlayer.create(getApplicationContext(), R.raw.ring6);
			 text.setText("Tarif Tere Nikali");
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			check_pos += 1;
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// media_play1 is released unconditionally because onCreate always creates it.
		media_play1.setLooping(false);
		media_play1.pause();
		media_play1.release();
		// Passing null removes every pending callback, which stops the backdrop runnable from
		// posting itself again after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		// mp stays null if stop_call was never tapped, or after it stopped the track.
		if (mp != null) {
			mp.pause();
			mp.release();
		}
	}
}
