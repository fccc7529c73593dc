package com.games.gameObject2;

import android.graphics.Point;

/**
 * A closed polygon: its edges join each point to the next and the last point back to the first.
 */
public class PolygonHitArea {
	private Point[] points;
	/**
	 * Holds the given array itself. The points must run in order around the outline.
	 */
	public PolygonHitArea(Point[] points){
		this.points = points;
	}
	public Point[] getPoints(){
		return points;
	}
}
