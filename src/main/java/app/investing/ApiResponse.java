package app.investing;

import ri.c_2;

/**
 * status is primitive, so it reads false when never set; data may be null.
 */
public final class ApiResponse {
    @c_2("type") private String type;
    @c_2("status") private boolean status;
    @c_2("message") private String message;
    @c_2("data") private PortfolioData data;

    public PortfolioData getData() {
        return data;
    }

    public boolean getStatus() { return status; }
}
