/*
 * Groups three mutable PointF values named A, B and C.
 */
package ads.banner;

import android.graphics.PointF;

public class PointTriple {

    public final PointF pointA;
    public final PointF pointB;
    public final PointF pointC;

    /**
     * Each point starts as a new PointF at the origin. The setters change these objects in place,
     * so a PointF returned by a getter reflects later updates.
     */
    public PointTriple() {
        pointA = new PointF();
        pointB = new PointF();
        pointC = new PointF();
    }

    public PointF getPointA() {
        return pointA;
    }

    public PointF getPointB() {
        return pointB;
    }

    public PointF getPointC() {
        return pointC;
    }

    public void setPointA(float x, float y) {
        this.pointA.set(x, y);
    }

    public void setPointB(float x, float y) {
        this.pointB.set(x, y);
    }

    public void setPointC(float x, float y) {
        this.pointC.set(x, y);
    }

    /**
     * Stores the given PointF objects themselves, so changes made through this instance or by the
     * caller are shared.
     */
    public PointTriple(PointF pointA, PointF pointB, PointF pointC) {
        this.pointA = pointA;
        this.pointB = pointB;
        this.pointC = pointC;
    }
}
