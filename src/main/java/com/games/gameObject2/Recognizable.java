package com.games.gameObject2;

import android.graphics.Point;

/**
 * Something that notices what comes into its recognition area.
 */
public interface Recognizable {
	/**
	 * Call this after a move and before isRecognize(), because the checks use the area it last
	 * set.
	 */
	public void setRecognizableArea();
	public boolean isRecognize(Point p);
	public boolean isRecognize(CircleHitArea ps);
	public boolean isRecognize(LineHitArea ps);
	public boolean isRecognize(PolygonHitArea ps);
}
