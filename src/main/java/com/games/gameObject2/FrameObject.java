package com.games.gameObject2;

/**
 * The play field; with image id ImageRegister.BG_STAGE it draws the stage background.
 */
public class FrameObject extends GameObject {
	/**
	 * Passes straight to GameObject, which holds the frame's centre, size and image.
	 */
	public FrameObject(float x,float y,float w,float h,int id){
		super(x,y,w,h,id);
	}
}
