package app.callback4;

public interface PointListener {

    /**
     * Both arguments are doubles, so swapping them still compiles; keep the order.
     */
    void onPointEvent(double value, double i);
}
