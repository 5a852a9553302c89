/* Stand-in for AndEngine's BaseCollisionChecker (no registry serves the engine): the overlap test of
 * two axis-aligned rectangles, each given as left, top, right, bottom. */
package org.anddev.andengine.collision;

public class BaseCollisionChecker {
	public static boolean checkAxisAlignedRectangleCollision(float pLeftA, float pTopA, float pRightA, float pBottomA,
			float pLeftB, float pTopB, float pRightB, float pBottomB) {
		return pLeftA < pRightB && pLeftB < pRightA && pTopA < pBottomB && pTopB < pBottomA;
	}
}
