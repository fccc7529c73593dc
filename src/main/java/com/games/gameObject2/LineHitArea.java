package com.games.gameObject2;

import android.graphics.Point;

/**
 * A segment from points[0] to points[1].
 */
public class LineHitArea {
	private Point[] points;
	/**
	 * Holds the given array itself, so later changes to it move the segment.
	 */
	public LineHitArea(Point[] points){
		this.points = points;
	}
	public Point[] getPoints(){
		return points;
	}
}
