package kyc.aadhaar;

import ri.a_2;
import ri.c_2;

public final class AadhaarStatus {
    @a_2
    @c_2("message")
    private String message;
    @a_2
    @c_2("status")
    private Boolean status;
    @a_2
    @c_2("type")
    private String type;

    public final String getMessage() {
        return this.message;
    }

    /**
     * Returns the boxed value, so check for null before unboxing it.
     */
    public final Boolean getStatus() {
        return this.status;
    }
}
