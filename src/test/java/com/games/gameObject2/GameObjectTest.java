/*
 * Tests the game objects on their own, with no activity. It covers the circle's collision geometry
 * against hand-built points, circles, lines and polygons, the hit and recognition areas of actors
 * and bullets, and the held-attack chain and its bullets. It also covers the enemy cap, the meter
 * clamp and level steps.
 */
package com.games.gameObject2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.beldavan.stage.ImageRegister;
import com.beldavan.stage.LevelManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The rules under the stage: collision areas, the attack chain, the enemy cap, meters and levels.
 */
@RunWith(RobolectricTestRunner.class)
public class GameObjectTest {
	/**
	 * Centred at (240,384) with size 480x768, so the frame spans x 0 to 480 and y 0 to 768, the
	 * size of the stage's surface area.
	 */
	private final FrameObject frame = new FrameObject(240, 384, 480, 768, ImageRegister.BG_STAGE);

	private static Point[] points(int... xy) {
		// Pairs x,y values; an odd trailing value is dropped by the integer division.
		Point[] p = new Point[xy.length / 2];
		for (int i = 0; i < p.length; i++) {
			p[i] = new Point(xy[2 * i], xy[2 * i + 1]);
		}
		return p;
	}

	@Test
	public void circleHitsAPointACircleAndALineItTouchesAndNotOnesApart() {
		CircleHitArea c = new CircleHitArea(0, 0, 10);
		// (6,8) is exactly 10 from the centre, so a point on the edge counts as a hit; (8,8) is
		// about 11.3 away.
		assertTrue(c.isHit(new Point(6, 8)));
		assertFalse(c.isHit(new Point(8, 8)));
		assertTrue(c.isHit(6f, 8f));
		assertFalse(c.isHit(8f, 8f));
		// Radii 10 and 15 touch at a distance of 25, which hits; at 26 they are apart.
		assertTrue(c.isHit(new CircleHitArea(25, 0, 15)));
		assertFalse(c.isHit(new CircleHitArea(26, 0, 15)));
		assertTrue(c.isHit(new LineHitArea(points(-50, 10, 50, 10))));
		assertFalse(c.isHit(new LineHitArea(points(-50, 11, 50, 11))));
		// The segment from x 5 lies inside the circle. One starting at x 11 misses, because the
		// segment does not extend past its end point.
		assertTrue(c.isHit(new LineHitArea(points(5, 0, 50, 0))));
		assertFalse(c.isHit(new LineHitArea(points(11, 0, 50, 0))));
	}

	@Test
	public void circleTestsEveryEdgeOfAPolygonTheClosingOneToo() {
		PolygonHitArea square = new PolygonHitArea(points(20, 20, 40, 20, 40, 40, 20, 40));
		assertTrue(new CircleHitArea(30, 15, 5).isHit(square));
		assertTrue(new CircleHitArea(45, 30, 5).isHit(square));
		assertTrue(new CircleHitArea(30, 45, 5).isHit(square));
		// This circle touches only the closing edge, from (20,40) back to (20,20): 15 + 5 = 20. At
		// x 14 it falls short by one.
		assertTrue(new CircleHitArea(15, 30, 5).isHit(square));
		assertFalse(new CircleHitArea(14, 30, 5).isHit(square));
	}

	private static void assertHitWithin(Hittable h, GameObject o, float r) {
		h.setHittableArea();
		// One pixel inside radius r is hit and one pixel outside is not. The casts truncate x and
		// r separately.
		assertTrue(h.isHit(new Point((int) o.getx() + (int) r - 1, (int) o.gety())));
		assertFalse(h.isHit(new Point((int) o.getx() + (int) r + 1, (int) o.gety())));
		// A radius-5 circle whose centre is r + 4 above overlaps by one pixel.
		assertTrue(h.isHit(new CircleHitArea(o.getx(), o.gety() - r - 4, 5)));
	}

	private static void assertRecognizeWithin(Recognizable h, GameObject o, float r) {
		h.setRecognizableArea();
		assertTrue(h.isRecognize(new Point((int) o.getx() - (int) r + 1, (int) o.gety())));
		assertFalse(h.isRecognize(new Point((int) o.getx() - (int) r - 1, (int) o.gety())));
	}

