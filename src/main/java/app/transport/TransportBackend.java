/*
 * Contract for a transport backend: send a BackendRequest to get a BackendResponse, and encode one
 * event.
 */
package app.transport;

import com.google.android.datatransport.runtime.b_2;
import com.google.android.datatransport.runtime.i_2;

public interface TransportBackend {


    BackendResponse send(BackendRequest request);


    b_2 encode(i_2 event);

}
