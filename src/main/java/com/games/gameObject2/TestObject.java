/*
 * Runs a game character as a state machine paced by countdowns. Each update sets a facing. Only
 * once act_weight has run down does it step between walking frames, attack wind-up, a three-stage
 * attack chain, DOWN and DEAD, and then move and re-centre its hit and recognition circles. A
 * second countdown, attack_deff, makes setBullet spawn a bullet whose stats depend on the stage.
 * moveBullet ages, moves and culls the bullets on every update. One update overload takes input
 * flags; the other steers from the object's own speeds with a one-in-a-hundred attack chance. draw
 * turns the state left by update into a PLAYER_ sprite, then draws a life meter and the bullets.
 */
package com.games.gameObject2;

import android.graphics.Point;

import com.beldavan.stage.Graphics;
import com.beldavan.stage.ImageRegister;

import java.util.ArrayList;
import java.util.Iterator;

public class TestObject extends InFrameObject implements Hittable,Recognizable{

	private static final int WALK1=0,WALK2=1,PRE_ATTACK=2,ATTACK1=3,ATTACK2=4,ATTACK3=5,DOWN=6,DEAD=7;
	private static final int RIGHT=0,LEFT=1;
	public int direction=0;
	public int animation=0;//WALK1,WALK2,PRE_ATTACK,ATTACK1,ATTACK2,ATTACK3
	/**
	 * Calls left before the next state transition. The transition call itself decrements it, so a
	 * state entered with weight w lasts w calls. The initial 2 delays the first transition to the
	 * third update.
	 */
	private int act_weight=2;
	/**
	 * Shot countdown: setBullet fires on the call where it equals 1. It keeps falling afterwards,
	 * so each assignment yields at most one shot.
	 */
	private int attack_deff=0;
	public CircleHitArea hit_area=new CircleHitArea(getx(),gety(),Math.min(getw(), geth())*1/3);
	public CircleHitArea rec_area;
	MeterObject life;
	private ArrayList<TestBullet>bullets;
	private MeterObject charge;
	private Iterator it;
	private float mh;

	public TestObject(GameObject frame){
		super(frame.getx(),frame.getImageh()*12/20,frame.getWidthMul(2,6),frame.getWidthMul(2,7));

		// hit_area already exists from its initialiser, but rec_area is only created on the next
		// line, so setRecognizableArea must not be called before it.
		setHittableArea();
		rec_area=new CircleHitArea(getx(),gety(),Math.min(getw(), geth())*2);
		mh=geth()*1/10;
		life=new MeterObject(getx(),getImageh()-mh,getw(),mh,5,0,5);
		bullets=new ArrayList<TestBullet>();
		charge=new MeterObject(getx(),getImageh()+mh+2,getw(),mh,5,0,0);
		setImageId();
	}

	public void update(boolean left,boolean right,boolean attack,GameObject frame){//状態変化はここ

		if(right){
			direction=RIGHT;
		}else if(left){
			direction=LEFT;
		}


		if(act_weight<=0){
			switch(animation){
			// With neither attack nor a direction the state is held and act_weight keeps falling
			// below zero, so the next input acts on that very call. While a direction is held,
			// walking flips WALK1/WALK2 every call.
			case WALK1:
				if(attack){
					animation=PRE_ATTACK;
					act_weight=1;
				}else if(left||right){
					animation=WALK2;
					act_weight=1;
				}
				break;
			case WALK2:
				if(attack){
					animation=PRE_ATTACK;
					act_weight=2;
				}else if(left||right){
					animation=WALK1;
					act_weight=1;
				}
				break;
			// attack_deff 2 is decremented to 1 later in this same call, so the ATTACK1 shot
			// leaves at once.
			case PRE_ATTACK:
				animation=ATTACK1;
				act_weight=2;
				attack_deff=2;
				break;
			case ATTACK1:
				if(attack){
					animation=ATTACK2;
					act_weight=3;
					attack_deff=3;
				}else{
					animation=WALK1;
					act_weight=1;
				}
				break;
			// ATTACK3's attack_deff of 4 ticks through 3 and 2 and fires on the second call after
			// entry. ATTACK2's 3 fires one call after entry.
			case ATTACK2:
				if(attack){
					animation=ATTACK3;
					act_weight=4;
					attack_deff=4;
				}else{
					animation=WALK2;
					act_weight=1;
				}
				break;
			case ATTACK3:
				animation=WALK1;
				act_weight=1;
				break;
			case DOWN:
				animation=WALK2;
				act_weight=10;
				break;
			default:
				break;
			}
			move(true,true,right,left,frame);
			setHittableArea();
			setRecognizableArea();

		}
		act_weight--;
		attack_deff--;
		if(attack_deff==1)setBullet();

		moveBullet(frame);
		// Width halves and height drops by half the new width, then the block below squares the
		// body. Example 40x48: the death call squares it to 40x40, the next call gives 20x30 and
		// squares it to 20x20, then 10x10.
		if(animation==DEAD){
			if(getw()>0){
				setw(getw()-getw()/2);
				seth(geth()-getw()/2);
			}
		}
		// Runs on every call while life is 0 or less. DEAD is set after the shrink check, so
		// shrinking starts on the following call.
		if(getLife()<=0){
			animation=DEAD;
			setw(Math.min(this.getw(), this.geth()));
			seth(Math.min(this.getw(), this.geth()));
		}
	}

