/*
 * Gives a GameObject one speed for each direction and shifts its centre by them in move(). The y
 * axis grows downward, so up subtracts up_speed.
 */
package com.games.gameObject2;

/**
 * A GameObject with a speed for each direction; move() steps by those speeds with no frame.
 */
public class MoveObject extends GameObject {
	private float up_speed,down_speed,right_speed,left_speed;

	public MoveObject(float x,float y,float w,float h){
		super(x,y,w,h);
	}
	public MoveObject(float x,float y,float w,float h,int id){
		super(x,y,w,h,id);
	}
	public void setSpeed(float up,float down,float right,float left){
		up_speed = up;
		down_speed = down;
		right_speed = right;
		left_speed = left;
	}
	public float getUpSpeed(){
		return up_speed;
	}
	public float getDownSpeed(){
		return down_speed;
	}
	public float getRightSpeed(){
		return right_speed;
	}
	public float getLeftSpeed(){
		return left_speed;
	}
	/**
	 * Each flag is applied on its own, so up and down held together move y by down_speed minus
	 * up_speed. For example, speeds 3 and 5 give +2.
	 */
	public void move(boolean up,boolean down,boolean right,boolean left){
		if(up){
			sety(gety() - up_speed);
		}
		if(down){
			sety(gety() + down_speed);
		}
		if(right){
			setx(getx() + right_speed);
		}
		if(left){
			setx(getx() - left_speed);
		}
	}
}
