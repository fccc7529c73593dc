/*
 * Moving object kept inside a frame. move steps its position by per-direction speeds and clamps it
 * to the frame. The in/out tests compare its edges with the frame's edges.
 */
package com.games.gameObject2;

public abstract class InFrameObject extends MoveObject{
	public InFrameObject(float x,float y,float w,float h){
		super(x,y,w,h);
	}
	public InFrameObject(float x,float y,float w,float h,int id){
		super(x,y,w,h,id);
	}
	public void move(boolean up,boolean down,boolean right,boolean left,GameObject frame){
		float x = getx();
		float y = gety();
		if(up){
			y = y - getUpSpeed();
		}
		if(down){
			y = y + getDownSpeed();
		}
		if(right){
			x = x + getRightSpeed();
		}
		if(left){
			x = x - getLeftSpeed();
		}
		// The bounds tests read the position from before this step, so a step can carry the object
		// past an edge. With a frame top of 0, y = 2 and an up speed of 5, it ends at -3, and the
		// next call resets y to 0.
		if(gety() < frame.getImagey()){
			y = frame.getImagey();
		}
		if(gety() > frame.getImageh()){
			y = frame.getImageh();
		}
		if(getx() < frame.getImagex()){
			x = frame.getImagex();
		}
		if(getx() > frame.getImagew()){
			x = frame.getImagew();
		}
		
		sety(y);
		setx(x);
	}
	
	public boolean isInFrame(GameObject frame){
		// Returns false only when the object lies wholly beyond one side; any overlap, including
		// edges that just touch, counts as in frame.
		if(getImageh() < frame.getImagey()){
			return false;
		}else if(getImagey() > frame.getImageh()){
			return false;
		}else if(getImagew() < frame.getImagex()){
			return false;
		}else if(getImagex() > frame.getImagew()){
			return false;
		}
		return true;
	}
	public boolean isInTopLine(GameObject frame){
		// True while the bottom edge is not above the frame top; each of the other line tests
		// checks one side in the same way.
		if(getImageh() < frame.getImagey()){
			return false;
		}
		return true;
	}
	public boolean isInBottomLine(GameObject frame){
		if(getImagey() > frame.getImageh()){
			return false;
		}
		return true;
	}
	public boolean isInLeftLine(GameObject frame){
		if(getImagew() < frame.getImagex()){
			return false;
		}
		return true;
	}
	public boolean isInRightLine(GameObject frame){
		if(getImagex() > frame.getImagew()){
			return false;
		}
		return true;
	}
	public boolean isOutFrame(GameObject frame){
		return !isInFrame(frame);
	}
	public boolean isOutTopLine(GameObject frame){
		return !isInTopLine(frame);
	}
	public boolean isOutBottomLine(GameObject frame){
		return !isInBottomLine(frame);
	}
	public boolean isOutLeftLine(GameObject frame){
		return !isInLeftLine(frame);
	}
	public boolean isOutRightLine(GameObject frame){
		return !isInRightLine(frame);
	}
}
