package app.portfolio4;

import ri.c_2;

import java.io.Serializable;

/**
 * Wraps a PortfolioSummary. Only data has a getter, so status, type and message are not readable
 * here.
 */
public final class PortfolioSummaryResponse implements Serializable {
    @c_2("status")
    private boolean status;

    @c_2("type")
    private String type;

    @c_2("message")
    private String message;

    @c_2("data")
    private PortfolioSummary data;

    public PortfolioSummaryResponse() {
        // Default constructor
    }

    public PortfolioSummary getData() {
        return data;
    }
}
