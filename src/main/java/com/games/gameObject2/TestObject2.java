/*
 * Runs a countdown-paced state machine for a game character drawn with ENEMY_ sprites. update
 * steps between walking, attack wind-up, a three-stage chain, DOWN and DEAD only when act_weight
 * has run out. It fires a stage-dependent SHOT_RB/SHOT_LB bullet when attack_deff reaches 1, and
 * ages, moves and culls bullets on every call. The flag-driven update overload can attack.
 * update(frame) steers from the object's speeds with attack fixed false, so from walking it only
 * alternates WALK1 and WALK2. draw shows the life meter under the body until death, then the
 * bullets.
 */
package com.games.gameObject2;

import android.graphics.Point;

import com.beldavan.stage.Graphics;
import com.beldavan.stage.ImageRegister;

import java.util.ArrayList;
import java.util.Iterator;

public class TestObject2 extends InFrameObject implements Hittable,Recognizable{

	private static final int WALK1=0,WALK2=1,PRE_ATTACK=2,ATTACK1=3,ATTACK2=4,ATTACK3=5,DOWN=6,DEAD=7;
	private static final int RIGHT=0,LEFT=1;
	public int direction=0;
	public int animation=0;//WALK1,WALK2,PRE_ATTACK,ATTACK1,ATTACK2,ATTACK3
	/**
	 * Calls left before the next transition. It is decremented on the transition call itself, so a
	 * state entered with weight w lasts w calls.
	 */
	public int act_weight=2;
	/**
	 * A bullet spawns on the call where this reaches 1. It keeps falling afterwards, so each
	 * assignment yields at most one shot.
	 */
	private int attack_deff=0;
	public CircleHitArea hit_area=new CircleHitArea(getx(),gety(),Math.min(getw(), geth())*1/3);
	public CircleHitArea rec_area;
	private MeterObject life;
	private ArrayList<TestBullet>bullets;
	private MeterObject charge;
	private Iterator it;
	private float mh;

	public TestObject2(GameObject frame){
		super(frame.getx(),frame.getImageh()*12/20,frame.getWidthMul(2,6),frame.getWidthMul(2,7));

		setHittableArea();
		// rec_area is created only here, after setHittableArea, so setRecognizableArea must not
		// run earlier in the constructor.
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


		// Transitions happen only on these calls. In between, only the counters tick and the
		// bullets move; the body itself does not move.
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
			// attack_deff 2 drops to 1 later in this same call, so ATTACK1 fires at once.
			// ATTACK2's 3 fires one call after entry and ATTACK3's 4 two calls after.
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
			move(true,true,right,left,frame);
			setHittableArea();
			setRecognizableArea();

		}
		act_weight--;
		attack_deff--;
		if(attack_deff==1)setBullet();