	/**
	 * Self-driven step: exactly one movement flag is derived as true, so walking never stalls.
	 */
	public void update(GameObject frame){//状態変化はここ
		boolean right=false;
		boolean left=false;

		if(getLeftSpeed()<getRightSpeed()){
			right=true;
		}else {
			left=true;
		}
		// Math.random is in [0,1), so this holds on about 1 call in 100.
		boolean attack=Math.random()*100<1;

		if(right){
			direction=RIGHT;
		}else if(left){
			direction=LEFT;
		}


		if(act_weight<=0){
			switch(animation){
			case WALK1:
				if(attack){
					animation=PRE_ATTACK;
					act_weight=1;
				}else if(left||right){
					animation=WALK2;
					act_weight=1;
				}
				break;
			case WALK2:
				if(attack){
					animation=PRE_ATTACK;
					act_weight=2;
				}else if(left||right){
					animation=WALK1;
					act_weight=1;
				}
				break;
			case PRE_ATTACK:
				animation=ATTACK1;
				act_weight=2;
				attack_deff=2;
				break;
			case ATTACK1:
				if(attack){
					animation=ATTACK2;
					act_weight=3;
					attack_deff=3;
				}else{
					animation=WALK1;
					act_weight=1;
				}
				break;
			case ATTACK2:
				if(attack){
					animation=ATTACK3;
					act_weight=4;
					attack_deff=4;
				}else{
					animation=WALK2;
					act_weight=1;
				}
				break;
			case ATTACK3:
				animation=WALK1;
				act_weight=1;
				break;
			case DOWN:
				animation=WALK2;
				act_weight=10;
				break;
			default:
				break;
			}
			move(true,true,true,true,frame);
			setHittableArea();
			setRecognizableArea();

		}
		act_weight--;
		attack_deff--;
		if(attack_deff==1)setBullet();

		moveBullet(frame);
		if(animation==DEAD){
			if(getw()>0){
				setw(getw()-getw()/2);
				seth(geth()-getw()/2);
			}
		}
		if(getLife()<=0){
			animation=DEAD;
			setw(Math.min(this.getw(), this.geth()));
			seth(Math.min(this.getw(), this.geth()));
		}
	}

	/**
	 * At most three live shots still allows one more, so up to four exist at once. Direction picks
	 * side, image and speed flag; animation picks the stats.
	 */
	public void setBullet(){
		if(bullets.size()<=3){
			TestBullet b=new TestBullet(getx(), gety(),getWidthMul(1,4),getHeightMul(2,3));
			switch (direction) {
			case RIGHT:
				b.setx(b.getx()+getWidthMul(4, 10));
				b.setSpeed(0,0,1,0);
				b.setImageId(ImageRegister.SHOT_R);
				break;
			case LEFT:
				b.setx(b.getx()-getWidthMul(4, 10));
				b.setSpeed(0,0,0,1);
				b.setImageId(ImageRegister.SHOT_L);
				break;
			default:
				break;
			}

			switch (animation) {
			case ATTACK1:
				b.setLife(2);
				b.setPower(2);
				b.setDown(6);
				break;
			case ATTACK2:
				b.setLife(3);
				b.setPower(1);
				b.setDown(4);
				break;
			case ATTACK3:
				b.setLife(4);
				b.setPower(3);
				b.setDown(8);
				break;
			default:
				break;
			}
			bullets.add(b);
		}
	}

	/**
	 * Each bullet is aged before it moves, so one created with life n is dropped on its nth pass.
	 * The ATTACK1 shot (life 2) survives the pass in its own update and goes on the next.
	 * Iterator.remove lets bullets be dropped mid-loop.
	 */
	public void moveBullet(GameObject frame){
		it=bullets.iterator();
		for(;it.hasNext();){
			TestBullet b=(TestBullet)it.next();
			b.setLife( b.getLife()-1);
			b.move( true,true,true,true);
			b.setHittableArea();
			if(b.getImagew()<frame.getImagex()||frame.getImagew()<b.getImagex()||b.getLife()<=0){
				it.remove();
			}
		}
	}

	public void drawBullet(Graphics g){
		it=bullets.iterator();
		for(;it.hasNext();){
			TestBullet b=(TestBullet)it.next();
			b.draw(g);
		}
	}

