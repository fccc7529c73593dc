/*
 * Loads every game image from the app's resources into one Drawable array that is indexed by the
 * int constants below. Graphics keeps the array it gets from getImage and draws by these indexes.
 * Point adds a digit to LOGO_0 to pick a number glyph. The class is a view only so that it can
 * reach the app's Resources through the context it is built with.
 */
package com.beldavan.stage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.SurfaceView;

import com.beldavan.samuraifighters.R;

public class ImageRegister extends SurfaceView{

	/**
	 * Each constant is both a slot in the array and the name callers draw with, so no two
	 * constants may share a value.
	 */
	public static final int BG_STAGE    = 0;
	public static final int GAUGE       = 1;
	public static final int METER       = 2;
	public static final int METER_BACK  = 3;
	public static final int LOGO_LEVEL  = 4;
	public static final int LOGO_LEVELUP= 5;

	/**
	 * LOGO_0 to LOGO_9 must stay consecutive and in digit order, because Point computes LOGO_0
	 * plus a digit. For example, digit 7 gives 6 + 7 = 13, which is LOGO_7.
	 */
	public static final int LOGO_0      = 6;	
	public static final int LOGO_1      = 7;
	public static final int LOGO_2      = 8;
	public static final int LOGO_3      = 9;
	public static final int LOGO_4      = 10;
	public static final int LOGO_5      = 11;
	public static final int LOGO_6      = 12;
	public static final int LOGO_7      = 13;
	public static final int LOGO_8      = 14;
	public static final int LOGO_9      = 15;

	/**
	 * LEVEL_0 to LEVEL_9 are consecutive in the same way, so they can also be offset by a digit.
	 */
	public static final int LEVEL_0     = 16;	
	public static final int LEVEL_1     = 17;
	public static final int LEVEL_2     = 18;
	public static final int LEVEL_3     = 19;
	public static final int LEVEL_4     = 20;
	public static final int LEVEL_5     = 21;
	public static final int LEVEL_6     = 22;
	public static final int LEVEL_7     = 23;
	public static final int LEVEL_8     = 24;
	public static final int LEVEL_9     = 25;

	/**
	 * The ten PLAYER indexes map in order to stick01 to stick05 and then to stick01b to stick05b.
	 */
	public static final int PLAYER_000  = 26;
	public static final int PLAYER_001  = 27;
	public static final int PLAYER_010  = 28;
	public static final int PLAYER_011  = 29;
	public static final int PLAYER_012  = 30;
	public static final int PLAYER_100  = 31;
	public static final int PLAYER_101  = 32;
	public static final int PLAYER_110  = 33;
	public static final int PLAYER_111  = 34;
	public static final int PLAYER_112  = 35;

	/**
	 * The ENEMY indexes follow the same pattern with teki01 to teki05 and teki01b to teki05b.
	 */
	public static final int ENEMY_000   = 36;	
	public static final int ENEMY_001   = 37;
	public static final int ENEMY_010   = 38;
	public static final int ENEMY_011   = 39;
	public static final int ENEMY_012   = 40;
	public static final int ENEMY_100   = 41;
	public static final int ENEMY_101   = 42;
	public static final int ENEMY_110   = 43;
	public static final int ENEMY_111   = 44;
	public static final int ENEMY_112   = 45;

	public static final int SHOT_R = 46;
	public static final int SHOT_L = 47;
	public static final int SHOT_RB = 48;
	public static final int SHOT_LB = 49;

	public static final int HIT = 50;

	public static final int BUTTON_LEFT = 51;
	public static final int BUTTON_LEFT_ON = 52;
	public static final int BUTTON_RIGHT = 53;
	public static final int BUTTON_RIGHT_ON = 54;

	public static final int EXPLOSION = 55;

	/**
	 * This is the array length and is one past the last index. A new image needs a new constant
	 * below it, a larger MAX and an assignment in getImage.
	 */
	public static final int MAX         = 56;

	/**
	 * The context must be valid, because getImage reads its Resources through this view.
	 */
	public ImageRegister(Context context) {
		super(context);
	}

