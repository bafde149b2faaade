package app.offer;

public final class OfferResponse {

    @ri.c_2("status")
    private boolean status;
    @ri.c_2("message")
    private String message;
    @ri.c_2("data")
    private OfferData data;
    @ri.c_2("type")
    private String type;

    public final OfferData getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    /**
     * A primitive boolean is false when never set, so it is indistinguishable from an explicit
     * false.
     */
    public final boolean getStatus() {
        return status;
    }
}
