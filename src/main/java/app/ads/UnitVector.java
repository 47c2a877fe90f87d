/*
 * PointF that can scale itself to length 1 and measure the signed angle, in degrees, from one
 * vector to another.
 */
package app.ads;

import android.graphics.PointF;

public class UnitVector extends PointF {

    public static float angleBetween(UnitVector v1, UnitVector v2) {
        // Both arguments are normalized in place, so the callers' vectors change.
        v1.normalize();
        v2.normalize();
        // Radians to degrees
        return (float) ((Math.atan2(v2.y, v2.x) - Math.atan2(v1.y, v1.x)) * 57.29577951308232d);
    }

    public void normalize() {
        // A zero vector has length 0, so both components become NaN.
        float length = (float) Math.sqrt((double) ((this.x * this.x) + (this.y * this.y)));
        this.x /= length;
        this.y /= length;
    }
}