		moveBullet(frame);
		// Shrink, then square: a 40x48 body squares to 40x40 on the death call. On the next call
		// 20x30 squares to 20x20, then 10x10, halving each call.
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
	 * Self-driven step: exactly one movement flag is true and attack is always false. Walking
	 * therefore alternates WALK1/WALK2 every call, and ATTACK1 and ATTACK2 fall back to walking
	 * instead of chaining.
	 */
	public void update(GameObject frame){//状態変化はここ
		boolean right=false;
		boolean left=false;
		// Ties between the speeds count as left.
		if(getLeftSpeed()<getRightSpeed()){
			right=true;
		}else {
			left=true;
		}
		boolean attack=false;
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

	public void setBullet(){
		// At most three live shots still allows one more, so up to four exist at once. Stats come
		// from the current attack stage.
		if(bullets.size()<=3){
			TestBullet b=new TestBullet(getx(), gety(),getWidthMul(1,4),getHeightMul(2,3));
			switch (direction) {
			case RIGHT:
				b.setx(b.getx()+getWidthMul(4, 10));
				b.setSpeed(0,0,1,0);
				b.setImageId(ImageRegister.SHOT_RB);
				break;
			case LEFT:
				b.setx(b.getx()-getWidthMul(4, 10));
				b.setSpeed(0,0,0,1);
				b.setImageId(ImageRegister.SHOT_LB);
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
	 * Each bullet is aged before it moves, so one with life n is removed on its nth pass.
	 * Iterator.remove allows dropping it mid-loop.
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
	 * In attack stages the first sprite shows while act_weight is 2 or more. Read after update,
	 * ATTACK3 entered at 4 shows it at 3 and 2, and the second sprite at 1 and 0. DOWN has no case
	 * and keeps the previous sprite.
	 */
	private void setImageId(){
		switch (animation) {
		case WALK1:
			switch (direction) {
			case LEFT:
				setImageId(ImageRegister.ENEMY_100);
				break;
			case RIGHT:
				setImageId(ImageRegister.ENEMY_000);
				break;
			default:
				break;
			}
			break;
		case WALK2:
			switch (direction) {
			case LEFT:
				setImageId(ImageRegister.ENEMY_101);
				break;
			case RIGHT:
				setImageId(ImageRegister.ENEMY_001);
				break;
			default:
				break;
			}
			break;
		case PRE_ATTACK:
			switch (direction) {
			case LEFT:
				setImageId(ImageRegister.ENEMY_110);
				break;
			case RIGHT:
				setImageId(ImageRegister.ENEMY_010);
				break;
			default:
				break;
			}
			break;
		case ATTACK1:
			if(act_weight>=2)switch (direction) {
			case LEFT:
				setImageId(ImageRegister.ENEMY_101);
				break;
			case RIGHT:
				setImageId(ImageRegister.ENEMY_001);
				break;
			default:
				break;
			}
			else switch (direction) {
			case LEFT:
				setImageId(ImageRegister.ENEMY_111);
				break;
			case RIGHT:
				setImageId(ImageRegister.ENEMY_011);
				break;
			default:
				break;
			}
			break;
		case ATTACK2:
			if(act_weight>=2)switch (direction) {
			case LEFT:
				setImageId(ImageRegister.ENEMY_100);
				break;
			case RIGHT:
				setImageId(ImageRegister.ENEMY_000);
				break;
			default:
				break;
			}
			else switch (direction) {
			case LEFT:
				setImageId(ImageRegister.ENEMY_111);
				break;
			case RIGHT:
				setImageId(ImageRegister.ENEMY_011);
				break;
			default:
				break;
			}
			break;
		case ATTACK3:
			if(act_weight>=2)switch (direction) {
			case LEFT:
				setImageId(ImageRegister.ENEMY_101);
				break;
			case RIGHT:
				setImageId(ImageRegister.ENEMY_001);
				break;
			default:
				break;
			}
			else switch (direction) {
			case LEFT:
				setImageId(ImageRegister.ENEMY_112);
				break;
			case RIGHT:
				setImageId(ImageRegister.ENEMY_012);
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
	public void draw(Graphics g,GameObject frame){
		setImageId();
		super.draw(g);
		if(animation!=DEAD){
			// The meter uses this object's own x and width at getImageh(), one mh tall, and is
			// skipped once DEAD.
			life.setxywh(getx(),getImageh(),getw(),mh);
			life.draw(g);
		}
		drawBullet(g);
	}

	public float getLife() {
		return life.getPoint();
	}

	public void setLife(float l) {
		life.setPoint(l);
	}

	/**
	 * Sets the range and refills to max_l, so this also resets the meter.
	 */
	public void setLife(float max_l,float min_l){
		life.setMaxPoint(max_l);
		life.setMinPoint(min_l);
		life.setDefaultPoint(max_l);
		life.setPoint(max_l);
	}

	public ArrayList<TestBullet> getBullet(){
		return bullets;
	}

	/**
	 * Radius is twice the smaller side: a 60x90 body recognises within 120 and is hit within 20.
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
