package kyc.aadhaar;

import ri.a_2;
import ri.c_2;

public final class AadhaarResponse {
    @a_2
    @c_2("data")
    private AadhaarData data;
    @a_2
    @c_2("message")
    private String message;
    /**
     * Boxed Boolean, so status can be null as well as true or false.
     */
    @a_2
    @c_2("status")
    private Boolean status;
    @a_2
    @c_2("type")
    private String type;

    public final AadhaarData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }
}