	/**
	 * Each call decodes a new set of Drawables from the resources. Graphics calls it once, in its
	 * constructor.
	 */
	public Drawable[] getImage(){
		Resources r = this.getResources();
		// Any slot left unassigned stays null, and fade in Graphics visits every slot, so all MAX
		// slots must be filled.
		Drawable[] image = new Drawable[MAX];
		image[BG_STAGE]     = r.getDrawable(R.drawable.bg_result);
		image[GAUGE]        = r.getDrawable(R.drawable.gauge);
		image[METER]        = r.getDrawable(R.drawable.meter);
		image[METER_BACK]   = r.getDrawable(R.drawable.meter_back);
		image[LOGO_LEVEL]   = r.getDrawable(R.drawable.logo_level);
		image[LOGO_LEVELUP] = r.getDrawable(R.drawable.logo_levelup);
		image[LOGO_0]       = r.getDrawable(R.drawable.logo_0);	
		image[LOGO_1]       = r.getDrawable(R.drawable.logo_1);
		image[LOGO_2]       = r.getDrawable(R.drawable.logo_2);
		image[LOGO_3]       = r.getDrawable(R.drawable.logo_3);
		image[LOGO_4]       = r.getDrawable(R.drawable.logo_4);
		image[LOGO_5]       = r.getDrawable(R.drawable.logo_5);
		image[LOGO_6]       = r.getDrawable(R.drawable.logo_6);	
		image[LOGO_7]       = r.getDrawable(R.drawable.logo_7);
		image[LOGO_8]       = r.getDrawable(R.drawable.logo_8);
		image[LOGO_9]       = r.getDrawable(R.drawable.logo_9);
		image[LEVEL_0]      = r.getDrawable(R.drawable.level_0);	
		image[LEVEL_1]      = r.getDrawable(R.drawable.level_1);
		image[LEVEL_2]      = r.getDrawable(R.drawable.level_2);
		image[LEVEL_3]      = r.getDrawable(R.drawable.level_3);
		image[LEVEL_4]      = r.getDrawable(R.drawable.level_4);
		image[LEVEL_5]      = r.getDrawable(R.drawable.level_5);
		image[LEVEL_6]      = r.getDrawable(R.drawable.level_6);	
		image[LEVEL_7]      = r.getDrawable(R.drawable.level_7);
		image[LEVEL_8]      = r.getDrawable(R.drawable.level_8);
		image[LEVEL_9]      = r.getDrawable(R.drawable.level_9);
		image[PLAYER_000]   = r.getDrawable(R.drawable.stick01);
		image[PLAYER_001]   = r.getDrawable(R.drawable.stick02);
		image[PLAYER_010]   = r.getDrawable(R.drawable.stick03);
		image[PLAYER_011]   = r.getDrawable(R.drawable.stick04);
		image[PLAYER_012]   = r.getDrawable(R.drawable.stick05);
		image[PLAYER_100]   = r.getDrawable(R.drawable.stick01b);
		image[PLAYER_101]   = r.getDrawable(R.drawable.stick02b);
		image[PLAYER_110]   = r.getDrawable(R.drawable.stick03b);
		image[PLAYER_111]   = r.getDrawable(R.drawable.stick04b);
		image[PLAYER_112]   = r.getDrawable(R.drawable.stick05b);
		image[ENEMY_000]    = r.getDrawable(R.drawable.teki01);
		image[ENEMY_001]    = r.getDrawable(R.drawable.teki02);
		image[ENEMY_010]    = r.getDrawable(R.drawable.teki03);
		image[ENEMY_011]    = r.getDrawable(R.drawable.teki04);
		image[ENEMY_012]    = r.getDrawable(R.drawable.teki05);
		image[ENEMY_100]    = r.getDrawable(R.drawable.teki01b);
		image[ENEMY_101]    = r.getDrawable(R.drawable.teki02b);
		image[ENEMY_110]    = r.getDrawable(R.drawable.teki03b);
		image[ENEMY_111]    = r.getDrawable(R.drawable.teki04b);
		image[ENEMY_112]    = r.getDrawable(R.drawable.teki05b);
		image[SHOT_R]       = r.getDrawable(R.drawable.shotr);
		image[SHOT_L]       = r.getDrawable(R.drawable.shotl);
		image[SHOT_RB]      = r.getDrawable(R.drawable.shotrb);
		image[SHOT_LB]      = r.getDrawable(R.drawable.shotlb);
		image[HIT]          = r.getDrawable(R.drawable.hit);
		image[BUTTON_LEFT]  = r.getDrawable(R.drawable.button_left);
		image[BUTTON_LEFT_ON]  = r.getDrawable(R.drawable.button_left_on);
		image[BUTTON_RIGHT]  = r.getDrawable(R.drawable.button_right);
		image[BUTTON_RIGHT_ON]  = r.getDrawable(R.drawable.button_right_on);
		image[EXPLOSION]  = r.getDrawable(R.drawable.explosion);

		// The caller owns the filled array from here on.
		return image;
	}

	public void setImage(){

	}
}
