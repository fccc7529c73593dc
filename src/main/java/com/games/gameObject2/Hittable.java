package com.games.gameObject2;

import android.graphics.Point;

/**
 * Something that can be hit: setHittableArea() moves its hit area to where it now is.
 */
public interface Hittable {
	/**
	 * Call this after a move and before isHit(), because the checks use the area it last set.
	 */
	public void setHittableArea();
	public boolean isHit(Point p);
	public boolean isHit(CircleHitArea ps);
	public boolean isHit(LineHitArea ps);
	public boolean isHit(PolygonHitArea ps);
}
