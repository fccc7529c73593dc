/*
 * Draws a three-part control bar along the bottom of a frame. The parts are labelled Left, Right
 * and Attack, and each is shown gray when its flag is false and bluish when it is true. The
 * constructor takes its x and width from the frame and centres the bar's height on the frame's
 * bottom edge. Callers set the three public flags, either directly or through the setters or
 * setAllFlg, and draw reads them each time it paints. draw treats getImagex/getImagey as the left
 * and top edges and getImagew/getImageh as the right and bottom edges, which is how
 * Canvas.drawRect takes its arguments.
 */
package com.games.gameObject2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.beldavan.stage.Graphics;

public class Button01 extends GameObject{
	/**
	 * Pressed state of the left "Left" segment; downFlg2 drives the middle "Right" segment and
	 * downFlg3 the right "Attack" segment.
	 */
	public boolean downFlg = false;
	public boolean downFlg2 = false;
	public boolean downFlg3 = false;
	public Button01(GameObject frame,float h){
		// The bar's y is frame.getImageh() - h/2, so it straddles the frame's bottom edge: with a
		// frame bottom of 800 and h = 90, y is 755.
		super(frame.getx(),frame.getImageh() - h / 2f,frame.getw(),h);
	}
	
	public void setDownFlg(boolean b){
		downFlg = b;
	}
	public boolean getDownFlg(){
		return downFlg;
	}
	
	public void setDownFlg2(boolean b){
		downFlg2 = b;
	}
	public boolean getDownFlg2(){
		return downFlg2;
	}
	
	public void setDownFlg3(boolean b){
		downFlg3 = b;
	}
	public boolean getDownFlg3(){
		return downFlg3;
	}
	
	/**
	 * Sets all three segment flags to one value, so passing false shows every segment released.
	 */
	public void setAllFlg(boolean b){
		setDownFlg(b);
		setDownFlg2(b);
		setDownFlg3(b);
	}
	
