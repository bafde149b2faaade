/*
 * Single-method callback that receives two doubles and can be a lambda.
 */
package app.callback4;

public interface PointListener {

    void onPointChanged(double value, double i);
}
