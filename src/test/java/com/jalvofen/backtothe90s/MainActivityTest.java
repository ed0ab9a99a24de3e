/*
 * Drives MainActivity under Robolectric and checks its year picker. Launch starts SplashActivity,
 * which finishes once the main looper runs past its delay, and the year starts at 1990 unless
 * lastYear holds a saved year. A vertical drag moves the year by one per 50 px, with an upward
 * drag raising it, clamped to 1970 through 2012. The number button saves the year and opens
 * MusicSelectActivity with it, and the playlist button opens PlaylistActivity.
 */
package com.jalvofen.backtothe90s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launchStartsSplashThatClosesItselfAndShowsSavedYear() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Intent splash = shadowOf(main).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
		assertEquals(1990, main.yearSelector.year);

		// Robolectric only records a started activity, so the splash is built here from the intent
		// that MainActivity sent.
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, splash).setup();
		assertFalse(controller.get().isFinishing());
		// The splash finishes from a Runnable posted 2000 ms ahead, so idling the paused main
		// looper for 3 s runs it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(controller.get().isFinishing());

		Utils.getInstance().putPrefInt(main, "lastYear", 2001);
		assertEquals(2001, Robolectric.setupActivity(MainActivity.class).yearSelector.year);
	}

	@Test
	public void dragChangesYearByOnePer50PxWithin1970To2012() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		drag(main, 300, 200);
		assertEquals(1992, main.yearSelector.year);
		drag(main, 100, 200);
		assertEquals(1990, main.yearSelector.year);
		// 2500 px down would reach 1940, so the year stops at 1970. The 2500 px up from there
		// would reach 2020, so it stops at 2012.
		drag(main, 0, 2500);
		assertEquals(1970, main.yearSelector.year);
		drag(main, 2500, 0);
		assertEquals(2012, main.yearSelector.year);
	}

	@Test
	public void numberButtonSavesYearAndOpensItsChart() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		shadowOf(main).getNextStartedActivity();
		// 50 px upward is one step, so the year that is saved and opened is 1991.
		drag(main, 200, 150);
		main.numberBtn.performClick();
		assertEquals(1991, Utils.getInstance().getPrefInt(main, "lastYear", 0));
		Intent chart = shadowOf(main).getNextStartedActivity();
		assertEquals(MusicSelectActivity.class.getName(), chart.getComponent().getClassName());
		assertEquals(1991, chart.getIntExtra("year", 0));

		main.playlistBtn.performClick();
		assertEquals(PlaylistActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/** A vertical drag on the screen's touch layout from one y to another. */
	static void drag(android.app.Activity activity, float fromY, float toY) {
		android.view.View touchLayout = activity.findViewById(R.id.touchLayout);
		long now = SystemClock.uptimeMillis();
		// All three events share one timestamp and x 160, so the view sees only y change between
		// DOWN, MOVE and UP.
		touchLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, fromY, 0));
		touchLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 160, toY, 0));
		touchLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 160, toY, 0));
	}
}
