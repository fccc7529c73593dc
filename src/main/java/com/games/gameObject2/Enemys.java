/*
 * Keeps the list of enemies. It spawns new ones at random beyond the field's sides up to a cap,
 * removes dead ones and awards experience for them. It draws them around the player so that
 * whichever has the lower bottom edge covers the other.
 */
package com.games.gameObject2;

import com.beldavan.stage.Graphics;
import com.beldavan.stage.LevelManager;

import java.util.ArrayList;
import java.util.Iterator;

public class Enemys {
	/**
	 * Static, so every instance shares one list and each new Enemys replaces it.
	 */
	private  static ArrayList<TestObject2> enemys;
	private static final int MAX_IN_FRAME_ENEMYS = 30;
	private int in_frame_enemys;
	private Iterator it;
	
	
	public Enemys(){
		enemys = new ArrayList<TestObject2>();
		in_frame_enemys = 2;
	}
	
	public void update(GameObject field,LevelManager level){
		set(field);
		it = enemys.iterator();
		while(it.hasNext()){
			TestObject2 e = (TestObject2)it.next();
			
			// Removal goes through the iterator so the list can shrink during the loop; each
			// removed enemy adds 1 experience.
			if(e.getLife() <= 0 && e.getw() <= 1){
				level.addExp(1);
				it.remove();
			}
		}
	}
	
	public void set(GameObject field){
		if(in_frame_enemys > MAX_IN_FRAME_ENEMYS){
			in_frame_enemys = MAX_IN_FRAME_ENEMYS;
		}
		
		if(enemys.size() < in_frame_enemys){
			// While the list is below the cap, each call has a 10% chance to add one enemy. Half
			// of them enter beyond the left edge and half beyond the right, and each has its y
			// nudged 2 up or down.
			if(Math.random() * 100 < 10){
				TestObject2 e = new TestObject2(field);
				e.setLife(20,0);
				if(Math.random() * 100 < 50){
					e.setx(field.getImagex() - e.getImagew());
					e.setSpeed(0, 0, 4, 0);
				}else{
					e.setx(field.getImagew() + e.getImagew());
					e.setSpeed(0, 0, 0, 4);
				}
				e.setHittableArea();
				if(Math.random() * 100 < 50){
					e.sety(e.gety() + 2);
				}else{
					e.sety(e.gety() - 2);
				}
				
				enemys.add(e);
			}
		}
	}
	public void draw(Graphics g,GameObject frame,TestObject p,int life_y,float mh){
		it = enemys.iterator();
		while(it.hasNext()){
			TestObject2 e = (TestObject2)it.next();
			// Enemies whose bottom edge is above the player's are drawn before the player and the
			// rest after, so the one lower on screen overlaps.
			if(p.getImageh() > e.getImageh()){
				e.draw(g,frame);
			}
			
		}
		
		p.setImageId();
		p.draw(g);
		p.life.setxywh(frame.getx() - frame.getw() / 4f,life_y , frame.getw() * 0.4f, 3f * mh / 2f);
		p.life.draw(g);
		
		p.drawBullet(g);
		
		it = enemys.iterator();
		while(it.hasNext()){
			TestObject2 e = (TestObject2)it.next();
			if(p.getImageh() <= e.getImageh()){
				e.draw(g,frame);
			}
		}
	}
	
		public ArrayList<TestObject2> getEnemys(){
			return enemys;			
		}
		
		public int getEnemyNumber(){
			return enemys.size();
		}
		
		/**
		 * The value is not clamped here: 50 is stored and returned as 50 and is cut to 30 on the
		 * next set call.
		 */
		public int setInFrameEnemys(int n){
			in_frame_enemys = n;
			return in_frame_enemys;
		}
}
