/*
 * Runs StageActivity under Robolectric with native graphics and replaces SurfaceView with a shadow
 * whose holder draws into one screen-sized bitmap. One test checks the window flags, the layout
 * bounds and that every image slot has loaded. startStage fires the surface callbacks to start
 * StageView's own loop, feeds touches while waiting on game_count, then fires surfaceDestroyed. It
 * checks that the count stops, then saves the bitmap. DrawingTest reuses this shadow and its
 * bitmap, and StageViewTest reuses touch().
 */
package com.beldavan.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;

import com.beldavan.samuraifighters.R;
import com.games.gameObject2.Button01;
import com.games.gameObject2.TestObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: runs the stage as Android would, with Robolectric as the host, on the 480x854
 * reference screen (mvn test -Dtest=StageStartTest). The host's part is a surface that shows and
 * the surface callbacks; the game thread is StageView's own. What the surface shows last is
 * written to target/stage.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp", shadows = StageStartTest.ShadowStageSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StageStartTest {

	/** The host's surface: its holder hands out a canvas over a bitmap of the screen. */
	@Implements(SurfaceView.class)
	public static class ShadowStageSurface extends ShadowSurfaceView {
		private final DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
		public final Bitmap bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas() {
				// Every lockCanvas() wraps the same bitmap, so successive frames all land in one
				// image that tests can read.
				return new Canvas(bitmap);
			}
		};

		@Implementation
		@Override
		protected SurfaceHolder getHolder() {
			// Always the same holder, so the view registers its callbacks there and the test can
			// fetch and fire them.
			return holder;
		}
	}

	@Test
	public void launchOpensTheStageFullScreenAndLaysItOut() {
		StageActivity activity = Robolectric.buildActivity(StageActivity.class).setup().get();
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(1f, activity.getRatioWidth(), 0.001f);
		assertEquals(1f, activity.getRatioHeight(), 0.001f);
		// The surface area is 768 high, which is 854 × 0.9 = 768.6 truncated. The ad area starts
		// below it at y 768 with height 85, which fits 854 × 0.1 = 85.4 truncated.
		assertBounds(activity.findViewById(R.id.lnearLayout_surfaceView).getLayoutParams(), 0, 0, 480, 768);
		assertBounds(activity.findViewById(R.id.linearLayout_Adlantis).getLayoutParams(), 0, 768, 480, 85);
		Graphics g = ReflectionHelpers.getField(activity.getLayout().getView(), "g");
		Drawable[] image = ReflectionHelpers.getField(g, "image");
		// One Drawable per ImageRegister id, with no null slot, so any id up to MAX can be drawn.
		assertEquals(ImageRegister.MAX, image.length);
		for (Drawable d : image) {
			assertNotNull(d);
		}
	}

	private static void assertBounds(Object params, int x, int y, int w, int h) {
		// The cast fails at once if the layout does not use AbsoluteLayout parameters.
		AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) params;
		assertEquals(x, p.x);
		assertEquals(y, p.y);
		assertEquals(w, p.width);
		assertEquals(h, p.height);
	}

	/** Starts the game loop with the surface, plays Right, Left and Attack, then ends the loop. */
	@Test
	public void startStage() throws Exception {
		StageActivity activity = Robolectric.buildActivity(StageActivity.class).setup().get();
		StageView view = activity.getLayout().getView();
		SurfaceView surface = activity.findViewById(R.id.surfaceView);
		ShadowSurfaceView.FakeSurfaceHolder holder = (ShadowSurfaceView.FakeSurfaceHolder) surface.getHolder();
		Button01 strip = ReflectionHelpers.getField(view, "button01");
		TestObject player = ReflectionHelpers.getField(view, "player");
		// The vertical middle of the strip, so every touch lands inside it; only x picks the
		// third.
		float y = (strip.getImagey() + strip.getImageh()) / 2f;
		float x = player.getx();

		// Firing surfaceCreated on each registered callback is what starts the game loop in
		// StageView.
		for (SurfaceHolder.Callback c : holder.getCallbacks()) {
			c.surfaceCreated(holder);
		}
		try {
			// x 240 is the middle third, which steers right. Later, x 80 is the left third and x
			// 400 the attack third.
			touch(activity, MotionEvent.ACTION_DOWN, 240, y);
			waitFrames(view, 30);
			assertTrue(player.getx() > x);
			x = player.getx();
			touch(activity, MotionEvent.ACTION_MOVE, 80, y);
			waitFrames(view, 30);
			assertTrue(player.getx() < x);
			touch(activity, MotionEvent.ACTION_MOVE, 400, y);
			waitFrames(view, 30);
			touch(activity, MotionEvent.ACTION_UP, 400, y);
			waitFrames(view, 5);
		} finally {
			for (SurfaceHolder.Callback c : holder.getCallbacks()) {
				c.surfaceDestroyed(holder);
			}
		}
		// The first sleep lets any frame already under way finish; equal counts across the second
		// sleep prove the loop has ended.
		Thread.sleep(200);
		long frames = ReflectionHelpers.getField(view, "game_count");
		Thread.sleep(200);
		assertEquals(frames, (long) ReflectionHelpers.getField(view, "game_count"));

		ShadowStageSurface shown = Shadow.extract(surface);
		// Relative to the working directory, which is the project root under Maven.
		File png = new File("target/stage.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			shown.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("The stage after " + frames + " frames: " + png.getAbsolutePath());
	}

	static void touch(StageActivity activity, int action, float x, float y) {
		// Down and event times of 0 and no meta state. Dispatching through the activity sends the
		// event down the view tree as a real touch would.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Waits until the game thread has run n more frames, ten seconds at most. */
	private static void waitFrames(StageView view, int n) throws InterruptedException {
		// The target count. Polling every 10 ms for at most 1000 rounds gives the ten-second
		// limit, and the final assertion fails if the loop fell short.
		long end = (long) ReflectionHelpers.getField(view, "game_count") + n;
		for (int i = 0; i < 1000 && (long) ReflectionHelpers.getField(view, "game_count") < end; i++) {
			Thread.sleep(10);
		}
		assertTrue((long) ReflectionHelpers.getField(view, "game_count") >= end);
	}
}
