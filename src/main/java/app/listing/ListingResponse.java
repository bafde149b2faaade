/*
 * Untyped listing envelope. Gson turns each element of data into maps, lists, strings, doubles or
 * booleans, and status and message have no getters.
 */
package app.listing;

import java.util.List;

public final class ListingResponse {


    private String status;

    private String message;

    private List<Object> data;

    public ListingResponse() {
    }

    public List<Object> getData() {
        return data;
    }
}
