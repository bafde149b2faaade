package app.payment;

import java.io.Serializable;

public final class PaymentDate implements Serializable {
    @ri.c_2("date")
    private String date;
    @ri.c_2("id")
    private String id;
    @ri.c_2("payment_type")
    private String payment_type;

    /**
     * date stays a String; no parsing or format check happens here.
     */
    public final String getDate() {
        return date;
    }

    public final String getId() {
        return id;
    }
}
