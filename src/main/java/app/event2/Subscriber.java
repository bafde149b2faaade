/*
 * A callback interface that receives one Event, of any payload type, per call.
 */
package app.event2;

public interface Subscriber {
    void onEvent(Event<?> event);

}
