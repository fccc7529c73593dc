package com.beldavan.stage;

/**
 * Counts experience, raises the level one step for every EXP_STEP experience and draws the level
 * with the level logos at positions scaled to the display.
 */
public class LevelManager {
	public static final int EXP_STEP = 5;
	/**
	 * StageView calls action() twice in each update, so the sign stays about 40 frames, a second.
	 */
	public static final int LEVELUP_TIME = 80;
	public static final int LEVEL_X = 24;
	public static final int LEVEL_Y = 40;
	public static final int LEVEL_W = 90;
	public static final int LEVEL_H = 30;
	public static final int DIGIT_W = 20;
	public static final int LEVELUP_X = 40;
	public static final int LEVELUP_Y = 300;
	public static final int LEVELUP_W = 400;
	public static final int LEVELUP_H = 80;

	private Graphics g;
	private int exp = 0;
	private int level = 1;
	private int levelup_count = 0;

	public LevelManager(Graphics g,StageActivity activity){
		this.g = g;
	}

	public void addExp(int exp){
		this.exp += exp;
	}

	/**
	 * Level n is left once the experience reaches n * EXP_STEP.
	 */
	public void action(){
		// This counts down before any raise, so a raise in this call leaves the count at full
		// LEVELUP_TIME.
		if(levelup_count > 0){
			levelup_count--;
		}
		// A loop, not an if, so one large gain can pass several levels in one call. At level 2,
		// exp 15 passes 10 and then 15 and lands on 4. Each raise restarts the sign's full
		// LEVELUP_TIME.
		while(exp >= level * EXP_STEP){
			level++;
			levelup_count = LEVELUP_TIME;
		}
	}

	/**
	 * The level's digits follow LOGO_LEVEL from left to right, each drawn as LEVEL_0 + digit.
	 */
	public void draw(){
		float rw = g.getRatioWidth();
		float rh = g.getRatioHeight();
		g.drawImage(ImageRegister.LOGO_LEVEL, (int)(LEVEL_X * rw), (int)(LEVEL_Y * rh), (int)(LEVEL_W * rw), (int)(LEVEL_H * rh));
		String s = String.valueOf(level);
		for(int i = 0 ; i < s.length() ; i++){
			// Each digit cell is DIGIT_W wide and starts right of the logo. On the reference
			// scale, level 12 puts 1 at x 114 and 2 at x 134.
			g.drawImage(ImageRegister.LEVEL_0 + (s.charAt(i) - '0'), (int)((LEVEL_X + LEVEL_W + DIGIT_W * i) * rw),
					(int)(LEVEL_Y * rh), (int)(DIGIT_W * rw), (int)(LEVEL_H * rh));
		}
		if(levelup_count > 0){
			g.drawImage(ImageRegister.LOGO_LEVELUP, (int)(LEVELUP_X * rw), (int)(LEVELUP_Y * rh), (int)(LEVELUP_W * rw), (int)(LEVELUP_H * rh));
		}
	}
}
