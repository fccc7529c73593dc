package com.games.gameObject2;

import com.beldavan.stage.Graphics;
import com.beldavan.stage.ImageRegister;

/**
 * A bar that holds a point between min and max and draws the filled share from the left.
 */
public class MeterObject extends GameObject {
	private float max_point,min_point,default_point,point;

	public MeterObject(float x,float y,float w,float h,float max,float min,float point){
		super(x,y,w,h);
		max_point = max;
		min_point = min;
		default_point = point;
		setPoint(point);
	}
	public void setxywh(float x,float y,float w,float h){
		setx(x);
		sety(y);
		setw(w);
		seth(h);
	}
	public float getPoint(){
		return point;
	}
	/**
	 * The point is kept between min and max, so the bar never passes either end.
	 */
	public void setPoint(float p){
		// The constructor also passes through here, so a starting point outside min and max is
		// pulled in too.
		point = Math.max(min_point,Math.min(max_point,p));
	}
	/**
	 * This does not re-clamp the current point; only the next setPoint() does.
	 */
	public void setMaxPoint(float max){
		max_point = max;
	}
	public void setMinPoint(float min){
		min_point = min;
	}
	public void setDefaultPoint(float p){
		default_point = p;
	}
	public void draw(Graphics g){
		g.drawImage(ImageRegister.METER_BACK,(int)getImagex(),(int)getImagey(),(int)getw(),(int)geth());
		// The fill width is w * (point - min) / (max - min). A width of 100 with min 0, max 50 and
		// point 25 gives 50.
		g.drawImage(ImageRegister.METER,(int)getImagex(),(int)getImagey(),
				(int)(getw() * (point - min_point) / (max_point - min_point)),(int)geth());
	}
}
