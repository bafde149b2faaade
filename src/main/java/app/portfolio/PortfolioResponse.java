package app.portfolio;

import java.io.Serializable;
import java.util.List;

public final class PortfolioResponse implements Serializable {
    @ri.c_2("status")
    private boolean status;
    @ri.c_2("message")
    private PortfolioMessage message;
    @ri.c_2("type")
    private String type;
    @ri.c_2("data")
    private List<Portfolio> data;

    /**
     * Returns the held list itself, with no copy, or null if data was never set.
     */
    public final List<Portfolio> getData() {
        return data;
    }
}
