/*
 * Builds the stage activity on the 480x854 reference screen and reads pixels back after
 * StageView.draw(), or after drawing straight through Graphics. Each test pulls private StageView
 * fields out by reflection, sets a state and draws. It then compares chosen pixels with the colour
 * of the drawable expected there. The bitmap comes from StageStartTest's shadow surface, so it
 * holds whatever was drawn through that surface's canvas.
 */
package com.beldavan.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.beldavan.samuraifighters.R;
import com.games.gameObject2.Button01;
import com.games.gameObject2.Enemys;
import com.games.gameObject2.FrameObject;
import com.games.gameObject2.TestBullet;
import com.games.gameObject2.TestObject;
import com.games.gameObject2.TestObject2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the stage draws, read back from the pixels of the surface's bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp", shadows = StageStartTest.ShadowStageSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest {
	private StageActivity activity;
	private StageView view;
	private Graphics g;
	private Bitmap surface;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(StageActivity.class).setup().get();
		view = activity.getLayout().getView();
		// The view's own Graphics, so tests can point its canvas at the bitmap and draw outside a
		// full frame.
		g = ReflectionHelpers.getField(view, "g");
		StageStartTest.ShadowStageSurface shadow = Shadow.extract(activity.findViewById(R.id.surfaceView));
		// The shadow's bitmap, which the canvas handed out by its holder draws into; every
		// assertion reads this bitmap.
		surface = shadow.bitmap;
	}

	/** The colour of a placeholder image. */
	private int color(int drawable) {
		// Pixel (0,0) of the drawable's bitmap. The checks assume the image is one flat colour, so
		// any pixel of it on screen matches.
		return ((BitmapDrawable) activity.getResources().getDrawable(drawable)).getBitmap().getPixel(0, 0);
	}

	@Test
	public void aFrameDrawsBackgroundPlayerLifeBarStripScoreAndLevel() {
		TestObject player = ReflectionHelpers.getField(view, "player");
		Button01 strip = ReflectionHelpers.getField(view, "button01");
		// Life 25 leaves the bar partly filled: x 72 falls in the filled part and x 168 past it,
		// on the back image.
		player.setLife(25);
		// Setting the right flag draws the middle third of the strip in its pressed colour
		// (180,180,255), while the left third at x 40 keeps (200,200,200).
		strip.downFlg2 = true;
		view.draw();

		assertEquals(color(R.drawable.bg_result), surface.getPixel(240, 200));
		assertEquals(color(R.drawable.stick01), surface.getPixel((int) player.getx(), (int) player.gety()));
		assertEquals(color(R.drawable.meter), surface.getPixel(72, 21));
		assertEquals(color(R.drawable.meter_back), surface.getPixel(168, 21));
		int top = (int) strip.getImagey() + 3;
		assertEquals(Color.rgb(200, 200, 200), surface.getPixel(40, top));
		assertEquals(Color.rgb(180, 180, 255), surface.getPixel(200, top));
		// Counts pixels with red below 60 in the left 160 columns over the strip's height; more
		// than 50 means dark marks are drawn over that third.
		int dark = 0;
		for (int x = 0; x < 160; x++) {
			for (int y = (int) strip.getImagey(); y < strip.getImageh(); y++) {
				dark += Color.red(surface.getPixel(x, y)) < 60 ? 1 : 0;
			}
		}
		assertTrue(dark > 50);
		assertEquals(color(R.drawable.logo_0), surface.getPixel(455, 48));
		// The level logo spans x 24 to 114 and y 40 to 70, so (69,55) is its centre. The first
		// digit starts at 24 + 90 = 114 and is 20 wide, so x 124 is its middle.
		assertEquals(color(R.drawable.logo_level), surface.getPixel(69, 55));
		assertEquals(color(R.drawable.level_1), surface.getPixel(124, 55));
	}

	@Test
	public void shotsAreDrawnBeforeTheyHit() {
		TestObject player = ReflectionHelpers.getField(view, "player");
		Enemys enemys = ReflectionHelpers.getField(view, "enemys");
		TestObject2 e = new TestObject2(ReflectionHelpers.<FrameObject>getField(view, "frame"));
		e.setx(60);
		enemys.getEnemys().add(e);
		player.setBullet();
		e.setBullet();
		// Drawn without update(), so both shots are still at their spawn points and have not hit
		// anything.
		view.draw();
		TestBullet shot = player.getBullet().get(0);
		assertEquals(color(R.drawable.shotr), surface.getPixel((int) shot.getx(), (int) shot.gety()));
		shot = e.getBullet().get(0);
		assertEquals(color(R.drawable.shotrb), surface.getPixel((int) shot.getx(), (int) shot.gety()));
	}

	@Test
	public void experienceRaisesTheLevelAndShowsTheLevelUpSign() {
		LevelManager level = ReflectionHelpers.getField(view, "level");
		level.addExp(LevelManager.EXP_STEP);
		// Experience 5 meets 1 × EXP_STEP, so the level becomes 2 and the sign appears. The sign
		// spans x 40 to 440 and y 300 to 380, with centre (240,340).
		view.update();
		view.draw();
		assertEquals(color(R.drawable.level_2), surface.getPixel(124, 55));
		assertEquals(color(R.drawable.logo_levelup), surface.getPixel(240, 340));
		// Whatever the count is after update(), LEVELUP_TIME further calls bring it down to 0, so
		// the sign is gone on the next draw.
		for (int i = 0; i < LevelManager.LEVELUP_TIME; i++) {
			level.action();
		}
		view.draw();
		assertNotEquals(color(R.drawable.logo_levelup), surface.getPixel(240, 340));
	}

	@Test
	public void scoreIsKeptTimesTenAndDrawnWithTheDigitLogos() {
		Point point = ReflectionHelpers.getField(view, "point");
		point.addPoint(1234);
		assertEquals(12340, point.getPoint());
		// A canvas over the surface bitmap, so drawPoint() can be called alone, outside
		// view.draw().
		g.canvas = new Canvas(surface);
		point.drawPoint(point.getPoint());
		int[] digits = {R.drawable.logo_1, R.drawable.logo_2, R.drawable.logo_3, R.drawable.logo_4};
		for (int i = 0; i < 4; i++) {
			// The digits 1, 2, 3 and 4 are expected 30 pixels apart on row 48, at x 365, 395, 425
			// and 455.
			assertEquals(color(digits[i]), surface.getPixel(455 - 30 * (3 - i), 48));
		}
	}

	@Test
	@Config(qualifiers = "w720dp-h1280dp")
	public void scoreStaysAtTheTopRightOnALargerScreen() {
		view.draw();
		assertEquals(720, surface.getWidth());
		// The width ratio is 720 / 480 = 1.5, so the digit at (455,48) on the reference screen
		// moves to (682,72).
		assertEquals(color(R.drawable.logo_0), surface.getPixel(682, 72));
	}

	@Test
	public void graphicsDrawsImagesShapesAndText() {
		assertEquals(480f, g.getDispWidth(), 0f);
		assertEquals(854f, g.getDispHeight(), 0f);
		// The game area is 0.9 of the display height: 854 × 0.9 = 768.6.
		assertEquals(854f * 0.9f, g.getGameHeight(), 0.01f);
		assertEquals(1f, g.getRatioHeight(), 0.001f);
		g.canvas = new Canvas(surface);
		g.drawSquare(0, 0, 100, 100, Color.WHITE, true);
		g.drawImage(ImageRegister.EXPLOSION, 0, 0, 50, 50);
		assertEquals(color(R.drawable.explosion), surface.getPixel(25, 25));
		// Alpha 128 lays the hit image half over the explosion, so the blended pixel matches
		// neither image.
		g.drawAlpha(ImageRegister.HIT, 0, 0, 50, 50, 128);
		int blend = surface.getPixel(25, 25);
		assertNotEquals(color(R.drawable.hit), blend);
		assertNotEquals(color(R.drawable.explosion), blend);
		g.fade(255);

		g.drawSquare(100, 0, 40, 40, Color.RED, false);
		// With fill false only the outline is drawn: x 100 lies on the left edge, while x 120
		// inside the square stays 0.
		assertNotEquals(0, surface.getPixel(100, 20));
		assertEquals(0, surface.getPixel(120, 20));
		g.drawRoundedSquare(200, 0, 40, 40, 10, Color.BLUE, true);
		assertEquals(Color.BLUE, surface.getPixel(220, 20));
		// The centre is filled blue, but the corner pixel (200,0) falls outside the radius-10
		// rounding and stays 0.
		assertEquals(0, surface.getPixel(200, 0));

		g.setfontsize(10);
		int small = g.stringwidth("Attack");
		g.setfontsize(40);
		assertTrue(g.stringwidth("Attack") > small * 3);
		g.drawString("Attack", 0, 200, 40, Color.BLACK);
		int ink = 0;
		for (int x = 0; x < g.stringwidth("Attack"); x++) {
			// Text drawn at y 200 with size 40 lands in the 40 rows above y 200, so only those
			// rows are scanned for black ink.
			for (int y = 160; y < 200; y++) {
				ink += surface.getPixel(x, y) == Color.BLACK ? 1 : 0;
			}
		}
		assertTrue(ink > 100);
	}
}