	@Test
	public void actorsAndBulletsAreHitAndRecognizeAroundWhereTheyAre() {
		TestObject player = new TestObject(frame);
		TestObject2 enemy = new TestObject2(frame);
		TestBullet bullet = new TestBullet(100, 100, 40, 90);
		player.setx(100);
		enemy.sety(300);
		// The hit radius is a third of the smaller side; the recognition radius is six times that.
		float r = Math.min(player.getw(), player.geth()) / 3f;
		assertHitWithin(player, player, r);
		assertHitWithin(enemy, enemy, r);
		// The 40x90 bullet's hit radius is 20, half its smaller side.
		assertHitWithin(bullet, bullet, 20);
		assertRecognizeWithin(player, player, 6 * r);
		assertRecognizeWithin(enemy, enemy, 6 * r);
	}

	@Test
	public void heldAttackChainsThreeAttacksWhoseBulletsDifferAndReleaseEndsIt() {
		TestObject player = new TestObject(frame);
		String fired = "";
		for (int i = 0; i < 13; i++) {
			int n = player.getBullet().size();
			player.update(false, false, true, frame);
			if (player.getBullet().size() > n) {
				TestBullet b = player.getBullet().get(n);
				assertTrue(b.getx() > player.getx());
				// the bullet has lived one tick already
				fired += player.animation + ":" + (b.getLife() + 1) + b.getPower() + b.getDown() + " ";
			}
		}
		// The three bullets of the chain at animations 3, 4 and 5, each as life, power and down:
		// 2,2,6; 3,1,4; 4,3,8. All of them spawn ahead of the samurai.
		assertEquals("3:226 4:314 5:438 ", fired);
		for (int i = 0; i < 8; i++) {
			player.update(false, false, false, frame);
		}
		// Eight idle frames outlive the longest bullet life of 4.
		assertTrue(player.getBullet().isEmpty());

		player.update(true, false, true, frame);
		for (int i = 0; i < 8 && player.animation != 3; i++) {
			player.update(true, false, true, frame);
		}
		TestBullet left = player.getBullet().get(0);
		assertTrue(left.getx() < player.getx());
		// Facing left, the chain's first bullet spawns behind the x of the centre and uses the
		// left-facing shot image.
		assertEquals(ImageRegister.SHOT_L, left.getImageId());
		for (int i = 0; i < 3; i++) {
			player.update(false, false, false, frame);
		}
		// Letting go ends the chain within three frames.
		assertTrue(player.animation < 2);
	}

	@Test
	public void enemyCapIsClampedTo30() {
		Enemys enemys = new Enemys();
		// A requested cap of 40 is clamped to 30, and 5000 calls to set() cannot pass it.
		enemys.setInFrameEnemys(40);
		for (int i = 0; i < 5000; i++) {
			enemys.set(frame);
		}
		assertEquals(30, enemys.getEnemyNumber());
	}

	@Test
	public void meterKeepsItsPointBetweenMinAndMax() {
		MeterObject meter = new MeterObject(0, 0, 100, 10, 5, 0, 5);
		meter.setMaxPoint(50);
		meter.setPoint(51);
		assertEquals(50f, meter.getPoint(), 0f);
		meter.setPoint(-3);
		assertEquals(0f, meter.getPoint(), 0f);
		meter.setPoint(2.5f);
		assertEquals(2.5f, meter.getPoint(), 0f);
	}

	@Test
	public void levelRisesOneStepForEveryFiveExpAndTheSignFades() {
		// A null Graphics and activity are enough, because draw() is never called.
		LevelManager level = new LevelManager(null, null);
		level.addExp(4);
		level.action();
		assertEquals(1, (int) ReflectionHelpers.getField(level, "level"));
		level.addExp(1);
		level.action();
		assertEquals(2, (int) ReflectionHelpers.getField(level, "level"));
		level.addExp(10);
		level.action();
		// 15 experience passes 10 (level 3) and 15 (level 4) in one action(), but not 20, so the
		// level stops at 4.
		assertEquals(4, (int) ReflectionHelpers.getField(level, "level"));
		for (int i = 0; i < LevelManager.LEVELUP_TIME; i++) {
			level.action();
		}
		assertEquals(0, (int) ReflectionHelpers.getField(level, "levelup_count"));
	}
}