	/**
	 * In attack stages the first image shows while act_weight is 2 or more, and the second below
	 * that. Read after update, ATTACK3 entered at 4 shows the first at 3 and 2 and the second at 1
	 * and 0. DOWN has no case, so the previous sprite stays.
	 */
	void setImageId(){
		switch (animation) {
		case WALK1:
			switch (direction) {
			case LEFT:
				setImageId(ImageRegister.PLAYER_100);
				break;
			case RIGHT:
				setImageId(ImageRegister.PLAYER_000);
				break;
			default:
				break;
			}
			break;
		case WALK2:
			switch (direction) {
			case LEFT:
				setImageId(ImageRegister.PLAYER_101);
				break;
			case RIGHT:
				setImageId(ImageRegister.PLAYER_001);
				break;
			default:
				break;
			}
			break;
		case PRE_ATTACK:
			switch (direction) {
			case LEFT:
				setImageId(ImageRegister.PLAYER_110);
				break;
			case RIGHT:
				setImageId(ImageRegister.PLAYER_010);
				break;
			default:
				break;
			}
			break;
		case ATTACK1:
			if(act_weight>=2)switch (direction) {
			case LEFT:
				setImageId(ImageRegister.PLAYER_101);
				break;
			case RIGHT:
				setImageId(ImageRegister.PLAYER_001);
				break;
			default:
				break;
			}
			else switch (direction) {
			case LEFT:
				setImageId(ImageRegister.PLAYER_111);
				break;
			case RIGHT:
				setImageId(ImageRegister.PLAYER_011);
				break;
			default:
				break;
			}
			break;
		case ATTACK2:
			if(act_weight>=2)switch (direction) {
			case LEFT:
				setImageId(ImageRegister.PLAYER_100);
				break;
			case RIGHT:
				setImageId(ImageRegister.PLAYER_000);
				break;
			default:
				break;
			}
			else switch (direction) {
			case LEFT:
				setImageId(ImageRegister.PLAYER_111);
				break;
			case RIGHT:
				setImageId(ImageRegister.PLAYER_011);
				break;
			default:
				break;
			}
			break;
		case ATTACK3:
			if(act_weight>=2)switch (direction) {
			case LEFT:
				setImageId(ImageRegister.PLAYER_101);
				break;
			case RIGHT:
				setImageId(ImageRegister.PLAYER_001);
				break;
			default:
				break;
			}
			else switch (direction) {
			case LEFT:
				setImageId(ImageRegister.PLAYER_112);
				break;
			case RIGHT:
				setImageId(ImageRegister.PLAYER_012);
				break;
			default:
				break;
			}
			break;
		case DEAD:
			setImageId(ImageRegister.EXPLOSION);
			break;
		default:
			break;
		}
	}
	public void draw(Graphics g,GameObject frame,int y){
		setImageId();
		super.draw(g);
		// The meter is placed against frame, not this object. With frame x 200 and width 400 it
		// starts at 100, is 160 wide and 1.5 meter heights tall, at the given y.
		life.setxywh(frame.getx()-frame.getw()/4,y,frame.getw()*0.4f,mh*3f/2f);
		life.draw(g);
		drawBullet(g);
	}

	public float getLife() {
		return life.getPoint();
	}

	public void setLife(float l) {
		life.setPoint(l);
	}

	public void setLife(float max_l,float min_l){
		life.setMaxPoint(max_l);
		life.setMinPoint(min_l);
		life.setDefaultPoint(max_l);
		life.setPoint(max_l);
	}

	/**
	 * Returns the live list, so a caller's removals affect later moves and draws.
	 */
	public ArrayList<TestBullet> getBullet(){
		return bullets;
	}

	/**
	 * Radius is twice the smaller side: a 60x90 body recognises within 120, against a hit radius
	 * of 20.
	 */
	@Override
	public void setRecognizableArea() {
		rec_area.setx(getx());
		rec_area.sety(gety());
		rec_area.setHitr(Math.min(getw(), geth())*2f);
	}

	@Override
	public boolean isRecognize(Point p) {
		return rec_area.isHit(p);
	}

	@Override
	public boolean isRecognize(CircleHitArea ps) {
		return rec_area.isHit(ps);
	}

	@Override
	public boolean isRecognize(LineHitArea ps) {
		return rec_area.isHit(ps);
	}

	@Override
	public boolean isRecognize(PolygonHitArea ps) {
		return rec_area.isHit(ps);
	}

	@Override
	public void setHittableArea() {
		hit_area.setx(getx());
		hit_area.sety(gety());
		hit_area.setHitr(Math.min(getw(), geth())*1f/3f);
	}

	@Override
	public boolean isHit(Point p) {
		return hit_area.isHit(p);
	}

	@Override
	public boolean isHit(CircleHitArea ps) {
		return hit_area.isHit(ps);
	}

	@Override
	public boolean isHit(LineHitArea ps) {
		return hit_area.isHit(ps);
	}

	@Override
	public boolean isHit(PolygonHitArea ps) {
		return hit_area.isHit(ps);
	}

}
