/*
 * Value holding the events to send and an optional extras byte array, normally made through
 * RequestBuilder, which requires events but lets extras stay null. Fields are final, but the
 * constructor stores the iterable and array as given. Equality and hashing follow the value-class
 * pattern. Events are compared with equals and extras by content, so two requests whose arrays
 * hold the same bytes are equal even when they are different arrays.
 */
package app.transport;

import com.google.android.datatransport.runtime.i_2;

import java.util.ArrayList;
import java.util.Arrays;

public final class BackendRequest extends RequestData {

    private final Iterable<i_2> events;

    private final byte[] extras;

    public BackendRequest(Iterable<i_2> events, byte[] extras) {
        this.events = events;
        this.extras = extras;
    }

    @Override
    public Iterable<i_2> getEvents() {
        return events;
    }


    @Override
    public byte[] getExtras() {
        return extras;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any RequestData, not only BackendRequest. For a BackendRequest it reads the
        // extras field directly, otherwise it goes through getExtras.
        if (o instanceof RequestData) {
            RequestData that = (RequestData) o;
            return events.equals(that.getEvents())
                    && Arrays.equals(extras, that instanceof BackendRequest
                    ? ((BackendRequest) that).extras : that.getExtras());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Worked: h starts at 1 and becomes 1000003. It is XORed with the events hash, multiplied
        // by 1000003 again (int overflow wraps), then XORed with the array content hash. A null
        // extras adds Arrays.hashCode(null), which is 0.
        int h = 1;
        h *= 1000003;
        h ^= events.hashCode();
        h *= 1000003;
        h ^= Arrays.hashCode(extras);
        return h;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the bytes, or "null" for a null array.
        return "BackendRequest{"
                + "events=" + events
                + ", "
                + "extras=" + Arrays.toString(extras)
                + "}";
    }

    public static final class RequestBuilder extends RequestData.Builder {
        private Iterable<i_2> events;
        private byte[] extras;

        /**
         * Takes a raw ArrayList and stores it as the events Iterable.
         */
        public RequestBuilder setEvents(ArrayList events) {
            this.events = events;
            return this;
        }

        public RequestBuilder setExtras(byte[] extras) {
            this.extras = extras;
            return this;
        }

        public BackendRequest build() {
            // Collects the names of absent required properties into one message. Only events is
            // checked, so building without setEvents throws "Missing required properties: events".
            String missing = "";
            if (this.events == null) {
                missing += " events";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // extras may still be null here.
            return new BackendRequest(
                    this.events,
                    this.extras);
        }
    }
}
