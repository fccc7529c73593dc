/*
 * Circular hit area with centre (x, y) and radius hit_r, tested against a point, another circle, a
 * polygon's edges or a line segment. Every test compares squared distances, so no square root is
 * taken and touching counts as a hit.
 */
package com.games.gameObject2;

import android.graphics.Point;

public class CircleHitArea {
	private float x,y,hit_r;
	public CircleHitArea(){}
	public CircleHitArea(float x,float y,float hr){
		this.x = x;
		this.y = y;
		hit_r = hr;
	}
	public CircleHitArea(float x,float y,float w,float h){
		this.x = x;
		this.y = y;
		// The circle fits inside the w × h box: w = 40 and h = 30 give a radius of 15.
		hit_r = Math.min(w, h) / 2f;
	}
	public float getx(){
		return x;
	}
	public float gety(){
		return y;
	}
	public float getHitr(){
		return hit_r;
	}
	public void setx(float x){
		this.x = x;
	}
	public void sety(float y){
		this.y = y;
	}
	public void setHitr(float hr){
		hit_r = hr;
	}
	public boolean isHit(float x,float y){
		return  Math.pow(x - getx(), 2) + Math.pow(y - gety(), 2)
				<= Math.pow(getHitr(),2);
	}
	public boolean isHit(Point p){
		return  Math.pow(p.x - getx(), 2) + Math.pow(p.y - gety(), 2)
				<= Math.pow(getHitr(),2);
	}
	public boolean isHit(CircleHitArea cgo){
		// Two circles hit when the distance between their centres is at most the sum of their
		// radii.
		return Math.pow(cgo.getx() - getx(),2) + Math.pow(cgo.gety() - gety(),2)
				<= Math.pow(cgo.getHitr() + getHitr(),2);
	}
	/**
	 * Tests the circle against each edge from point i to the next, the closing edge from the last
	 * point back to the first among them.
	 */
	public boolean isHit(PolygonHitArea go){
		Point[] point = go.getPoints();
		for( int i  = 0; i < point.length ; i ++ ){
			int j = (i + 1) % point.length;
			double oa_x = getx() - point[i].x;
			double oa_y = gety() - point[i].y;
			double ob_x = point[j].x - point[i].x;
			double ob_y = point[j].y - point[i].y;
			double abs_ob2 = ob_x*ob_x + ob_y*ob_y;
			double ba_x = getx() - point[j].x;
			double ba_y = gety() - point[j].y;
			double hit_r2 = getHitr() * getHitr();
			// Squared cross product over |ob|² is the squared distance from the centre to the
			// edge's infinite line. With A=(0,0), B=(10,0), centre (5,3) and r=4 this is 900/100 =
			// 9, which is ≤ 16. If the two points coincide it is 0/0 = NaN, the comparison is
			// false and that edge is skipped.
			if(Math.pow(oa_x * ob_y - oa_y * ob_x, 2) / abs_ob2 <= hit_r2){
					// Projections on ob of opposite sign (50 and -50 in the example) put the foot
					// of the perpendicular inside the segment; otherwise only an endpoint inside
					// the circle counts as a hit.
					if((oa_x * ob_x + oa_y * ob_y)*(ba_x * ob_x + ba_y * ob_y) <= 0){
						return true;
					}else if(ba_x * ba_x + ba_y * ba_y <= hit_r2 || oa_x * oa_x + oa_y * oa_y <= hit_r2){
						return true;
					}
			}
		}
		return false;
	}
	
	public boolean isHit(LineHitArea go){
		// Only the first two points are used, as the ends of the segment.
		Point[] point = go.getPoints();
		double oa_x = getx() - point[0].x;
		double oa_y = gety() - point[0].y;
		double ob_x = point[1].x - point[0].x;
		double ob_y = point[1].y - point[0].y;
		double abs_ob2 = ob_x*ob_x + ob_y*ob_y;
		double ba_x = getx() - point[1].x;
		double ba_y = gety() - point[1].y;
		double hit_r2 = getHitr() * getHitr();
		if(Math.pow(oa_x * ob_y - oa_y * ob_x, 2) / abs_ob2 <= hit_r2){
				if((oa_x * ob_x + oa_y * ob_y)*(ba_x * ob_x + ba_y * ob_y) <= 0){
					return true;
				}else if(ba_x * ba_x + ba_y * ba_y <= hit_r2 || oa_x * oa_x + oa_y * oa_y <= hit_r2){
					return true;
				}
		}
		
		return false;
	}
}
