package com.games.gameObject2;

import com.beldavan.stage.Graphics;

/**
 * A rectangle held by its centre and size, drawn with one ImageRegister image. getImagex() and
 * getImagey() are the left and top edges; getImagew() and getImageh() are the right and bottom
 * edges, not sizes.
 */
public class GameObject {
	private float x,y,w,h;
	private int image_id;

	/**
	 * With this constructor image_id stays 0 until setImageId().
	 */
	public GameObject(float x,float y,float w,float h){
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}
	public GameObject(float x,float y,float w,float h,int id){
		this(x,y,w,h);
		image_id = id;
	}
	public float getx(){
		return x;
	}
	public float gety(){
		return y;
	}
	public float getw(){
		return w;
	}
	public float geth(){
		return h;
	}
	public void setx(float x){
		this.x = x;
	}
	public void sety(float y){
		this.y = y;
	}
	public void setw(float w){
		this.w = w;
	}
	public void seth(float h){
		this.h = h;
	}
	public float getImagex(){
		// A centre x of 240 and width of 480 give a left edge of 0 here and a right edge of 480
		// from getImagew().
		return x - w / 2f;
	}
	public float getImagey(){
		return y - h / 2f;
	}
	public float getImagew(){
		return x + w / 2f;
	}
	public float getImageh(){
		return y + h / 2f;
	}
	/**
	 * The width times a / b, e.g. getWidthMul(2,6) is a third of the width.
	 */
	public float getWidthMul(int a,int b){
		return w * a / b;
	}
	public float getHeightMul(int a,int b){
		return h * a / b;
	}
	public void setImageId(int id){
		image_id = id;
	}
	public int getImageId(){
		return image_id;
	}
	public void draw(Graphics g){
		// Draws from the left and top edges with w and h as sizes. Each value is cut to int, not
		// rounded.
		g.drawImage(image_id,(int)getImagex(),(int)getImagey(),(int)w,(int)h);
	}
}
