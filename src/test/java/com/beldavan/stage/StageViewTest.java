/*
 * Tests the stage's game rules with no surface created, so no game thread runs and each update()
 * is one frame run by hand. Private StageView fields are read and set by reflection to place
 * actors and bullets. The tests cover strip input and the attack chain, enemy spawning, turning
 * and dying, damage, life coming back and score. They also cover the records that game over writes
 * to the "preference" SharedPreferences, and the scene value written on back and destroy.
 */
package com.beldavan.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.games.gameObject2.Button01;
import com.games.gameObject2.Enemys;
import com.games.gameObject2.FrameObject;
import com.games.gameObject2.TestBullet;
import com.games.gameObject2.TestObject;
import com.games.gameObject2.TestObject2;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The stage's game rules, driven frame by frame through StageView.update() and scene() as its
 * thread would, on the 480x854 reference screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp")
public class StageViewTest {
	private ActivityController<StageActivity> controller;
	private StageActivity activity;
	private StageView view;
	private TestObject player;
	private Enemys enemys;
	private FrameObject frame;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(StageActivity.class).setup();
		activity = controller.get();
		view = activity.getLayout().getView();
		player = field("player");
		enemys = field("enemys");
		frame = field("frame");
	}

	/**
	 * Unchecked: the field is cast to whatever type the assignment expects, so a wrong type fails
	 * only where it is used.
	 */
	private <T> T field(String name) {
		return ReflectionHelpers.getField(view, name);
	}

	private SharedPreferences preference() {
		return activity.getSharedPreferences("preference", Context.MODE_PRIVATE);
	}

	/**
	 * downFlg is left, downFlg2 right and downFlg3 attack, matching the strip's thirds from left
	 * to right.
	 */
	private static void assertFlags(Button01 strip, boolean left, boolean right, boolean attack) {
		assertEquals(left, strip.downFlg);
		assertEquals(right, strip.downFlg2);
		assertEquals(attack, strip.downFlg3);
	}

	@Test
	public void stripThirdsSteerTheSamuraiWhoWalksTurnsAndChainsAttacks() {
		Button01 strip = field("button01");
		float y = (strip.getImagey() + strip.getImageh()) / 2f;
		float w = strip.getImagew();
		// Five pixels above the strip is outside it, so no flag is set.
		StageStartTest.touch(activity, MotionEvent.ACTION_DOWN, w / 6f, strip.getImagey() - 5);
		assertFlags(strip, false, false, false);

		StageStartTest.touch(activity, MotionEvent.ACTION_DOWN, w / 6f, y);
		assertFlags(strip, true, false, false);
		// Moving within the same third keeps its flag.
		StageStartTest.touch(activity, MotionEvent.ACTION_MOVE, w / 6f + 20, y);
		assertFlags(strip, true, false, false);
		float x = player.getx();
		for (int i = 0; i < 10; i++) {
			view.update();
		}
		// After 10 frames the samurai faces left (direction 1) and has walked left.
		assertEquals(1, player.direction);
		assertTrue(player.getx() < x);

		StageStartTest.touch(activity, MotionEvent.ACTION_MOVE, w / 2f, y);
		assertFlags(strip, false, true, false);
		x = player.getx();
		for (int i = 0; i < 10; i++) {
			view.update();
		}
		assertEquals(0, player.direction);
		assertTrue(player.getx() > x);

		StageStartTest.touch(activity, MotionEvent.ACTION_MOVE, w * 5f / 6f, y);
		assertFlags(strip, false, false, true);
		String chain = "";
		int fired = 0;
		for (int i = 0; i < 20; i++) {
			int before = player.getBullet().size();
			view.update();
			fired += Math.max(0, player.getBullet().size() - before);
			// Adds an animation number only when it changes, so the string records the order of
			// frames rather than their lengths.
			if (!chain.endsWith("" + player.animation)) {
				chain += player.animation;
			}
		}
		// Holding attack must run animations 2, 3, 4 and 5 in that order and spawn at least three
		// bullets within 20 frames.
		assertTrue(chain, chain.contains("2345"));
		assertTrue(fired >= 3);

		StageStartTest.touch(activity, MotionEvent.ACTION_UP, w * 5f / 6f, y);
		assertFlags(strip, false, false, false);
	}

	@Test
	public void enemiesSpawnAtAnEdgeTurnTowardThePlayerDieShrinkAndGiveExp() {
		// Up to 1000 frames until two enemies exist. Each newcomer must lie wholly outside the
		// frame: its right edge left of the frame's left edge, or its left edge right of the
		// frame's right edge.
		for (int i = 0; i < 1000 && enemys.getEnemyNumber() < 2; i++) {
			int before = enemys.getEnemyNumber();
			view.update();
			if (enemys.getEnemyNumber() > before) {
				TestObject2 e = enemys.getEnemys().get(before);
				assertTrue(e.getImagew() < frame.getImagex() || e.getImagex() > frame.getImagew());
			}
		}
		for (int i = 0; i < 100; i++) {
			view.update();
		}
		// A hundred more frames add none, so the stage keeps two enemies here.
		assertEquals(2, enemys.getEnemyNumber());

		TestObject2 e = enemys.getEnemys().get(0);
		player.setx(100);
		e.setx(300);
		e.direction = 0;
		// The enemy faces right toward x 300 with right speed 4, away from the player at x 100.
		e.setSpeed(0, 0, 4, 0);
		for (int i = 0; i < 200 && e.direction == 0; i++) {
			view.update();
		}
		assertEquals(1, e.direction);
		// Once it turns to face the player, its speed of 4 has moved to the left side.
		assertEquals(4f, e.getLeftSpeed(), 0f);

		e.setLife(0);
		float w = e.getw();
		for (int i = 0; i < 100 && enemys.getEnemys().contains(e); i++) {
			view.update();
			// The dying enemy's width never grows from frame to frame until it is removed.
			assertTrue(e.getw() <= w);
			w = e.getw();
		}
		assertFalse(enemys.getEnemys().contains(e));
		assertEquals(7, e.animation);
		// Removal leaves animation 7 and gives the level manager 1 experience.
		assertEquals(1, (int) ReflectionHelpers.getField(field("level"), "exp"));
	}

	@Test
	public void bulletsTakeLifeAndScoreAndLifeComesBack() {
		TestObject2 e = new TestObject2(frame);
		e.setLife(20, 0);
		// The enemy sits 20 pixels inside the frame's right edge, facing left toward the player.
		e.setx(frame.getImagew() - 20);
		e.setSpeed(0, 0, 0, 4);
		e.direction = 1;
		e.setHittableArea();
		enemys.getEnemys().add(e);

		// An enemy bullet placed right on the player, with life 5, power 3 and down 6.
		TestBullet shot = new TestBullet(player.getx(), player.gety(), 10, 10);
		shot.setLife(5);
		shot.setPower(3);
		shot.setDown(6);
		e.getBullet().add(shot);
		float x = player.getx();
		view.update();
		// Power 3 leaves life at 47, down 6 moves the player 6 along x, and the bullet switches to
		// the hit image.
		assertEquals(47f, player.getLife(), 0f);
		assertEquals(x + 6, player.getx(), 0f);
		assertEquals(ImageRegister.HIT, shot.getImageId());

		e.getBullet().clear();
		// Frame count 24 is one where life comes back: 47 becomes 48. The count is reset to 0
		// afterwards so the later frames restore none.
		ReflectionHelpers.setField(view, "game_count", 24L);
		view.update();
		assertEquals(48f, player.getLife(), 0f);
		ReflectionHelpers.setField(view, "game_count", 0L);

		// 0.4 of the player's width ahead puts the enemy within the first attack's reach.
		e.setx(player.getx() + player.getWidthMul(4, 10));
		e.setHittableArea();
		Point point = field("point");
		Button01 strip = field("button01");
		strip.downFlg3 = true;
		for (int i = 0; i < 50 && e.getLife() == 20; i++) {
			x = e.getx();
			view.update();
		}
		// The first bullet of the chain has power 2, so life falls from 20 to 18. The score reads
		// 10, and the enemy is pushed to a larger x.
		assertEquals(18f, e.getLife(), 0f);
		assertEquals(10, point.getPoint());
		assertTrue(e.getx() > x);
	}

	private void playToTheEnd(int score) {
		Point point = field("point");
		point.addPoint(score);
		player.setLife(0);
		view.update();
		// The first scene() after death leaves the activity running; the second finishes it.
		view.scene();
		assertFalse(activity.isFinishing());
		view.scene();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void gameOverRecordsTheFirstScoreAsBest() {
		playToTheEnd(7);
		SharedPreferences pref = preference();
		// Only score0 is written, and best.flag is set because there was no earlier score.
		assertEquals(7, pref.getLong("score0", -1));
		assertEquals(-1, pref.getLong("score1", -1));
		assertTrue(pref.getBoolean("best.flag", false));
		assertEquals(7, pref.getInt("daily.record", -1));
		// Days since the epoch: milliseconds divided by 86400000.
		assertEquals(new Date().getTime() / 86400000, pref.getLong("daily.time", -1));
		assertEquals(7, pref.getLong("score.current", -1));
		assertEquals(StageView.RECORD, pref.getInt("scene", -1));
	}

	@Test
	public void gameOverKeepsScoresHighestFirstAndRaisesTodaysRecord() {
		long today = new Date().getTime() / 86400000;
		// Stored scores 20 and 5, with a record of 3 set today.
		preference().edit().putLong("score0", 20).putLong("score1", 5)
				.putLong("daily.time", today).putInt("daily.record", 3).commit();
		playToTheEnd(7);
		SharedPreferences pref = preference();
		// 7 is slotted between 20 and 5. It does not beat 20, so best.flag is false; it beats
		// today's 3, so daily.flag is set and the record becomes 7.
		assertEquals(20, pref.getLong("score0", -1));
		assertEquals(7, pref.getLong("score1", -1));
		assertEquals(5, pref.getLong("score2", -1));
		assertFalse(pref.getBoolean("best.flag", true));
		assertTrue(pref.getBoolean("daily.flag", false));
		assertEquals(7, pref.getInt("daily.record", -1));
		assertEquals(7, pref.getLong("score.current", -1));
	}

	@Test
	public void gameOverOnANewDayStartsTheDailyRecordAfresh() {
		long today = new Date().getTime() / 86400000;
		// Yesterday's record of 9 is dropped: today starts afresh at 7, even though 7 is lower.
		preference().edit().putLong("score0", 20)
				.putLong("daily.time", today - 1).putInt("daily.record", 9).commit();
		playToTheEnd(7);
		SharedPreferences pref = preference();
		assertTrue(pref.getBoolean("daily.flag", false));
		assertEquals(7, pref.getInt("daily.record", -1));
		assertEquals(today, pref.getLong("daily.time", -1));
	}

	@Test
	public void backKeyWritesScene1ThatDestroyKeepsAndAPlainDestroyWritesScene3() {
		// The back key writes scene 1 and finishes the activity; a destroy that follows keeps 1.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, preference().getInt("scene", -1));
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		assertEquals(1, preference().getInt("scene", -1));
		// A fresh activity destroyed without the back key writes scene 3.
		Robolectric.buildActivity(StageActivity.class).setup().pause().stop().destroy();
		assertEquals(3, preference().getInt("scene", -1));
	}
}
