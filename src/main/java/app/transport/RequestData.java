/*
 * Abstract request contract: the events to send and an extras byte array, with an empty Builder
 * base that RequestBuilder extends.
 */
package app.transport;

import com.google.android.datatransport.runtime.i_2;

public abstract class RequestData {

    public abstract Iterable<i_2> getEvents();

    public abstract byte[] getExtras();

    public static abstract class Builder {
    }
}
