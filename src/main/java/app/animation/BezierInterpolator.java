/*
 * Maps animation progress through a cubic Bezier curve running from (0,0) to (1,1) with control
 * points p1 and p2. It finds t by scanning 4096 steps until the curve's x reaches the input, then
 * returns the curve's y at that t. The scan starts from lastIndex, the step saved by the previous
 * match.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class BezierInterpolator implements Interpolator {

    private final PointF p1;
    private final PointF p2;
    private int lastIndex = 0;
    
    public BezierInterpolator(float p1x, float p1y, float p2x, float p2y) {
        p1 = new PointF();
        p2 = new PointF();
        p1.x = p1x;
        p1.y = p1y;
        p2.x = p2x;
        p2.y = p2y;
    }
    
    @Override
    public float getInterpolation(float expectedValue) {
        if (expectedValue < lastIndex) {
            lastIndex = 0;
        }
        int index = lastIndex;
        double tValue = expectedValue;
        for (int increment = 4096; index < increment; index++) {
            double tValueForBezier = index * (1.0f / (float) increment);
            tValue = tValueForBezier;
            double resultX = bezier(tValueForBezier, p1.x, p2.x);
            // Example: with p1 (0.25,0.1) and p2 (0.25,1), an input of 0 stops at index 0 and
            // returns y 0.
            if (resultX >= expectedValue) {
                lastIndex = index;
                break;
            }
        }
        // If no step reaches the input, tValue holds the last step, 4095/4096.
        return (float) bezier(tValue, p1.y, p2.y);
    }
    
    /**
     * Gives 3(1-t)²t·p1 + 3(1-t)t²·p2 + t³, the curve with end values 0 and 1; at t=0.5 with p1=0
     * and p2=1 this is 0 + 0.375 + 0.125 = 0.5.
     */
    public static double bezier(double tValue, double p1, double p2) {
        final double tRev = 1 - tValue;
        return 3 * tRev * tRev * tValue * p1 +
                3 * tRev * tValue * tValue * p2 +
                tValue * tValue * tValue;
    }
}
