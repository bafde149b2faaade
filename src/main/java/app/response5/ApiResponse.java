package app.response5;

import ri.a_2;
import ri.c_2;

/**
 * Check isStatus before using getData, since data is null when never set.
 */
public final class ApiResponse {
    @a_2
    @c_2("status")
    private boolean status;

    @a_2
    @c_2("message")
    private String message;

    @a_2
    @c_2("type")
    private String type;

    @a_2
    @c_2("data")
    private ChangeInvestmentData data;

    public ApiResponse() {
        // Default constructor
    }
    
    public ChangeInvestmentData getData() {
        return data;
    }
    
    public boolean isStatus() {
        return status;
    }
}
