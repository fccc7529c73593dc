package com.games.gameObject2;

import android.graphics.Point;

/**
 * Moving bullet with life, power and down counters and a circular hit area that its isHit methods
 * delegate to.
 */
public class TestBullet extends MoveObject implements Hittable{
	private int life,power,down;
	/**
	 * Set up after the super constructor returns, with radius min(w, h); the constructor then
	 * resets the radius to half that.
	 */
	public CircleHitArea hit_area = new CircleHitArea(getx(),gety(),Math.min(getw(),geth()));
	
	public TestBullet(float x,float y,float w,float h){
		super(x,y,w,h);
		setHittableArea();
	}
	
	public int getLife(){
		return life;
	}
	public void setLife(int l){
		life = l;
	}
	public int getPower(){
		return power;
	}
	public void setPower(int p){
		power = p;
	}
	public int getDown(){
		return down;
	}
	public void setDown(int d){
		down = d;
	}
	/**
	 * Call this after moving the bullet so the hit circle follows it.
	 */
	public void setHittableArea(){
		hit_area.setx(getx());
		hit_area.sety(gety());
		hit_area.setHitr(Math.min(getw() / 2f, geth() / 2f));
	}
	public boolean isHit(Point p){
		return hit_area.isHit(p);
	}
	public boolean isHit(CircleHitArea ps){
		return hit_area.isHit(ps);
	}
	public boolean isHit(LineHitArea ps){
		return hit_area.isHit(ps);
	}
	public boolean isHit(PolygonHitArea ps){
		return hit_area.isHit(ps);
	}
}