	public void draw(Graphics g){
		Paint paint = new Paint();
		Canvas canvas = g.canvas;
		
		
		// Each segment is three bands of height h/3 with tops at getImagey(), getImagey()+h/3 and
		// getImagey()+2h/3, and each band is darker than the one above; with h = 90 every band is
		// 30 px tall.
		if(!downFlg){
			paint.setColor(Color.argb(255, 200, 200, 200));
			canvas.drawRect(getImagex(), getImagey(),getImagew() / 3f, getImageh() - geth()*2f/3f, paint);
			paint.setColor(Color.argb(255, 170, 170, 170));
			canvas.drawRect(getImagex(), getImagey()+geth()/3f,getImagew() / 3f, getImageh() - geth()/3f, paint);
			paint.setColor(Color.argb(255, 150, 150, 150));
			canvas.drawRect(getImagex(), getImagey()+geth()*2f/3f,getImagew() / 3f, getImageh(), paint);
		}else{
			paint.setColor(Color.argb(255, 180, 180, 255));
			canvas.drawRect(getImagex(), getImagey(),getImagew() / 3f, getImageh() - geth()*2f/3f, paint);
			paint.setColor(Color.argb(255, 150, 150, 255));
			canvas.drawRect(getImagex(), getImagey()+geth()/3f,getImagew() / 3f, getImageh() - geth()/3f, paint);
			paint.setColor(Color.argb(255, 130, 130, 255));
			canvas.drawRect(getImagex(), getImagey()+geth()*2f/3f,getImagew() / 3f, getImageh(), paint);
		}
		
		// The segment boundaries are thirds of the right-edge coordinate: with getImagew() = 900
		// the dividers fall at x = 300 and 600.
		if(!downFlg2){
			paint.setColor(Color.argb(255, 200, 200, 200));
			canvas.drawRect(getImagew() / 3f, getImagey(),getImagew() * 2f / 3f, getImageh() - geth()*2f/3f, paint);
			paint.setColor(Color.argb(255, 170, 170, 170));
			canvas.drawRect(getImagew() / 3f, getImagey()+geth()/3f,getImagew() * 2f / 3f, getImageh() - geth()/3f, paint);
			paint.setColor(Color.argb(255, 150, 150, 150));
			canvas.drawRect(getImagew() / 3f, getImagey()+geth()*2f/3f,getImagew() * 2f / 3f, getImageh(), paint);
		}else{
			paint.setColor(Color.argb(255, 180, 180, 255));
			canvas.drawRect(getImagew() / 3f, getImagey(),getImagew() * 2f / 3f, getImageh() - geth()*2f/3f, paint);
			paint.setColor(Color.argb(255, 150, 150, 255));
			canvas.drawRect(getImagew() / 3f, getImagey()+geth()/3f,getImagew() * 2f / 3f, getImageh() - geth()/3f, paint);
			paint.setColor(Color.argb(255, 130, 130, 255));
			canvas.drawRect(getImagew() / 3f, getImagey()+geth()*2f/3f,getImagew() * 2f / 3f, getImageh(), paint);
		}
		
		if(!downFlg3){
			paint.setColor(Color.argb(255, 200, 200, 200));
			canvas.drawRect(getImagew() * 2f / 3f, getImagey(),getImagew(), getImageh() - geth()*2f/3f, paint);
			paint.setColor(Color.argb(255, 170, 170, 170));
			canvas.drawRect(getImagew() * 2f / 3f, getImagey()+geth()/3f,getImagew(), getImageh() - geth()/3f, paint);
			paint.setColor(Color.argb(255, 150, 150, 150));
			canvas.drawRect(getImagew() * 2f / 3f, getImagey()+geth()*2f/3f,getImagew(), getImageh(), paint);
		}else{
			paint.setColor(Color.argb(255, 180, 180, 255));
			canvas.drawRect(getImagew() * 2f / 3f, getImagey(),getImagew(), getImageh() - geth()*2f/3f, paint);
			paint.setColor(Color.argb(255, 150, 150, 255));
			canvas.drawRect(getImagew() * 2f / 3f, getImagey()+geth()/3f,getImagew(), getImageh() - geth()/3f, paint);
			paint.setColor(Color.argb(255, 130, 130, 255));
			canvas.drawRect(getImagew() * 2f / 3f, getImagey()+geth()*2f/3f,getImagew(), getImageh(), paint);
		}
		
		// Each of the four dividers gets a dark gray line one pixel to each side and a black line
		// on it, so it reads as an edge three pixels wide.
		paint.setColor(Color.argb(255, 100, 100, 100));
		canvas.drawLine(getImagex()-1, getImagey(),getImagex() - 1, getImageh(), paint);
		canvas.drawLine(getImagew() / 3f - 1, getImagey(),getImagew() / 3f - 1, getImageh(), paint);
		canvas.drawLine(getImagew() * 2f / 3f - 1, getImagey(),getImagew() * 2f / 3f - 1, getImageh(), paint);
		canvas.drawLine(getImagew()- 1, getImagey(),getImagew() - 1, getImageh(), paint);
		
		canvas.drawLine(getImagex()+1, getImagey(),getImagex() + 1, getImageh(), paint);
		canvas.drawLine(getImagew() / 3f + 1, getImagey(),getImagew() / 3f + 1, getImageh(), paint);
		canvas.drawLine(getImagew() * 2f / 3f + 1, getImagey(),getImagew() * 2f / 3f + 1, getImageh(), paint);
		canvas.drawLine(getImagew()+ 1, getImagey(),getImagew() + 1, getImageh(), paint);
		
		paint.setColor(Color.argb(255, 0, 0, 0));
		canvas.drawLine(getImagex(), getImagey(),getImagex(), getImageh(), paint);
		canvas.drawLine(getImagew() / 3f, getImagey(),getImagew() / 3f, getImageh(), paint);
		canvas.drawLine(getImagew() * 2f / 3f, getImagey(),getImagew() * 2f / 3f, getImageh(), paint);
		canvas.drawLine(getImagew(), getImagey(),getImagew(), getImageh(), paint);
		
		// Label text size is half the bar height; labels are centred at 1/6, 3/6 and 5/6 of
		// getw(), with the baseline a third of the height above the bottom edge.
		paint.setTextSize(geth() * 5f / 10f);
		paint.setColor(Color.argb(255, 0, 0, 0));
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("Left", getw() * 1f / 6f , getImageh() - geth()/ 3f , paint);
		canvas.drawText("Right", getw() * 3f / 6f , getImageh() - geth() / 3f , paint);
		canvas.drawText("Attack", getw() * 5f / 6f , getImageh() - geth() / 3f , paint);
	}
}
