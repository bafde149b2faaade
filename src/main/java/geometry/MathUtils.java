/*
 * Float helpers: lerp blends two values linearly, and maxDistanceToCorner measures a point against
 * the four corners of a rectangle and returns the longest distance.
 */
package geometry;

public final class MathUtils {

    public static final float DEFAULT_EPSILON = 1.0E-4f;

    /**
     * The fraction is not clamped: 0 gives startValue, 1 gives endValue, and 0.25 from 0 to 8
     * gives 0.25*8 + 0.75*0 = 2; values outside 0..1 extrapolate.
     */
    public static float lerp(float startValue, float endValue, float fraction) {
        return fraction * endValue + (1.0f - fraction) * startValue;
    }

    // Distance from the point (width, height) to the furthest corner of the rectangle (0, 0)-(other_w, other_h)
    public static float maxDistanceToCorner(float width, float height, float other_w, float other_h) {
        float topLeft = (float) Math.hypot(0.0f - width, 0.0f - height);
        float topRight = (float) Math.hypot(other_w - width, 0.0f - height);
        float bottomRight = (float) Math.hypot(other_w - width, other_h - height);
        float bottomLeft = (float) Math.hypot(0.0f - width, other_h - height);
        // Strict comparisons mean that on ties a later corner wins, with the same value. For point
        // (0,0) in a 3 by 4 rectangle the distances are 0, 3, 5 and 4, so 5 is returned.
        if (topLeft > topRight && topLeft > bottomRight && topLeft > bottomLeft) {
            return topLeft;
        }
        if (topRight > bottomRight && topRight > bottomLeft) {
            return topRight;
        }
        if (bottomRight > bottomLeft) {
            return bottomRight;
        }
        return bottomLeft;
    }
}
