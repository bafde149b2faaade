package app.portfolio;

public final class PortfolioComposition {
    @ri.c_2("id")
    private String id;

    @ri.c_2("portfolio")
    private String portfolio;

    @ri.c_2("fund")
    private String fund;

    /**
     * An int here, while AssetAllocation holds a double for the same 'composition_percent' key.
     */
    @ri.c_2("composition_percent")
    private int compositionPercent;

    @ri.c_2("absolute_drift_max")
    private String absoluteDriftMax;

    public final Fund getFundObjects() {
        return fundObjects;
    }

    @ri.c_2("fund_objects")
    private Fund fundObjects;
}
