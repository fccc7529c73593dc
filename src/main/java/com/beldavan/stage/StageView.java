/*
 * Runs a game stage on a SurfaceView with its own loop thread. surfaceCreated starts a thread that
 * calls update, draw and scene about every 25 ms, and surfaceDestroyed stops it. update moves the
 * player and the enemies, resolves bullet hits in both directions and steers enemies toward the
 * player. When the player's animation reaches 7, the scene switches to RECORD. scene() then stores
 * the score in SharedPreferences and finishes the activity on the next frame. touchEvent runs on
 * the UI thread and sets three button flags that update passes to player.update on the loop
 * thread.
 */
package com.beldavan.stage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.games.gameObject2.Button01;
import com.games.gameObject2.Enemys;
import com.games.gameObject2.FrameObject;
import com.games.gameObject2.TestBullet;
import com.games.gameObject2.TestObject;
import com.games.gameObject2.TestObject2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

public class StageView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	/**
	 * scene holds one of these values: init sets PLAY, update moves it to RECORD, and scene()
	 * moves RECORD to END.
	 */
	public static final int INIT = 0;
	public static final int PLAY = 1;
	public static final int RECORD = 3;
	public static final int END = 4;
	/**
	 * Layout constants for the score display; init multiplies them by the width ratio for the
	 * point_* fields.
	 */
	public static final int POINT_X = 440;
	public static final int POINT_Y = 33;
	public static final int POINT_W = 30;
	public static final int POINT_H = 30;
	/**
	 * Height of the strip under the frame that holds the buttons, one tenth of the display height,
	 * for example 192 on a 1920 display.
	 */
	private float adh;
	private int scene;
	private int point_x = POINT_X;
	private int point_y = POINT_Y;
	private int point_w = POINT_W;
	private int point_h = POINT_H;
	private long last_score = 0;
	private long game_count = 0;
	private boolean up=false;
	private boolean down=false;
	private boolean right=false;
	private boolean left=false;
	private Point point;
	private Button01 button01;
	private TestObject player;
	private Enemys enemys;
	private FrameObject frame;
	private LevelManager level;
	/**
	 * run compares this to the current thread, and volatile makes the null written by
	 * surfaceDestroyed visible to the loop thread.
	 */
	private volatile Thread thread;
	private SurfaceHolder holder;
	private Graphics g;
	private ArrayList<Long> score;
	private Iterator it;
	private Iterator it2;
	private StageActivity activity;

	/**
	 * Registers on the given SurfaceView's holder so that surfaceCreated starts the loop; context
	 * must be a StageActivity or the cast throws.
	 */
	public StageView(Context context, SurfaceView sv) {
		super(context);
		holder = sv.getHolder();
		holder.addCallback(this);
		holder.setFixedSize(getWidth(), getHeight());
		setFocusable(true);
		setClickable(true);
		g = new Graphics(holder, context);
		activity = (StageActivity) context;
		this.init();
	}

	/**
	 * Point gets the unscaled constants, while the scaled point_y and point_h are passed to
	 * enemys.draw.
	 */
	public void init() {
		scene = PLAY;
		point_x = (int) (POINT_X * g.getRatioWidth());
		point_y = (int) (POINT_Y * g.getRatioWidth());
		point_w = (int) (POINT_W * g.getRatioWidth());
		point_h = (int) (POINT_H * g.getRatioWidth());
		point = new Point(g, POINT_X, POINT_Y, POINT_W, POINT_H);
		level = new LevelManager(g, activity);
		adh = g.getDispHeight() / 10.0f;
		// The frame is centred horizontally and fills the height above the button strip: on a
		// display 1000 high, adh is 100, the frame is 900 high and centred at y 450.
		frame = new FrameObject(g.getDispWidth() / 2.0f, (g.getDispHeight() - adh)
				/ 2.0f, g.getDispWidth(),
				g.getDispHeight() - adh, ImageRegister.BG_STAGE);
		player = new TestObject(frame);
		player.setLife(50, 0);
		player.setSpeed(5, 5, 5, 5);
		enemys = new Enemys();
		button01=new Button01(frame,adh-10);
	}

	@Override
	public void run() {
		// The loop ends when surfaceDestroyed clears thread or a new surface starts another loop;
		// exceptions in one frame are swallowed so the loop continues.
		while (thread == Thread.currentThread()) {
			try {
				this.update();
				this.draw();
				this.scene();
			} catch (Exception e) {
			}
			// Counts frames even when update, draw or scene threw; update uses the count for life
			// regeneration.
			game_count++;
			try {
				Thread.sleep(25);
			} catch (Exception e) {
			}
		}
	}

	public void update() {

		// On frames 24, 49, 74 and so on the player gains one life, about once per 25 frames.
		if (game_count % 25 == 24) {

			player.setLife(player.getLife() + 1);
		}

		player.update(button01.downFlg,button01.downFlg2,button01.downFlg3, frame);
		enemys.update(frame, level);
		
		level.action();
		
		// 味方玉と敵の処理

		it = player.getBullet().iterator();

		TestObject2 e;
		while (it.hasNext()) {
			TestBullet b = (TestBullet) it.next();
			it2 = enemys.getEnemys().iterator();

			while (it2.hasNext()) {
				e = (TestObject2) it2.next();
				if (e.isHit(b.hit_area)) {

					e.setLife(e.getLife() - b.getPower());
					e.act_weight++;
					b.setImageId(ImageRegister.HIT);
					b.sety(b.gety() - b.geth() / 5.0f);
					point.addPoint(1);
					if (player.direction == 0) {
						e.setx(e.getx() + b.getDown());
						e.setHittableArea();
					} else {
						e.setx(e.getx() - b.getDown());
						e.setHittableArea();
					}
				}
			}
		}

		// When a bullet is inside an enemy's recognize area, there is a 50% chance per pair per
		// frame that the enemy is pushed twice getDown. Only directions 0 and 1 move it.
		it = player.getBullet().iterator();

		while (it.hasNext()) {
			TestBullet b = (TestBullet) it.next();
			it2 = enemys.getEnemys().iterator();

			while (it2.hasNext()) {
				e = (TestObject2) it2.next();
				if (e.isRecognize(b.hit_area) && Math.random() * 100 < 50) {
					if (player.direction == 0) {
						e.setx(e.getx() + b.getDown() * 2);
						e.setRecognizableArea();
					} else if (player.direction == 1) {
						e.setx(e.getx() - b.getDown() * 2);
						e.setRecognizableArea();
					}
				}
			}
		}
		
		// The first two arguments come from the enemy's direction: direction 0 gives (false, true)
		// and 1 gives (true, false). The third is true on a 15% chance while the enemy overlaps
		// the player's hit area.
		it=enemys.getEnemys().iterator();
		
		while(it.hasNext())
		{
			e=(TestObject2)it.next();
			if(e.isHit(player.hit_area)&&Math.random()*100.0<15.0)
			{
				e.update(e.direction!=0, e.direction!=1,true,frame);				
			}else
			{
				e.update(e.direction!=0, e.direction!=1,false,frame);
			}
		}
		
		// For each enemy, with a 20% chance per frame, it turns toward a player more than one
		// player width away. Only if neither player check matches does it turn at the frame
		// bounds.
		it=enemys.getEnemys().iterator();
		
		while(it.hasNext())
		{
			e=(TestObject2)it.next();
			if(Math.random()*100.0<20.0)
			{
				if(player.getx()<e.getx()-player.getw()&&e.direction==0)
				{
					e.setSpeed(0, 0, 0, 4);
					e.direction=1;
				}else if(player.getx()>e.getx()+player.getw()&&e.direction==1)
				{
					e.setSpeed(0, 0, 4, 0);
					e.direction=0;
				}
				else if(frame.getImagew()<=e.getImagew()&&e.direction==0)
				{
					e.setSpeed(0, 0, 0, 4);
					e.direction=1;
				}else if(frame.getImagex()>=e.getImagex()&&e.direction==1)
				{
					e.setSpeed(0, 0, 4, 0);
					e.direction=0;
				}
			}
		}


		// Enemy bullets hit the player like player bullets hit enemies, but the push uses the
		// player's own direction.
		it = enemys.getEnemys().iterator();

		while (it.hasNext()) {
			e = (TestObject2) it.next();

			it2 = e.getBullet().iterator();

			while (it2.hasNext()) {
				TestBullet b = (TestBullet) it2.next();
				if (player.isHit(b.hit_area)) {
					b.setImageId(ImageRegister.HIT);
					b.sety(b.gety() - b.geth() / 5.0f);

					player.setLife(player.getLife() - b.getPower());
					if (player.direction == 0) {
						player.setx(player.getx() + b.getDown());
						player.setHittableArea();
					} else {
						player.setx(player.getx() - b.getDown());
						player.setHittableArea();
					}

				}
			}
		}

		// scene() runs later in the same frame and sets END, so the record is written once.
		if (scene != END) {
			if (player.animation == 7) {

				scene = RECORD;

			}
		}
		
		level.action();

	}

	/**
	 * The screen is cleared to white first, then frame, enemies, buttons, score and level are
	 * drawn in that order, each on top of the previous.
	 */
	public void draw() {
		g.lock();

		try {
			g.drawSquare(0,
					0,
					(int) g.getDispWidth(),
					(int) g.getDispHeight(),
					Color.WHITE, true);
		}
		
		catch (Exception e) {
		}
		
		
		frame.draw(g);
		enemys.draw(g, frame,player, (int)(point_y-point_h*0.4), player.geth()*1.0f/10);
		button01.draw(g);
		point.drawPoint(point.getPoint());
		level.draw();
		g.unlock();
	}

	public void scene() {
		switch (scene) {
		case RECORD:

			SharedPreferences pref = activity
					.getSharedPreferences("preference", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();

			// Reads score0 upward, at most 100 entries, and stops at the first key missing (-1).
			// It appends this game's score, point/10, and sorts the list descending. For example,
			// stored 50 and 30 with a current 40 are written back as 50, 40, 30.
			score = new ArrayList<Long>();

			for (int i = 0; i < 100; i++) {
				try {
					if (-1 == pref.getLong("score" + i, -1)) {
						break;
					}
					long s = pref.getLong("score" + i, -1);
					score.add(s);
				} catch (Exception e) {
				}
			}

			score.add(point.getPoint() / 10);

			Collections.sort(score);
			Collections.reverse(score);

			int best;

			try {
				// Reads score0 as stored before this write, or -1 when there is none, so any
				// non-negative score is a new best.
				best = (int) pref.getLong("score" + 0, -1);
			} catch (Exception e) {
				best = 0;
			}

			editor.putBoolean("best.flag", false);
			Date date = new Date();

			// Whole days since the epoch in UTC: milliseconds divided by 86,400,000.
			long day = date.getTime() / 86400000;

			if (best < (int) (point.getPoint() / 10)) {
				editor.putInt("daily.record", (int) (point.getPoint() / 10));
				editor.putLong("daily.time", day);
				editor.putBoolean("best.flag", true);
			} else {

				// daily.flag is set only in this branch: true when there is no stored day, when
				// the day has changed, or when today's record is beaten.
				long daily_time = pref.getLong("daily.time", -1);

				editor.putBoolean("daily.flag", false);

				if (daily_time == -1) {
					editor.putBoolean("daily.flag", true);
					editor.putInt("daily.record", (int) (point.getPoint() / 10));
					editor.putLong("daily.time", day);
				} else {
					if (daily_time < day) {

						editor.putLong("daily.time", day);
						editor.putInt("daily.record", (int) (point.getPoint() / 10));
						editor.putBoolean("daily.flag", true);
					}

					if (daily_time == day) {
						int daily_record = pref.getInt("daily.record", (int) (point.getPoint() / 10));

						if (daily_record < (int) (point.getPoint() / 10)) {
							editor.putInt("daily.record", (int) (point.getPoint() / 10));
							editor.putBoolean("daily.flag", true);
						}
					}
				}
			}

			for (int i = 0; i < score.size(); i++) {
				editor.putLong("score" + i, score.get(i));
			}

			editor.putLong("score.current", point.getPoint() / 10);

			// commit writes synchronously before END makes the next frame call finish.
			editor.putInt("scene", RECORD);

			editor.commit();

			scene = END;

			break;

		case END:
			activity.finish();
			break;
		default:
		}
	}

	/**
	 * Acts only during PLAY and always returns false. X is split into thirds of getImagew. For
	 * example, with 900 the boundaries are at 300 and 600, so x 450 sets downFlg2, and exactly 300
	 * matches no third and leaves the flags unchanged.
	 */
	public boolean touchEvent(MotionEvent event) {
		boolean touch = false;

		switch (scene) {
		
		
		case PLAY:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				
				if (button01.getImagey()<event.getY()&&event.getY()<button01.getImageh()) {
					
					if (button01.getImagex()<event.getX()&&event.getX()<button01.getImagew()/3.0f) {
						button01.downFlg=true;
						button01.downFlg2=false;
						button01.downFlg3=false;
					}else if(button01.getImagew()/3.0f<event.getX()&&event.getX()<button01.getImagew()*2.0f/3.0f)
					{
						button01.downFlg=false;
						button01.downFlg2=true;
						button01.downFlg3=false;
					}else if(button01.getImagew()*2.0f/3.0f<event.getX()&&event.getX()<button01.getImagew())
					{
						button01.downFlg=false;
						button01.downFlg2=false;
						button01.downFlg3=true;
					}
				}
				
				break;
			// Repeats the down test so that sliding a finger switches buttons; leaving the strip
			// keeps the last flags.
			case MotionEvent.ACTION_MOVE:
				
				if (button01.getImagey()<event.getY()&&event.getY()<button01.getImageh()) {
					
					if (button01.getImagex()<event.getX()&&event.getX()<button01.getImagew()/3.0f) {
						button01.downFlg=true;
						button01.downFlg2=false;
						button01.downFlg3=false;
					}else if(button01.getImagew()/3.0f<event.getX()&&event.getX()<button01.getImagew()*2.0f/3.0f)
					{
						button01.downFlg=false;
						button01.downFlg2=true;
						button01.downFlg3=false;
					}else if(button01.getImagew()*2.0f/3.0f<event.getX()&&event.getX()<button01.getImagew())
					{
						button01.downFlg=false;
						button01.downFlg2=false;
						button01.downFlg3=true;
					}
				}
				
				break;
			// Lifting the finger clears all flags, CANCEL leaves them as they are, and any other
			// action clears them.
			case MotionEvent.ACTION_UP:
				
				button01.downFlg=false;
				button01.downFlg2=false;
				button01.downFlg3=false;
				
				break;
			case MotionEvent.ACTION_CANCEL:
				break;
			default:
				button01.downFlg=false;
				button01.downFlg2=false;
				button01.downFlg3=false;
			}

			break;
		default:
		}
		return touch;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new thread per surface; any earlier loop exits because thread no longer equals it.
		thread = new Thread(this);
		thread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The loop ends after its current frame; this method does not wait for it.
		thread = null;
	}

}
